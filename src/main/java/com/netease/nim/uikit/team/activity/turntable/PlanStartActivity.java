/*
 * Runs one group's spinning-wheel round from the controlling side by asking the plan provider for
 * the wheel's state for qunId and laying out the buttons, counts, ranking list and wheel to match
 * the status it returns. getModel is the hub: it runs at start, after each open or spin request
 * that returns code 0, and every two seconds while status is 1. When status is 2 it starts the
 * RotatePan, whose endAnimation callback requests the state again and shows the result dialog. The
 * status and mode from each response are kept in view tags and fields that the click handler
 * reads, so the buttons do nothing until a first response arrives. One XDialog is tracked at a
 * time in xDialog, and a Handler runs the countdown, the delayed dialog dismissal and the delayed
 * disabling of the go button.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.XDialog;
import com.netease.nim.uikit.common.ui.widget.RotatePan;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.session.extension.PlanAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Listens for the end of the wheel's animation and handles clicks on the open, reopen and
 * countdown buttons.
 */
public class PlanStartActivity extends UI implements RotatePan.AnimationEndListener, View.OnClickListener {


    /**
     * Its tag holds a Boolean that becomes true only in the status-2 branch of getModel and false
     * again when the animation ends; rotation() acts only while it is true.
     */
    private ImageView goBtn;
    private RotatePan rotatePan;

    /**
     * view1 is shown for statuses -1 to 2 and view2 for status 3; v1 and v2 are swapped by the
     * ivMore button.
     */
    private View view1;
    private View view2;
    private View v1, v2;

    /**
     * Filled from the qcount map only when the status is 3.
     */
    private TextView tvTj1, tvTj2, tvTj3, tvTj4;
    /**
     * tv1 to tv3 show the red, green and blue entries of the count map, and tv12 to tv32 show its
     * redp, greenp and bluep entries.
     */
    private TextView tv1, tv2, tv3, tv12, tv22, tv32;
    private TextView tvOpen, tvReOpen, tvMode;

    private RecyclerView recycleView;
    private PlanFormAdapter adapter;

    /**
     * Red, green and blue picks that behave as a single choice, are visible only in mode 2, and
     * supply the result string sent with PLAN_BEGIN.
     */
    private CheckBox chx1, chx2, chx3;

    private String qunId;

    private Handler mHandler;

    /**
     * Set once a PlanResetDialog is shown from the pre-branch check in getModel, so that check
     * does not show it again; cleared on statuses 0, -1 and 2.
     */
    private boolean isshow = false;

    /**
     * Holds the single progress dialog; it is null whenever none is showing.
     */
    private AlertDialog dialog;

    public static String ACTION_STARTED = "com.app.plan.started";
    private BroadcastReceiver receiver;

    /**
     * The one custom dialog currently tracked; each new one is created after dismissDialog so
     * older ones are closed first.
     */
    private XDialog xDialog;

    /**
     * Refreshed from every state response; 2 makes the colour picks visible and required before a
     * spin.
     */
    private int mode;   //模式类型

    /**
     * The wheel id from the last response; it keys the countdown start stored through
     * TeamMessageActivity.setTimer and getTimer.
     */
    private int wid;

    /**
     * Stores the modethreeend flag from the previous response so getModel can test it before
     * overwriting it.
     */
    int modethreeend;

    /**
     * The group id travels as the "qunId" extra, and onCreate finishes at once if it is missing or
     * empty.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, PlanStartActivity.class);
        intent.putExtra("qunId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qunId = getIntent().getStringExtra("qunId");

        // Without a group id no request can be made, so the screen shows an error toast and closes
        // before any view is set up.
        if (TextUtils.isEmpty(qunId)) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.nim_plan_start_activity);
        // Runs the countdown, the delayed dialog dismissal and the delayed go-button disabling;
        // onDestroy removes all three.
        mHandler = new Handler();

        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rotatePan = (RotatePan) findViewById(R.id.rotatePan);
        rotatePan.setAnimationEndListener(this);
        goBtn = (ImageView) findViewById(R.id.go);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        // Both panels stay hidden until the first state response picks one.
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanFormAdapter();
        recycleView.setAdapter(adapter);

        chx1 = (CheckBox) findViewById(R.id.chx1);
        chx2 = (CheckBox) findViewById(R.id.chx2);
        chx3 = (CheckBox) findViewById(R.id.chx3);
        // INVISIBLE rather than GONE keeps their space in the layout while the mode is unknown.
        chx1.setVisibility(View.INVISIBLE);
        chx2.setVisibility(View.INVISIBLE);
        chx3.setVisibility(View.INVISIBLE);

        tvTj1 = (TextView) findViewById(R.id.tvTj1);
        tvTj2 = (TextView) findViewById(R.id.tvTj2);
        tvTj3 = (TextView) findViewById(R.id.tvTj3);
        tvTj4 = (TextView) findViewById(R.id.tvTj4);

        tv1 = (TextView) findView(R.id.tv1);
        tv12 = (TextView) findView(R.id.tv12);
        tv2 = (TextView) findView(R.id.tv2);
        tv22 = (TextView) findView(R.id.tv22);
        tv3 = (TextView) findView(R.id.tv3);
        tv32 = (TextView) findView(R.id.tv32);

        tvOpen = (TextView) findView(R.id.tvOpen);
        tvMode = (TextView) findView(R.id.tvMode);
        tvReOpen = (TextView) findView(R.id.tvReOpen);

        // Everything starts disabled; getModel enables the controls that fit the returned status.
        tvOpen.setEnabled(false);
        tvReOpen.setEnabled(false);
        tvMode.setEnabled(false);
        goBtn.setEnabled(false);

        tvOpen.setOnClickListener(this);
        tvReOpen.setOnClickListener(this);
        tvMode.setOnClickListener(this);

        // When a box becomes checked, each box is set to whether it is that box, so at most one
        // stays checked; unchecking calls setChecked on nothing, so all three may end up clear.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (isChecked) {
                    chx1.setChecked(v == chx1);
                    chx2.setChecked(v == chx2);
                    chx3.setChecked(v == chx3);
                }
            }
        };

        chx1.setOnCheckedChangeListener(checkedChangeListener);
        chx2.setOnCheckedChangeListener(checkedChangeListener);
        chx3.setOnCheckedChangeListener(checkedChangeListener);

        // Swaps the v1 panel for v2; nothing in this screen swaps them back.
        findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
            }
        });

        // Opens the result-setting dialog with a red background for chx1, green for chx2 and blue
        // otherwise, handing it the box that was tapped.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                xDialog = new SetPlanDialog(PlanStartActivity.this, v == chx1 ? R.drawable.xml_red_btnbg1 :
                        (v == chx2 ? R.drawable.xml_green_btnbg2 : R.drawable.xml_blue_btnbg2), (CheckBox) v);
                xDialog.show();
            }
        };

        chx1.setOnClickListener(listener);
        chx2.setOnClickListener(listener);
        chx3.setOnClickListener(listener);

        // Requests the state for the first time; the controls stay disabled until its response
        // arrives.
        getModel();


        // A broadcast from PlanModelActivity with a nonzero "model" extra closes whatever dialog
        // is tracked; a missing extra reads as 0 and is ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int mode = intent.getIntExtra("model", 0);
                if (mode != 0) {
                    dismissDialog();
                }
            }
        };

        IntentFilter filter = new IntentFilter(PlanModelActivity.ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wheel and its pending refresh poll, then nulls the field.
        if (rotatePan != null) {
            rotatePan.destory();
            rotatePan.removeCallbacks(refresh);
            rotatePan = null;
        }
        // When onCreate returned early because of a missing qunId, the receiver and mHandler are
        // still null; this check skips unregistering, and the try block below absorbs the handler
        // calls.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        try {
            mHandler.removeCallbacks(dissmiss);
            mHandler.removeCallbacks(runbacks);
            mHandler.removeCallbacks(timer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(final View v) {

        if (v.getId() == R.id.tvOpen) {
            // The tag holds the status from the last response; it is null before the first
            // response, so taps are ignored until then.
            if (v.getTag() == null) return;

            int status = (int) v.getTag();
            // Statuses 0 and -1 both mean the round can be opened.
            if (status == 0 || status == -1) {
                // 开启
                NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_OPEN, new OnPlanEventListener() {
                    @Override
                    public void onStart() {
                        // Blocks a second tap while the request is pending; onResult restores it
                        // whether or not the request succeeded.
                        v.setClickable(false);
                        showProgressDialog(null, "正在开启");
                    }

                    @Override
                    public void onResult(boolean success, Object o) {
                        v.setClickable(true);
                        dismissProgressDialog();
                        if (success) {
                            Map<String, Object> map = (Map<String, Object>) o;
                            int code = Util.getItemInt(map, "code");
                            // Only code 0 announces the start to the group and refreshes the
                            // state; any other code changes nothing on screen.
                            if (code == 0) {
                                TeamMessageActivity.sendBroadCast(PlanStartActivity.this, new PlanAttachment(PlanAttachment.Penum.Start), true);
                                getModel();
                            }
                        }
                    }
                }, qunId);
            } else if (status == 1) {
                // 转动
                String result = null;
                // In mode 2 a colour must be picked before the spin request is sent; in other
                // modes result stays null.
                if (mode == 2) {
                    if (!chx1.isChecked() && !chx2.isChecked() && !chx3.isChecked()) {
                        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(PlanStartActivity.this)
                                .setTitle("提示")
                                .setMessage("请先设置开奖结果")
                                .setPositiveButton("确定", null).create();
                        dialog.show();
                        return;
                    }

                    // The order matters only if several boxes were checked, which the
                    // checked-change listener prevents.
                    if (chx1.isChecked()) {
                        result = "red";
                    } else if (chx2.isChecked()) {
                        result = "green";
                    } else if (chx3.isChecked()) {
                        result = "blue";
                    }
                }

                NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_BEGIN, new OnPlanEventListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog(null, "正在转动");
                    }

                    @Override
                    public void onResult(boolean success, Object o) {
                        dismissProgressDialog();
                        if (success) {
                            Map<String, Object> map = (Map<String, Object>) o;
                            // The server's message is shown whatever the code, so failures still
                            // give feedback.
                            String msg = Util.getItemString(map, "msg");
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(PlanStartActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            int code = Util.getItemInt(map, "code");
                            if (code == 0) {
                                // A successful spin request announces the turn and refreshes; the
                                // next response with status 2 starts the wheel.
                                TeamMessageActivity.sendBroadCast(PlanStartActivity.this, new PlanAttachment(PlanAttachment.Penum.Turn), true);
                                getModel();
                            }
                        }
                    }
                }, qunId, result);
            }
        } else if (v.getId() == R.id.tvReOpen) {
            if (v.getTag() == null) return;
            int status = (int) v.getTag();
            // Reopening is allowed only once a round has ended with status 3, and it sends the
            // same PLAN_OPEN request as the open button.
            if (status == 3) {
                NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_OPEN, new OnPlanEventListener() {
                    @Override
                    public void onStart() {
                        v.setClickable(false);
                    }

                    @Override
                    public void onResult(boolean success, Object o) {
                        v.setClickable(true);
                        // No progress dialog is shown in onStart here; dismissProgressDialog does
                        // nothing when the dialog is null.
                        dismissProgressDialog();
                        if (success) {
                            Map<String, Object> map = (Map<String, Object>) o;
                            int code = Util.getItemInt(map, "code");
                            if (code == 0) {
                                TeamMessageActivity.sendBroadCast(PlanStartActivity.this, new PlanAttachment(PlanAttachment.Penum.Start), true);
                                getModel();
                            }
                        }
                    }
                }, qunId);
            }
        } else if (v.getId() == R.id.tvMode) {
            // Announces the countdown to the group, stores the current time as its start for this
            // wheel, and begins the per-second update.
            TeamMessageActivity.sendBroadCast(this, new PlanAttachment(PlanAttachment.Penum.Timer), true);
            TeamMessageActivity.setTimer(this, wid);
            startTimer();
        }
    }

    /**
     * Remaining time is TIMER_TOTAL minus the time since the stored start; adding 900 ms rounds
     * up, so 4,200 ms left gives 5,100 ms and shows 5 seconds.
     */
    private void startTimer() {
        long timerTime = TeamMessageActivity.getTimer(this, wid);
        long ms = timerTime != 0 ? TeamMessageActivity.TIMER_TOTAL - (System.currentTimeMillis() - timerTime) : 0;
        long time = ms + 900;
        int tp = (int) (time / 1000);
        mHandler.removeCallbacks(timer);
        // The countdown stops only when no start is stored or tp is negative; 500 ms past the end
        // gives 400 ms and still shows 0 seconds, while 1,000 ms past gives -100 ms, shows the
        // label and stops.
        if (timerTime == 0 || tp < 0) {
            tvMode.setText("倒计时");
        } else {
            // The number is shown only while the button is enabled, but the ticking continues, so
            // the text catches up once getModel enables it.
            if (tvMode.isEnabled()) {
                tvMode.setText(tp + "秒");
            }
            // Reschedules itself through the timer runnable; the removeCallbacks call above keeps
            // only one tick pending.
            mHandler.postDelayed(timer, 1000);
        }
    }

    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            startTimer();
        }
    };

    private Runnable dissmiss = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };

    /**
     * The dialog is dismissed and the field cleared only when it is showing; a dialog that is not
     * showing stays referenced. Any exception from dismiss is printed and dropped.
     */
    private void dismissDialog() {
        try {
            if (xDialog != null) {
                if (xDialog.isShowing()) {
                    xDialog.dismiss();
                    xDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any pending dismissal before posting, so only the latest delay applies.
     */
    private void dismissDialog2(long ms) {
        mHandler.removeCallbacks(dissmiss);
        mHandler.postDelayed(dissmiss, ms);
    }

    public void rotation(View view) {
        // Taps before the first status-2 response, or after the animation ends, do nothing.
        if (goBtn.getTag() == null) return;
        boolean isCanattr = (boolean) goBtn.getTag();
        if (isCanattr) {
            // The go button stays enabled only while speedUp returns true.
            boolean ok = rotatePan.speedUp();
            goBtn.setEnabled(ok);
        }
    }

    /**
     * Called by RotatePan when a spin finishes: it locks the go button, closes the tracked dialog,
     * requests the state again and shows the colour the spin landed on.
     */
    @Override
    public void endAnimation(int position) {
        goBtn.setTag(false);
        dismissDialog();
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_MODEL, new OnPlanEventListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean success, Object o) {
                dismissProgressDialog();
                if (success) {
                    Map<String, Object> map = (Map<String, Object>) o;
                    // The state lives under "info"; a response without it changes nothing on
                    // screen.
                    map = (Map<String, Object>) map.get("info");
                    if (map != null) {
                        int status = Util.getItemInt(map, "status");
                        modethreeend = Util.getItemInt(map, "modethreeend");
                        mode = Util.getItemInt(map, "mode");//模式类型 2摇震
                        String res = Util.getItemString(map, "result");

                        // Both buttons get the new status so the click handler acts on it.
                        tvOpen.setTag(status);
                        tvReOpen.setTag(status);

                        // Stops any pending two-second poll; this path does not schedule a new
                        // one.
                        rotatePan.removeCallbacks(refresh);
                        // For an ended round, shows the reopen button, the statistics panel and
                        // the ranking list.
                        if (status == 3) {
                            tvOpen.setText(R.string.open);
                            tvOpen.setEnabled(false);
                            tvReOpen.setEnabled(true);
                            tvMode.setEnabled(false);

                            tvReOpen.setClickable(true);
                            view1.setVisibility(View.GONE);
                            view2.setVisibility(View.VISIBLE);
                            try {
                                Map<String, Object> m = (Map<String, Object>) map.get("qcount");
                                if (m != null) {
                                    tvTj1.setText(String.valueOf(Util.getItemInt(m, "thiscount")));   //本期参与人数（人次）
                                    tvTj2.setText(String.valueOf(Util.getItemInt(m, "todaycount")));    //今天累计参与人数（人次）
                                    tvTj3.setText(String.valueOf(Util.getItemInt(m, "pcount")));    //总参与人数（总人次）
                                    tvTj4.setText(String.valueOf(Util.getItemInt(m, "allcount")));    //开奖次数

                                }
                                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("userlist");
                                adapter.setData(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Colour counts are refreshed for every status.
                        Map<String, Object> m = (Map<String, Object>) map.get("count");
                        if (m != null) {
                            tv1.setText(Util.getItemString(m, "red"));
                            tv2.setText(Util.getItemString(m, "green"));
                            tv3.setText(Util.getItemString(m, "blue"));
                            tv12.setText(Util.getItemString(m, "redp"));
                            tv22.setText(Util.getItemString(m, "greenp"));
                            tv32.setText(Util.getItemString(m, "bluep"));
                        }
                        if (mode == 2) {//模式类型 2摇震
                            chx1.setVisibility(View.VISIBLE);
                            chx2.setVisibility(View.VISIBLE);
                            chx3.setVisibility(View.VISIBLE);
                        } else {
                            chx1.setVisibility(View.INVISIBLE);
                            chx2.setVisibility(View.INVISIBLE);
                            chx3.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }, qunId, "-1");
        // The result dialog is shown at once from the colour stored when the spin started, without
        // waiting for the request above.
        if (rotatePan.getTag() != null) {
            String res = (String) rotatePan.getTag();
            if (!TextUtils.isEmpty(res)) {
                xDialog = new PlanResultDialog(this, res);
                xDialog.show();
                // The result dialog closes itself after 15 seconds unless something dismisses it
                // first.
                dismissDialog2(15000);
            }
        }
    }

    /**
     * Only one progress dialog exists at a time; a call while one is showing keeps the old
     * message. It cannot be cancelled by the user.
     */
    public void showProgressDialog(String strTitle, String strMessage) {
        if (dialog == null) {
            dialog = ProgressDialog.show(this, strTitle, strMessage, true, false);
        }
    }

    protected void dismissProgressDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
        // The field is cleared even if dismiss throws, so the next show creates a fresh dialog.
        dialog = null;
    }

    /**
     * Ranks participants for an ended round from the userlist maps.
     */
    private class PlanFormAdapter extends RecyclerView.Adapter<PlanFormAdapter.ViewHolder> {
        private List<Map<String, Object>> mListData;

        public PlanFormAdapter() {
            mListData = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_plan_form_item, null));
        }

        /**
         * Copies the given rows into the adapter's own list; null or empty input leaves it
         * cleared.
         */
        public void setData(List<Map<String, Object>> list) {
            mListData.clear();
            if (list != null && !list.isEmpty()) {
                mListData.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns null for any position outside the data, so rows past the end render blank.
         */
        private Map<String, Object> getValueAt(int position) {
            return (position < mListData.size() && position >= 0) ? mListData.get(position) : null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The first three rows get a rank badge, and later rows hide the badge.
            if (position < 3) {
                holder.iv.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.iv.setImageResource(R.drawable.plan_num_1);
                } else if (position == 1) {
                    holder.iv.setImageResource(R.drawable.plan_num_2);
                } else if (position == 2) {
                    holder.iv.setImageResource(R.drawable.plan_num_3);
                }
            } else {
                holder.iv.setVisibility(View.GONE);
            }
            // Even and odd rows alternate between two backgrounds.
            holder.ivBg.setImageResource(position % 2 == 0 ? R.color.c_w50 : R.color.c_w30);

            // The rank number is shown even on rows with no data.
            holder.tvNum.setText(String.valueOf(position + 1));
            Map<String, Object> map = getValueAt(position);
            if (map != null) {
                holder.tvName.setText(Util.getItemString(map, "user"));
                holder.tvSum.setText(Util.getItemString(map, "count") + "票");
            } else {
                holder.tvName.setText("");
                holder.tvSum.setText("");
            }
        }

        @Override
        public int getItemCount() {
            // Always ten rows: with four users, rows 5 to 10 show only their numbers.
            return 10;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView ivBg, iv;
            TextView tvNum, tvName, tvSum;

            public ViewHolder(View itemView) {
                super(itemView);
                ivBg = (ImageView) itemView.findViewById(R.id.item_bg);
                // The background and item_view share one width, the screen width minus 80 dp.
                ivBg.getLayoutParams().width = itemView.findViewById(R.id.item_view).getLayoutParams().width = Util.screenWidth(itemView.getContext()) - Util.dip2px(itemView.getContext(), 80);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                tvNum = (TextView) itemView.findViewById(R.id.tvNum);
                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvSum = (TextView) itemView.findViewById(R.id.tvSum);
            }
        }
    }

    // 延期禁止转动
    final Runnable runbacks = new Runnable() {
        @Override
        public void run() {
            // Posted from the status-2 branch of getModel, this turns off the go button so it
            // stops accepting taps after the computed delay.
            if (goBtn != null)
                goBtn.setEnabled(false);
        }
    };

    /**
     * Posted on rotatePan while the status is 1, so the state is requested again every two
     * seconds.
     */
    final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            getModel();
        }
    };

    /**
     * Requests the wheel state and applies it: the open_wheel flag decides whether the screen
     * stays open, and the status picks the panel, the enabled buttons and whether the wheel spins.
     */
    private void getModel() {
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_MODEL, new OnPlanEventListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean success, Object o) {
                dismissProgressDialog();
                if (success) {
                    Map<String, Object> map = (Map<String, Object>) o;
                    map = (Map<String, Object>) map.get("info");
                    if (map != null) {
                        // Stored before anything else so the countdown below reads the stored
                        // start for this wheel.
                        wid = Util.getItemInt(map, "id");
                        // Any value other than 1 means the wheel feature is off, and the screen
                        // closes.
                        int item = Util.getItemInt(map, "open_wheel");
                        if (item == 1) {
                            // Each response restarts the countdown display from the stored start.
                            startTimer();
                            int status = Util.getItemInt(map, "status");
                            mode = Util.getItemInt(map, "mode");
                            int isset = Util.getItemInt(map, "isset");
                            // Both durations arrive in seconds and are turned into milliseconds
                            // for startRotate.
                            long time = Util.getItemLong(map, "second");
                            long ttime = Util.getItemLong(map, "tsecond");//转动时间
                            // Reads modethreeend from the previous response, because the field is
                            // overwritten only on the next step.
                            if (isshow == false && modethreeend == 1 && status < 2) {
                                dismissDialog();
                                xDialog = new PlanResetDialog(PlanStartActivity.this, qunId);
                                xDialog.show();
                                isshow = true;
                            }

                            modethreeend = Util.getItemInt(map, "modethreeend");
                            String res = Util.getItemString(map, "result");

                            // Default state before the branches: open enabled, reopen and
                            // countdown disabled.
                            tvOpen.setTag(status);
                            tvReOpen.setTag(status);
                            tvOpen.setEnabled(true);
                            tvReOpen.setEnabled(false);
                            tvMode.setEnabled(false);

                            // Cancels any pending poll so only this response can schedule the
                            // next.
                            rotatePan.removeCallbacks(refresh);
                            if (status == 0 || status == -1) {
                                tvOpen.setText(R.string.open);
                                tvMode.setEnabled(true);
                                view1.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.GONE);
                                isshow = false;
                            } else if (status == 1) {
                                tvMode.setEnabled(true);
                                tvOpen.setText(R.string.turn);
                                view1.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.GONE);

                                // A started round is polled every two seconds until the status
                                // leaves 1.
                                rotatePan.postDelayed(refresh, 2000);    //2秒延迟刷新接口

                            } else if (status == 2) {
                                // The spin is running: the go button is armed and open is
                                // disabled.
                                goBtn.setEnabled(true);
                                goBtn.setTag(true);

                                tvOpen.setEnabled(false);
                                tvOpen.setText(R.string.open);
                                view1.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.GONE);
                                int result;
                                // Maps the result colour, ignoring case, to the index startRotate
                                // takes: blue 0, green 1, red 2, and anything else, including
                                // null, 5.
                                if ("blue".equalsIgnoreCase(res)) {
                                    result = 0;
                                } else if ("green".equalsIgnoreCase(res)) {
                                    result = 1;
                                } else if ("red".equalsIgnoreCase(res)) {
                                    result = 2;
                                } else {
                                    result = 5;
                                }
                                isshow = false;
                                // Keeps the colour on the wheel's tag so endAnimation can show it.
                                rotatePan.setTag(res);
                                rotatePan.startRotate(goBtn, result, time * 1000, ttime * 1000, wid);

                                mHandler.removeCallbacks(runbacks);
                                // The delay is endTime×1000 − endTime + time×1000, clamped at
                                // zero; with endTime 3 and time 5 that is 3,000 − 3 + 5,000 =
                                // 7,997 ms.
                                mHandler.postDelayed(runbacks, Math.max(0, rotatePan.getEndTime() * 1000 - rotatePan.getEndTime() + time * 1000));

                            } else if (status == 3) {
                                tvOpen.setText(R.string.open);
                                tvOpen.setEnabled(false);
                                tvReOpen.setEnabled(true);
                                // In an ended round the reset dialog is shown whenever
                                // modethreeend is 1, without checking isshow.
                                if (modethreeend == 1) {
                                    dismissDialog();
                                    xDialog = new PlanResetDialog(PlanStartActivity.this, qunId);
                                    xDialog.show();
                                    isshow = true;
                                }
                                tvReOpen.setClickable(true);
                                view1.setVisibility(View.GONE);
                                view2.setVisibility(View.VISIBLE);

                                // Bad casts in qcount or userlist are printed and skipped, so the
                                // counts below still update.
                                try {
                                    Map<String, Object> m = (Map<String, Object>) map.get("qcount");
                                    if (m != null) {
                                        tvTj1.setText(String.valueOf(Util.getItemInt(m, "thiscount")));   //本期参与人数（人次）
                                        tvTj2.setText(String.valueOf(Util.getItemInt(m, "todaycount")));    //今天累计参与人数（人次）
                                        tvTj3.setText(String.valueOf(Util.getItemInt(m, "pcount")));    //总参与人数（总人次）
                                        tvTj4.setText(String.valueOf(Util.getItemInt(m, "allcount")));    //开奖次数

                                    }
                                    List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("userlist");
                                    adapter.setData(list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Map<String, Object> count = (Map<String, Object>) map.get("count");
                            if (count != null) {
                                tv1.setText(Util.getItemString(count, "red"));
                                tv2.setText(Util.getItemString(count, "green"));
                                tv3.setText(Util.getItemString(count, "blue"));
                                tv12.setText(Util.getItemString(count, "redp"));
                                tv22.setText(Util.getItemString(count, "greenp"));
                                tv32.setText(Util.getItemString(count, "bluep"));
                            }
                            // Mode 2 shows the colour picks that the spin request requires.
                            if (mode == 2) {//模式类型 2摇震
                                chx1.setVisibility(View.VISIBLE);
                                chx2.setVisibility(View.VISIBLE);
                                chx3.setVisibility(View.VISIBLE);
                            } else {
                                chx1.setVisibility(View.INVISIBLE);
                                chx2.setVisibility(View.INVISIBLE);
                                chx3.setVisibility(View.INVISIBLE);
                            }
                        } else {    //如果大转盘功能已关闭
                            // The wheel feature is off for this group, so the user is told and the
                            // screen closes.
                            Toast.makeText(PlanStartActivity.this, "大转盘功能已关闭", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
            }
        }, qunId, "-1");
    }
}
