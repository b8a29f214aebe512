/*
 * Runs a team chat screen that, beside the message list, drives a timed color-vote and
 * spinning-wheel round and an audio-only live stream. Round data comes from NimUIKit's plan
 * provider through onPlanEvent callbacks: getNoticeInfo loads the round id and status, the vote
 * button sends bets, getAbiInfo and getPlanHistory refresh balances and the result grid, and
 * endAnimation fetches the final result once the wheel stops. Broadcasts push the round forward,
 * opening vote dialogs and a 60-second countdown whose start is kept in shared preferences per
 * round id. Other broadcasts send red-packet messages and start, stop or float the stream, which
 * createZhiBo, initZhiBo, startAV and cleanZhiBo manage around lsMediaCapture, with status codes
 * arriving in handleMessage.
 */
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.SimpleCallback;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.dialog.XDialog;
import com.netease.nim.uikit.common.ui.widget.RotatePan;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.extension.PlanAttachment;
import com.netease.nim.uikit.session.extension.RedPacketAttachment;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.team.activity.turntable.PlanModelActivity;
import com.netease.nim.uikit.team.activity.turntable.PlanResultDialog2;
import com.netease.nim.uikit.team.activity.turntable.VoteDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.log.utils.UtilsSharedPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 群聊界面
 */
public class TeamMessageActivity extends BaseMessageActivity implements SeekBar.OnSeekBarChangeListener, lsMessageHandler, RotatePan.AnimationEndListener {

    /**
     * Actions handled by this screen's plan receiver: ACTION_NOTICED reloads the round and posts a
     * notice message, while ACTION_PLAN carries a plan-step type and the sender's admin flag.
     */
    public static String ACTION_NOTICED = "com.app.plan.noticed";
    public static String ACTION_PLAN = "com.app.plan.action";

    /**
     * Opens the chat for team id tid. The whole extras bundle is later handed to the message
     * fragment in fragment(), and backToClass is read back in onCreate. SINGLE_TOP reuses an
     * instance already on top instead of stacking a second one; anchor is added only when given.
     */
    public static void start(Context context, String tid, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, TeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Makes any open team chat screen reload the round and post a notice plan message to the team.
     */
    public static void sendBroadCast(Context cxt) {
        Intent intent = new Intent(ACTION_NOTICED);
        cxt.sendBroadcast(intent);
    }

    /**
     * Forwards a plan step to open team chat screens; nothing is sent when attachment is null. The
     * receiver uses "type" to pick the vote dialog and, when isAdmin is true, to post the matching
     * plan message.
     */
    public static void sendBroadCast(Context cxt, PlanAttachment attachment, boolean isAdmin) {
        if (attachment != null) {
            Intent intent = new Intent(ACTION_PLAN);
            intent.putExtra("isAdmin", isAdmin);
            intent.putExtra("type", attachment.getType());
            intent.putExtra("msg", attachment.getMsg());
            cxt.sendBroadcast(intent);
        }
    }

    /**
     * Screen to bring forward on back press; null keeps the default back behavior only.
     */
    private Class<? extends Activity> backToClass;

    private Context mContext;
    private View vMsg;
    private View vTips;
    private View vPlan;
    private TextView tvNoticeTips;
    /**
     * tv1, tv2 and tv3 show the balance, ticket count and voucher amount loaded by getAbiInfo;
     * et1, et2 and et3 take the red, green and blue vote counts, and the tvH labels show counts
     * already placed this round.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tvOk;
    private TextView tvHRed;
    private TextView tvHGreen;
    private TextView tvHBlue;
    private TextView tvCAbi;
    private EditText et1;
    private EditText et2;
    private EditText et3;
    /**
     * Row holding the placed-count labels; setRgb shows it only when at least one count is above
     * zero.
     */
    private View vH;

    private ImageView goBtn;
    private RotatePan rotatePan;

    private RecyclerView Grid;

    /**
     * Team loaded by requestTeamInfo or pushed by the cache observers; null until the first load
     * finishes.
     */
    private Team team;
    /**
     * Carries the countdown tick, dialog auto-close and wheel-button runnables. It is created in
     * onCreate before findViews, because the requests findViews starts use it in their callbacks.
     */
    private Handler mHandler;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Assigned in fragment(); receives the team and the round flags so the message list can use
     * them.
     */
    private TeamMessageFragment fragment;
    private TeamPlanGridAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    /**
     * Binds the views, wires the three vote inputs against each other and starts the round
     * requests. The plan panel and tips bar start hidden, and the vote and wheel buttons start
     * disabled, until getNoticeInfo reports the round status.
     */
    protected void findViews() {
        vMsg = findView(R.id.vMsg);
        vTips = findView(R.id.vTips);
        vPlan = findView(R.id.vPlan);
        vTips.setVisibility(View.GONE);
        vPlan.setVisibility(View.GONE);

        Grid = (RecyclerView) findView(R.id.Grid);
        tvNoticeTips = (TextView) findView(R.id.tvNoticeTips);
        et1 = (EditText) findView(R.id.et1);
        et2 = (EditText) findView(R.id.et2);
        et3 = (EditText) findView(R.id.et3);
        vH = findView(R.id.vH);
        tvHRed = (TextView) findView(R.id.tvHRed);
        tvHGreen = (TextView) findView(R.id.tvHGreen);
        tvHBlue = (TextView) findView(R.id.tvHBlue);
        tvCAbi = (TextView) findView(R.id.tvCAbi);

        // Each watcher clears its own field when the text starts with 0, so a lone 0 or a leading
        // zero is never kept; that clearing fires the watcher again with empty text, which takes
        // the re-enable branch.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et1.getText().toString().startsWith("0")) {
                    et1.setText("");
                } else {
                    // Focus in touch mode is restored first because setFocusable(false) also
                    // clears it, so a field turned focusable again would not take touch focus
                    // without this.
                    et1.setFocusableInTouchMode(true);
                    et2.setFocusableInTouchMode(true);
                    et3.setFocusableInTouchMode(true);

                    // While this field has text or a tag from setRgb, each other field stays
                    // usable only if the remaining one is empty and untagged, so at most two
                    // colors can be filled. Example: et1 = 5 and et3 = 3 leave et2 disabled and
                    // unfocusable.
                    if ((!TextUtils.isEmpty(et1.getText().toString()) && !et1.getText().toString().startsWith("0")) || et1.getTag() != null) {
                        et2.setEnabled(et3.getTag() == null && TextUtils.isEmpty(et3.getText().toString()));
                        et2.setFocusable(et3.getTag() == null && TextUtils.isEmpty(et3.getText().toString()));
                        et3.setEnabled(et2.getTag() == null && TextUtils.isEmpty(et2.getText().toString()));
                        et3.setFocusable(et2.getTag() != null || !TextUtils.isEmpty(et2.getText().toString()) ? false : true);
                    } else {
                        et2.setEnabled(true);
                        et2.setFocusable(true);
                        et3.setEnabled(true);
                        et3.setFocusable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule as the red watcher, with et2 as the driving field and et1, et3 as the
        // dependents.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et2.getText().toString().startsWith("0")) {
                    et2.setText("");
                } else {
                    et1.setFocusableInTouchMode(true);
                    et2.setFocusableInTouchMode(true);
                    et3.setFocusableInTouchMode(true);

                    if ((!TextUtils.isEmpty(et2.getText().toString()) && !et2.getText().toString().startsWith("0")) || et2.getTag() != null) {
                        et1.setEnabled(et3.getTag() == null && TextUtils.isEmpty(et3.getText().toString()));
                        et1.setFocusable(et3.getTag() == null && TextUtils.isEmpty(et3.getText().toString()));
                        et3.setEnabled(et1.getTag() == null && TextUtils.isEmpty(et1.getText().toString()));
                        et3.setFocusable(et1.getTag() != null || !TextUtils.isEmpty(et1.getText().toString()) ? false : true);
                    } else {
                        et1.setEnabled(true);
                        et1.setFocusable(true);
                        et3.setEnabled(true);
                        et3.setFocusable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule again, with et3 driving and et1, et2 as the dependents.
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et3.getText().toString().startsWith("0")) {
                    et3.setText("");
                } else {
                    et1.setFocusableInTouchMode(true);
                    et2.setFocusableInTouchMode(true);
                    et3.setFocusableInTouchMode(true);

                    if ((!TextUtils.isEmpty(et3.getText().toString()) && !et3.getText().toString().startsWith("0")) || et3.getTag() != null) {
                        et2.setEnabled(et1.getTag() == null && TextUtils.isEmpty(et1.getText().toString()));
                        et2.setFocusable(et1.getTag() == null && TextUtils.isEmpty(et1.getText().toString()));
                        et1.setEnabled(et2.getTag() == null && TextUtils.isEmpty(et2.getText().toString()));
                        et1.setFocusable(et2.getTag() != null || !TextUtils.isEmpty(et2.getText().toString()) ? false : true);
                    } else {
                        et2.setEnabled(true);
                        et2.setFocusable(true);
                        et1.setEnabled(true);
                        et1.setFocusable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv1 = (TextView) findView(R.id.tv1);
        tv2 = (TextView) findView(R.id.tv2);
        tv3 = (TextView) findView(R.id.tv3);
        tvOk = (TextView) findView(R.id.tvOk);


        rotatePan = (RotatePan) findViewById(R.id.rotatePan);
        rotatePan.setAnimationEndListener(this);
        goBtn = (ImageView) findViewById(R.id.go);
        // Sizes the wheel button to a 36 dp square in pixels for this screen's density.
        goBtn.getLayoutParams().width = goBtn.getLayoutParams().height = Util.dip2px(this, 36);

        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamTipText = (TextView) findView(R.id.invalid_team_text);

        // Both buttons stay off until getNoticeInfo sees status 1 (voting) or status 2 (spinning).
        tvOk.setEnabled(false);
        goBtn.setEnabled(false);
        // The result history grid lays its entries out in 15 columns.
        Grid.setLayoutManager(new GridLayoutManager(this, 15));
        adapter = new TeamPlanGridAdapter();
        Grid.setAdapter(adapter);

        findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen through the plan provider; no listener is needed since
                // nothing comes back here.
                NimUIKit.getPlanProvider().onPlanEvent(TeamMessageActivity.this, PlanCode.PLAN_HISTORY_LAUNCH, null, sessionId);
            }
        });
        findViewById(R.id.ivX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vTips.setVisibility(View.GONE);
            }
        });
        // Sends a bet for the current round. Fields are read as red, blue, green, the same order
        // they are passed to the provider, with the round id wid as a string last.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String red = et1.getText().toString();
                String blue = et3.getText().toString();
                String green = et2.getText().toString();
                // After dropping any literal "null" text the joined string is empty only when all
                // three fields are empty, which shows the enter-a-count toast instead of sending.
                String tep = red + blue + green;
                tep = tep.replaceAll("null", "");
                if (TextUtils.isEmpty(tep)) {
                    Toast.makeText(TeamMessageActivity.this, "请输入投票的数量", Toast.LENGTH_SHORT).show();
                } else {
                    // num ends as the count of the last non-empty field in the order red, blue,
                    // green; for example red 2 and green 4 give num 4, which must not exceed
                    // ticket or the not-enough-tickets toast is shown.
                    int num = 0;
                    if (!TextUtils.isEmpty(red)) {
                        num = Integer.parseInt(red);
                    }
                    if (!TextUtils.isEmpty(blue)) {
                        num = Integer.parseInt(blue);
                    }
                    if (!TextUtils.isEmpty(green)) {
                        num = Integer.parseInt(green);
                    }
                    if (ticket < num) {
                        Toast.makeText(TeamMessageActivity.this, "抽奖券数量不足", Toast.LENGTH_SHORT).show();
                    } else {
                        NimUIKit.getPlanProvider().onPlanEvent(TeamMessageActivity.this, PlanCode.PLAN_BETTING, new OnPlanEventListener() {
                            @Override
                            public void onStart() {
                                // Disabling the button on start keeps a second tap from sending
                                // another bet while this request runs.
                                tvOk.setEnabled(false);
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResult(boolean success, Object data) {
                                // The button is re-enabled first; a successful reply with info
                                // then sets it from the returned status.
                                dismissProgressDialog();
                                tvOk.setEnabled(true);
                                // Clearing the fields fires the watchers, which unlock all inputs;
                                // setRgb below then reapplies the server's placed counts, so its
                                // enable state is the one that stays.
                                et1.setText("");
                                et2.setText("");
                                et3.setText("");
                                if (success) {
                                    Map<String, Object> map = (Map) data;

                                    String msg = Util.getItemString(map, "msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        Toast.makeText(TeamMessageActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }

                                    Map<String, Object> sub = (Map<String, Object>) map.get("info");
                                    if (sub != null) {
                                        int status = Util.getItemInt(sub, "status");
                                        // Status 1 keeps voting open, matching the open-vote
                                        // branch of getNoticeInfo; any other status disables the
                                        // button.
                                        tvOk.setEnabled(status == 1);

                                        int red = Util.getItemInt(sub, "red");
                                        int green = Util.getItemInt(sub, "green");
                                        int blue = Util.getItemInt(sub, "blue");
                                        setRgb(red, green, blue);
                                    }

                                    // Balances are reloaded after a successful bet so the ticket
                                    // check uses the new count.
                                    getAbiInfo();
                                }
                            }
                        }, sessionId, red, blue, green, wid + "");
                    }
                }
            }
        });

        // Loads the result history, the current round and the user's balances as soon as the views
        // exist.
        getPlanHistory();

        getNoticeInfo();

        getAbiInfo();
    }

    /**
     * Progress dialog from showProgressDialog; null when none is held.
     */
    private AlertDialog dialog;

    /**
     * Shows an indeterminate dialog that cannot be canceled by the user, and only when none is
     * held, so repeated calls do not stack dialogs.
     */
    public void showProgressDialog(String strTitle, String strMessage) {
        if (dialog == null) {
            dialog = ProgressDialog.show(this, strTitle, strMessage, true, false);
        }
    }

    /**
     * Current vote, countdown or result dialog; only one is kept, and each new one is shown after
     * dismissDialog closes the previous.
     */
    private XDialog xDialog;

    /**
     * The reference is cleared only when the dialog was still showing.
     */
    private void dismissDialog() {
        if (xDialog != null && xDialog.isShowing()) {
            xDialog.dismiss();
            xDialog = null;
        }
    }

    /**
     * Debounced close: removing the pending dismiss before posting means only the latest call's
     * delay counts, so a dialog shown 10 s after another still stays the full 15000 ms.
     */
    private void dismissDialog2(long delayed) {
        mHandler.removeCallbacks(dissmiss);
        mHandler.postDelayed(dissmiss, delayed);
    }

    /**
     * Any exception from dismiss is ignored and the reference is cleared either way, so the next
     * showProgressDialog can build a fresh dialog.
     */
    protected void dismissProgressDialog() {
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
        }
        dialog = null;
    }

    /**
     * Balances written by getAbiInfo; ticket bounds the bet count checked by the vote button.
     */
    private double abi;
    private int ticket;//抽奖券
    private double voucher;//代金券

    /**
     * 获取个人阿币
     */
    private void getAbiInfo() {
        // Each value is parsed in its own try, so a bad field leaves only that balance at its
        // previous value before all three labels are rewritten.
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_ABIINFO, new OnPlanEventListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(boolean success, Object data) {
                if (success) {
                    Map<String, Object> map = (Map<String, Object>) data;
                    if (map != null) {
                        try {
                            abi = Util.parseDouble(map.get("account"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ticket = Util.getItemInt(map, "ticket");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            voucher = Util.parseDouble(map.get("voucher"));//代金券
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        tv1.setText(abi + "阿币");
                        tv2.setText(ticket + "张");
                        tv3.setText(voucher + "阿币");

                        // The winnings value is shown as the returned string, without parsing.
                        tvCAbi.setText("中奖阿币:" + Util.getItemString(map, "clockaccount"));
                    }
                }
            }
        });
    }

    /**
     * Applies the counts already placed this round. Any positive count disables all three inputs,
     * closes voting on the button and shows the placed counts; all zeros unlock the inputs and
     * hide the row. Example: (0, 4, 0) disables every input, shows only the green label with 4,
     * and tags et2 alone.
     */
    private void setRgb(int red, int green, int blue) {
        // Restored before setFocusable, which clears touch-mode focus when passed false.
        et1.setFocusableInTouchMode(true);
        et2.setFocusableInTouchMode(true);
        et3.setFocusableInTouchMode(true);

        boolean enable = (green > 0 || blue > 0 || red > 0) ? false : true;
        et1.setEnabled(enable);
        et1.setFocusable(green <= 0 || blue <= 0);
        et2.setEnabled(enable);
        et2.setFocusable(red <= 0 || blue <= 0);
        et3.setEnabled(enable);
        et3.setFocusable(green <= 0 || red <= 0);

        // The done label is set only when the button was still enabled, so a closed round keeps
        // its own label.
        if (!enable && tvOk.isEnabled()) {
            tvOk.setEnabled(false);
            tvOk.setText("投票完成");
        }

        vH.setVisibility(red > 0 || green > 0 || blue > 0 ? View.VISIBLE : View.INVISIBLE);
        if (red > 0) {
            tvHRed.setText(String.valueOf(red));
            tvHRed.setVisibility(View.VISIBLE);
        } else {
            tvHRed.setText("");
            tvHRed.setVisibility(View.GONE);
        }
        if (green > 0) {
            tvHGreen.setText(String.valueOf(green));
            tvHGreen.setVisibility(View.VISIBLE);
        } else {
            tvHGreen.setText("");
            tvHGreen.setVisibility(View.GONE);
        }
        if (blue > 0) {
            tvHBlue.setText(String.valueOf(blue));
            tvHBlue.setVisibility(View.VISIBLE);
        } else {
            tvHBlue.setText("");
            tvHBlue.setVisibility(View.GONE);
        }

        et1.requestFocus();
        et2.requestFocus();
        et3.requestFocus();

        // Tags mark the colors with a placed count; the watchers read them so a placed color keeps
        // blocking the others even when its field is empty.
        et1.setTag(red > 0 ? true : null);
        et2.setTag(green > 0 ? true : null);
        et3.setTag(blue > 0 ? true : null);
    }

    /**
     * Round state from getNoticeInfo: open_wheel 0 hides both panels, and wid is the round id used
     * for bets, vote dialogs and the countdown key.
     */
    private int open_wheel;
    private int mode_level;
    private int mode;
    private int wid;

    /**
     * 获取团队计划
     */
    private void getNoticeInfo() {
        // Reloads the round and picks the panel from status: 0 or -1 with a message shows the tips
        // bar, 1 opens voting with the placed counts, and 2 spins the wheel toward the result.
        // Whenever open_wheel is non-zero, startTimer runs last so the countdown label matches the
        // stored start time.
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_MODEL, new OnPlanEventListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(boolean success, Object data) {
                if (success) {
                    Map<String, Object> map = (Map) data;
                    Map<String, Object> sub = (Map<String, Object>) map.get("info");
                    if (sub != null) {
                        wid = Util.getItemInt(sub, "id");
                        mode = Util.getItemInt(sub, "mode");
                        open_wheel = Util.getItemInt(sub, "open_wheel");
                        mode_level = Util.getItemInt(sub, "mode_level");

                        if (fragment != null) {
                            // Passes the round flags to the message list together with the current
                            // team, which may still be null at this point.
                            fragment.setTeam(team, open_wheel, mode_level);
                        }

                        if (open_wheel == 0) {
                            vTips.setVisibility(View.GONE);
                            vPlan.setVisibility(View.GONE);
                        } else {
                            String msg = Util.getItemString(sub, "msg");
                            int status = Util.getItemInt(sub, "status");
                            long second = Util.getItemLong(sub, "second");
                            long tsecond = Util.getItemLong(sub, "tsecond");
                            String result = Util.getItemString(sub, "result");

                            try {
                                // The button defaults to disabled with the stop label; only status
                                // 1 turns it on, so any other status leaves voting closed.
                                tvOk.setEnabled(false);
                                tvOk.setText("停止投票");
                                if ((status == 0 || status == -1) && !TextUtils.isEmpty(msg)) {//异常
                                    vTips.setVisibility(View.VISIBLE);
                                    vPlan.setVisibility(View.GONE);
                                    tvNoticeTips.setText(msg);
                                    setRgb(0, 0, 0);
                                } else if (status == 1) {//开始投票
                                    vTips.setVisibility(View.GONE);
                                    vPlan.setVisibility(View.VISIBLE);
                                    tvOk.setEnabled(true);
                                    tvOk.setText("开始投票");

                                    // Placed counts come from the nested count map; when it is
                                    // missing all colors are treated as zero.
                                    Map<String, Object> subC = (Map) sub.get("count");
                                    if (subC != null) {
                                        int red = Util.getItemInt(subC, "red");
                                        int green = Util.getItemInt(subC, "green");
                                        int blue = Util.getItemInt(subC, "blue");
                                        setRgb(red, green, blue);
                                    } else {
                                        setRgb(0, 0, 0);
                                    }
                                } else if (status == 2) {//转盘中
                                    vTips.setVisibility(View.GONE);
                                    vPlan.setVisibility(View.VISIBLE);
                                    goBtn.setEnabled(true);
                                    // The button tag marks that a spin is running, which rotation
                                    // checks before speeding the wheel.
                                    goBtn.setTag(true);
                                    tvOk.setEnabled(false);

                                    // Maps the result color to a wheel position: blue 0, green 1,
                                    // red 2, and any other result, including an empty one, keeps
                                    // 5.
                                    int tep = 5;
                                    if ("blue".equalsIgnoreCase(result)) {
                                        tep = 0;
                                    } else if ("green".equalsIgnoreCase(result)) {
                                        tep = 1;
                                    } else if ("red".equalsIgnoreCase(result)) {
                                        tep = 2;
                                    }
                                    // The pan carries the result as its tag so endAnimation can
                                    // tell a spin with a result ended and request the final state.
                                    rotatePan.setTag(result);
                                    // The second and tsecond values from the reply are converted
                                    // from seconds to milliseconds before the wheel starts.
                                    rotatePan.startRotate(goBtn, tep, second * 1000, tsecond * 1000, wid);

                                    // The pending disable is removed first so only one is ever
                                    // queued; the delay is clamped so it is never negative.
                                    mHandler.removeCallbacks(runbacks);
                                    mHandler.postDelayed(runbacks, Math.max(0, rotatePan.getEndTime() * 1000 - rotatePan.getEndTime() + second * 1000));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs for every status once the wheel is open, so the label is
                            // brought in line with the stored countdown start.
                            startTimer();
                        }
                    }
                }
            }
        }, sessionId);
    }

    /**
     * Has the click-handler shape used for layout onClick. It speeds the wheel only while a spin
     * is running (tag true), and the value speedUp returns decides whether further taps stay
     * enabled.
     */
    public void rotation(View view) {
        if (goBtn.getTag() != null && (boolean) goBtn.getTag()) {
            goBtn.setEnabled(rotatePan.speedUp());
        }
    }

    /**
     * Disables the wheel button when the spin window ends; a null view is skipped.
     */
    final Runnable runbacks = new Runnable() {
        @Override
        public void run() {
            if (goBtn != null)
                goBtn.setEnabled(false);
        }
    };

    /**
     * Called by the wheel when its animation stops. Setting the tag to false blocks further
     * speed-ups. Only when a result was attached at spin start does it refresh history and
     * balances and fetch the round again; status 3 with a non-empty result then shows the result
     * dialog with the win text, closed after 15 s.
     */
    @Override
    public void endAnimation(int position) {
        goBtn.setTag(false);
        if (rotatePan.getTag() != null) {
            getPlanHistory();
            getAbiInfo();

            NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_MODEL, new OnPlanEventListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResult(boolean success, Object data) {
                    if (success) {
                        Map<String, Object> map = (Map) data;
                        Map<String, Object> sub = (Map<String, Object>) map.get("info");
                        if (sub != null) {
                            String win = Util.getItemString(sub, "win");
                            int status = Util.getItemInt(sub, "status");
                            String result = Util.getItemString(sub, "result");

                            if (status == 3) {
                                try {
                                    dismissDialog();

                                    if (!TextUtils.isEmpty(result)) {
                                        xDialog = new PlanResultDialog2(TeamMessageActivity.this, result, win);
                                        xDialog.show();
                                        dismissDialog2(15000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }, sessionId);
        }
    }

    /**
     * Returns the saved countdown start for round wid, or 0 when none was stored, which startTimer
     * treats as no countdown.
     */
    public static long getTimer(Context cxt, int wid) {
        SharedPreferences sp = cxt.getSharedPreferences("app_timer", MODE_PRIVATE);
        return sp.getLong("app_timer_time" + wid, 0);
    }

    /**
     * Stores now as the countdown start for round wid. The clear is applied before the put, so
     * every other round's start time is dropped and only this key remains.
     */
    public static void setTimer(Context cxt, int wid) {
        SharedPreferences sp = cxt.getSharedPreferences("app_timer", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().apply();
        editor.putLong("app_timer_time" + wid, System.currentTimeMillis()).apply();
    }

    /**
     * Closes the current dialog; posted by dismissDialog2.
     */
    private Runnable dissmiss = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };

    /**
     * One countdown tick; startTimer re-posts it every second while counting.
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            startTimer();
        }
    };

    /**
     * 投票倒计时
     */
    private void startTimer() {
        // Whole seconds left in the window, with 900 ms added before the division so a remainder
        // of 100 ms or more rounds up. Example: 59,200 ms elapsed gives (60000 - 59200 + 900) /
        // 1000 = 1, 60,000 gives 0, and since integer division truncates toward zero the value
        // only turns negative once 61,900 ms have passed.
        long timer_time = getTimer(this, wid);
        int time = (int) ((TIMER_TOTAL - (System.currentTimeMillis() - timer_time) + 900) / 1000);

        // Any pending tick is removed so at most one countdown chain runs.
        mHandler.removeCallbacks(timer);
        // No stored start, or a window long past: only the label changes, and only when a
        // countdown had existed and voting was still open.
        if (timer_time == 0 || time < 0) {
            if (timer_time > 0 && tvOk.isEnabled()) {
                tvOk.setEnabled(false);
                tvOk.setText("停止投票");
            }
        } else {
            // Counting while voting is open: the label shows the seconds; at 0 voting closes, the
            // current dialog is replaced by vote dialog type 3 and closed after 15 s, otherwise
            // the next tick is posted one second later.
            if (tvOk.isEnabled()) {
                tvOk.setText(time + "秒");
                if (time == 0) {
                    tvOk.setText("停止投票");
                    tvOk.setEnabled(false);
                    dismissDialog();
                    xDialog = new VoteDialog(this, 3, wid);
                    xDialog.show();
                    dismissDialog2(15000);
                } else {
                    mHandler.postDelayed(timer, 1000);
                }
            } else {
                // Voting already closed, so the stop label is kept without ticking further.
                tvOk.setText("停止投票");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once at creation; onBackPressed uses it to return to the caller's screen.
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");

        // Created before findViews because the round requests started there post runnables on it.
        mHandler = new Handler();
        findViews();
        AppManager.getAppManager().addActivity(this);
        Alert.getInstance().init(this);

        // Paired with the unregister call in onDestroy.
        registerTeamUpdateObserver(true);


        // The red-packet and stream-control receivers each get their own filter and still check
        // the action before acting.
        mFilter = new IntentFilter("ahuan_team_message_send");
        mFilter1 = new IntentFilter("ahuan_team_message_openZhiBo");
        registerOwnReceiver(mBroadcastReceiverOpen, mFilter);
        registerOwnReceiver(mBroadcastReceiverOpenZB, mFilter1);

        // The capture is built when the screen opens, before any stream is requested; initZhiBo
        // rebuilds it only after cleanZhiBo released it.
        createZhiBo();

        // Handles plan broadcasts. A notice or plan-model action reloads the round and posts a
        // Notice plan attachment to the team; ACTION_PLAN reloads, replaces the current dialog
        // according to its type and, for an admin sender, posts the matching plan message.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ACTION_NOTICED.equals(action) || PlanModelActivity.ACTION.equals(action)) {
                    getNoticeInfo();

                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = false;
                    config.enableUnreadCount = false;
                    config.enableRoaming = false;
                    config.enableSelfSync = false;
                    config.enablePush = false;
                    config.enablePushNick = false;
                    config.enableRoute = false;
                    // The notice is sent with an empty content and the no-history, no-push config
                    // built above, through the fragment so it appears in the list like any other
                    // send.
                    IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, null, new PlanAttachment(PlanAttachment.Penum.Notice), config);
                    getMessageFragment().sendMessage(message);
                } else if (ACTION_PLAN.equals(action)) {
                    int type = intent.getIntExtra("type", 0);
                    boolean isAdmin = intent.getBooleanExtra("isAdmin", false);

                    getNoticeInfo();

                    // The current dialog is closed for every plan type, even those that open no
                    // new one.
                    dismissDialog();
                    // P300 opens vote dialog type 1; P600 first stores now as the countdown start
                    // for the current wid and starts the countdown, then opens type 2. Each dialog
                    // closes itself after 15 s.
                    if (type == PlanAttachment.P300) {
                        xDialog = new VoteDialog(context, 1, wid);
                        xDialog.show();
                        dismissDialog2(15000);
                    } else if (type == PlanAttachment.P600) {
                        setTimer(context, wid);
                        startTimer();

                        xDialog = new VoteDialog(context, 2, wid);
                        xDialog.show();
                        dismissDialog2(15000);
                    }

                    // Only the admin sender posts a team message: Start for P300, Turn for P400,
                    // Timer for P600; other types send nothing.
                    if (isAdmin) {
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableHistory = false;
                        config.enableUnreadCount = false;
                        config.enableRoaming = false;
                        config.enableSelfSync = false;
                        config.enablePush = false;
                        config.enablePushNick = false;
                        config.enableRoute = false;

                        IMMessage message = null;
                        if (type == PlanAttachment.P300) {
                            message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, null, new PlanAttachment(PlanAttachment.Penum.Start), config);
                            getMessageFragment().sendMessage(message);
                        } else if (type == PlanAttachment.P400) {
                            message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, null, new PlanAttachment(PlanAttachment.Penum.Turn), config);
                            getMessageFragment().sendMessage(message);
                        } else if (type == PlanAttachment.P600) {
                            message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, null, new PlanAttachment(PlanAttachment.Penum.Timer), config);
                            getMessageFragment().sendMessage(message);
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTICED);
        filter.addAction(ACTION_PLAN);
        filter.addAction(PlanModelActivity.ACTION);
        registerOwnReceiver(receiver, filter);
    }

    /** Registers a receiver for broadcasts sent from within this app only. */
    private void registerOwnReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the not-exported flag is passed; earlier versions lack that flag and use the
        // plain call. The audio-mix and headset receivers are registered directly instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Plan receiver built in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    /**
     * 获取计划历史
     */
    private void getPlanHistory() {
        // Requests history with 0 and 30 after the session id and hands the returned info list
        // straight to the grid adapter.
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_HISTORY, new OnPlanEventListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(boolean success, Object data) {
                if (success) {
                    Map<String, Object> map = (Map) data;

                    final List<Map<String, Object>> list = (List) map.get("info");
                    adapter.setData(list);
                }
            }
        }, sessionId, 0, 30);
    }

    /**
     * Releases what onCreate set up: the stream stopwatch, the plan, red-packet and stream
     * receivers, the pending round runnables, the floating timer if attached, the data observers
     * and finally the stream itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        // Clearing every message stops the once-per-second stopwatch from re-posting after the
        // screen is gone.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        // Errors from these unregister calls are ignored.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(runbacks);
                mHandler.removeCallbacks(timer);
            }
            if (mBroadcastReceiverOpen != null) {
                unregisterReceiver(mBroadcastReceiverOpen);
                mBroadcastReceiverOpen = null;
            }
            if (mBroadcastReceiverOpenZB != null) {
                unregisterReceiver(mBroadcastReceiverOpenZB);
                mBroadcastReceiverOpenZB = null;
            }
        } catch (Exception e) {
        }

        if (mBroadcastReceiverOpenZB != null) {
            unregisterReceiver(mBroadcastReceiverOpenZB);
            mBroadcastReceiverOpenZB = null;
        }
        // The floating timer is removed only while it is still attached to the window manager.
        if (mFloatLayout != null && mWindowManager != null && mFloatLayout.getParent() != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        registerTeamUpdateObserver(false);
        cleanZhiBo();
    }

    /**
     * Reloads team info and redraws the message list each time the screen returns, then sends the
     * main-activity broadcast with message type 11.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Alert.getInstance().init(this);

        requestTeamInfo();

        if (getMessageFragment() != null && getMessageFragment().getMessageListPanel() != null) {
            getMessageFragment().getMessageListPanel().refreshMessageList();
        }
        Intent openItem = new Intent("com.ixmevik.clip.MAIN_ACTIVITY_MSG");
        openItem.putExtra("msgType", 11);
        sendBroadcast(openItem);
    }

    /**
     * The cache answers directly when it holds the team; otherwise it is fetched, and a failed or
     * empty result closes the screen with a toast.
     */
    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = TeamDataCache.getInstance().getTeamById(sessionId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            TeamDataCache.getInstance().fetchTeamById(sessionId, new SimpleCallback<Team>() {

                @Override
                public void onResult(boolean success, Team result) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void onRequestTeamInfoFailed() {
        Toast.makeText(this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        finish();
    }

    private View invalidTeamTipView;
    private TextView invalidTeamTipText;

    /**
     * A null team is ignored. The title becomes the name with the member count, for example
     * "Team(12人)". The live-stream entry is shown only when the team is advanced and its creator
     * id equals the stored userid, and the invalid-team tip appears when the user is not in the
     * team.
     */
    private void updateTeamInfo(final Team t) {
        if (t != null) {
            team = t;
            fragment.setTeam(team, open_wheel, mode_level);
            setTitle(team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + "人)");
            boolean iskz = false;
            if (this.team.getType() == TeamTypeEnum.Advanced) {
                if (team.getCreator().equals(UtilsSharedPreferences.getInstance().getString("userid", ""))) {
                    iskz = true;
                }
            }
            getMessageFragment().isShowZhiBo(iskz);
            invalidTeamTipText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
            invalidTeamTipView.setVisibility(team != null && team.isMyTeam() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Called with true in onCreate and false in onDestroy; the friend cache takes the flag
     * directly instead of separate calls.
     */
    private void registerTeamUpdateObserver(boolean register) {
        if (register) {
            TeamDataCache.getInstance().registerTeamDataChangedObserver(teamDataChangedObserver);
            TeamDataCache.getInstance().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
        } else {
            TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamDataChangedObserver);
            TeamDataCache.getInstance().unregisterTeamMemberDataChangedObserver(teamMemberDataChangedObserver);
        }

        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }

    /**
     * Updates only when a pushed team has the loaded team's id; before the first load team is null
     * and updates are ignored.
     */
    TeamDataCache.TeamDataChangedObserver teamDataChangedObserver = new TeamDataCache.TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (team == null) {
                return;
            }
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        // The removed team is passed to updateTeamInfo so the invalid-team tip follows isMyTeam on
        // that copy.
        @Override
        public void onRemoveTeam(Team team) {
            if (team != null && TeamMessageActivity.this.team != null) {
                if (team.getId().equals(TeamMessageActivity.this.team.getId())) {
                    updateTeamInfo(team);
                }
            }
        }
    };

    /**
     * Member changes redraw the message list; removing a member triggers nothing here.
     */
    TeamDataCache.TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamDataCache.TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(TeamMember member) {
        }
    };

    /**
     * Every friend or blacklist change redraws the message list.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * Builds the message fragment from the launch extras plus the Team session type, and keeps it
     * in fragment for updateTeamInfo and the observers.
     */
    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);

        return fragment;
    }

    /**
     * The title here is a placeholder that updateTeamInfo replaces with the team name and size.
     */
    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.titleString = "群聊";
        options.logoId = 0;
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * After the default back handling, a given back target is brought forward, reusing an existing
     * instance and clearing screens above it, and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(TeamMessageActivity.this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            TeamMessageActivity.this.finish();
        }
    }

    public Team getTeam() {
        return team;
    }

    /**
     * Sends a red-packet custom message built from the packet id and description extras to the
     * team id carried in the intent rather than sessionId; any failure is dropped.
     */
    BroadcastReceiver mBroadcastReceiverOpen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ahuan_team_message_send".equals(intent.getAction())) {
                try {
                    RedPacketAttachment redPacketAttachment = new RedPacketAttachment(intent.getStringExtra("packetid"), intent.getStringExtra("packetdes"));
                    Log.w("发送红包 Account:" + intent.getStringExtra("teamId"));
                    IMMessage message = MessageBuilder.createCustomMessage(intent.getStringExtra("teamId"), SessionTypeEnum.Team, redPacketAttachment);
                    getMessageFragment().sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    };

    IntentFilter mFilter;
    IntentFilter mFilter1;

    /**
     * Elapsed stream time as hours, minutes and seconds, advanced by mHandle and passed on by
     * openZhibo.
     */
    private int shi = 0;
    private int fen = 0;
    private int miao = 0;
    /**
     * Stopwatch driven by message 1: each tick adds a second with carry into minutes and hours, so
     * 00:59:59 becomes 01:00:00. The handler returns false after handling it.
     */
    private Handler mHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                miao++;
                if (miao > 59) {
                    miao = 0;
                    fen++;
                    if (fen > 59) {
                        fen = 0;
                        shi++;
                    }
                }
                // The time is drawn only while the floating view is shown; each part is
                // zero-padded to two digits, so 1 h 2 min 5 s reads 01:02:05.
                if (mFloatView != null && iss) {
                    mFloatView.setText((shi < 10 ? "0" + shi : "" + shi) + ":"
                            + (fen < 10 ? "0" + fen : "" + fen) + ":"
                            + (miao < 10 ? "0" + miao : "" + miao));
                }
                // Re-posts itself after one second until cleanZhiBo sets isstop.
                if (!isstop) {
                    mHandle.sendEmptyMessageDelayed(1, 1000);
                }
            }
            return false;
        }
    });

    /**
     * True while the floating view is attached and should show the time; the tap that opens the
     * stream page clears it.
     */
    boolean iss = false;

    /**
     * Sends the main activity message type 8 with the current elapsed time and stream name.
     */
    private void openZhibo() {
        Intent openItem = new Intent("com.ixmevik.clip.MAIN_ACTIVITY_MSG");
        openItem.putExtra("msgType", 8);
        openItem.putExtra("shi", shi);
        openItem.putExtra("fen", fen);
        openItem.putExtra("miao", miao);
        openItem.putExtra("zhiBoName", zhiBoName);
        sendBroadcast(openItem);
    }

    /**
     * Rebuilds the capture if it was released, then initializes the stream with the URL and
     * parameter context. m_liveStreamingInit records that an attempt was made, and
     * m_liveStreamingInitFinished records success, which startAV requires.
     */
    private void initZhiBo() {
        if (mLSMediaCapture == null) {
            createZhiBo();
        }
        if (mLSMediaCapture != null) {
            boolean ret = mLSMediaCapture.initLiveStream(mliveStreamingURL, mLSLiveStreamingParaCtx);
            if (ret) {
                m_liveStreamingInit = true;
                m_liveStreamingInitFinished = true;
            } else {
                m_liveStreamingInit = true;
                m_liveStreamingInitFinished = false;
            }
        }
    }

    /**
     * Floating timer window: built by createFloatView and reused by stream commands 10 and 11 to
     * detach and reattach it.
     */
    WindowManager mWindowManager;
    RelativeLayout mFloatLayout;
    TextView mFloatView;
    WindowManager.LayoutParams wmParams;
    /**
     * isstop ends the stopwatch chain; cleanZhiBo sets it and startAV clears it.
     */
    private boolean isstop = false;
    private boolean isFrist = true;

    BroadcastReceiver mBroadcastReceiverOpenZB = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ahuan_team_message_openZhiBo".equals(intent.getAction())) {
                // Stream commands are keyed by msgType, with 1 (start) when the extra is missing.
                int openIntentIng = intent.getIntExtra("msgType", 1);
                switch (openIntentIng) {
                    case 1:
                        // Starts a stream: reads the URL, name, user and object id, initializes
                        // and starts capture, blocks audio input in the chat and announces the
                        // stream; an exception abandons the remaining steps.
                        try {
                            mliveStreamingURL = intent.getStringExtra("mediaPath");
                            zhiBoName = intent.getStringExtra("zhiBoName");
                            userName = intent.getStringExtra("userName");
                            objectid = intent.getStringExtra("objectid");
                            initZhiBo();
                            startAV();

                            tishi = true;
                            getMessageFragment().getInputPanel().isCanAudio = false;
                            openZhibo();
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        startAV();
                        break;
                    case 3:
                        // Stopping resets the elapsed time before cleanZhiBo tears the stream
                        // down.
                        shi = 0;
                        fen = 0;
                        miao = 0;
                        Toast.makeText(getApplicationContext(), "停止直播中，请稍等。。。", Toast.LENGTH_LONG).show();
                        cleanZhiBo();
                        break;
                    // Commands 4 and 5 both rebuild the floating timer, replacing any attached
                    // one.
                    case 4:
                        createFloatView();
                        break;
                    case 5:
                        createFloatView();
                        break;
                    case 6:
                        // Commands 6 and 7 turn chat audio input off and back on while a stream
                        // runs or ends.
                        tishi = true;
                        getMessageFragment().getInputPanel().isCanAudio = false;

                        break;
                    case 7:
                        tishi = false;
                        getMessageFragment().getInputPanel().isCanAudio = true;
                        break;
                    case 8:
                        // Re-reads the team from the server; a null result reaches updateTeamInfo
                        // and is ignored there, so only a team the user still belongs to is
                        // applied.
                        NIMClient.getService(TeamService.class).searchTeam(team.getId())
                                .setCallback(new RequestCallbackWrapper<Team>() {
                                    @Override
                                    public void onResult(int code, Team t, Throwable exception) {
                                        if (t == null || (t != null && t.isMyTeam())) {
                                            updateTeamInfo(t);
                                        }
                                    }
                                });
                        break;
                    case 9:
                        String accountid = intent.getStringExtra("accountid");
                        break;
                    case 10:
                        // Command 10 detaches the overlay only if attached; command 11 reattaches
                        // it with the saved params only if it exists but is detached.
                        if (mFloatLayout != null && mWindowManager != null && mFloatLayout.getParent() != null) {
                            mWindowManager.removeView(mFloatLayout);
                        }
                        break;
                    case 11:
                        if (mFloatLayout != null && mWindowManager != null && wmParams != null && mFloatLayout.getParent() == null) {
                            mWindowManager.addView(mFloatLayout, wmParams);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Replaces any attached overlay with a new 70 dp square, non-focusable TYPE_PHONE window. It
     * goes to the last dragged spot or, the first time, near the top center: x = width / 2 - 35
     * and y = 80, so a 1080 px wide screen gives x = 505.
     */
    private void createFloatView() {
        if (mFloatLayout != null && mWindowManager != null && mFloatLayout.getParent() != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = getWindowManager();
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();  // 屏幕宽度（像素）
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        wmParams.x = lx == 0 ? w / 2 - 35 : lx;
        wmParams.y = ly == 0 ? 80 : ly;

        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 设置悬浮窗口长宽数据
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.width = dip2px(TeamMessageActivity.this, 70);
        wmParams.height = dip2px(TeamMessageActivity.this, 70);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because the window manager, not this screen's layout, hosts
        // it.
        mFloatLayout = (RelativeLayout) inflater.inflate(
                R.layout.float_layout, null);
        mWindowManager.addView(mFloatLayout, wmParams);

        mFloatView = (TextView) mFloatLayout.findViewById(R.id.float_id);

        // Enables drawing the elapsed time on the new overlay.
        iss = true;
        // Every touch event recenters the window on the finger, 25 px higher, and stores the spot
        // in lx and ly for the next createFloatView. A press ending within 10 px of its start on
        // both axes counts as a tap: it stops the overlay clock, opens the stream page and removes
        // the window.
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                lx = (int) event.getRawX() - mFloatLayout.getWidth() / 2;
                ly = (int) event.getRawY() - mFloatLayout.getHeight() / 2 - 25;
                wmParams.x = lx;
                wmParams.y = ly;
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lx1 = (int) event.getRawX();
                        ly1 = (int) event.getRawY();
                        Log.w("按下去是的X:" + lx1 + " Y:" + ly1);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.w("x:" + Math.abs(event.getRawX() - lx1) + " y:" + Math.abs(event.getRawY() - ly1));
                        if (Math.abs(event.getRawX() - lx1) < 10 && Math.abs(event.getRawY() - ly1) < 10) {
                            if (mFloatLayout != null) {
                                iss = false;
                                openZhibo();
                                mWindowManager.removeView(mFloatLayout);
                            }
                        }
                        break;
                }
                return false; // 此处必须返回false，否则OnClickListener获取不到监听
            }
        });
    }

    /**
     * lx and ly hold the last overlay position, where 0 means use the default; lx1 and ly1 hold
     * the raw press point for tap detection.
     */
    int lx = 0;
    int ly = 0;

    int lx1 = 0;
    int ly1 = 0;

    /**
     * Converts dp to pixels, adding 0.5 before truncation to round to nearest: 70 dp at density
     * 2.75 is 192.5, plus 0.5 gives 193.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Used by the stream-ended notification in handleMessage.
     */
    String userName;
    String objectid;

    /**
     * Values written into the streaming parameter context by paraSet and used for the audio route.
     */
    public static final int CAMERA_ORIENTATION_PORTRAIT = 0;
    public static final int CAMERA_POSITION_BACK = 0;

    public static final int LS_LOG_ERROR = 1;

    public static final int RTMP = 1;
    public static final int OpenQoS = 0;
    public static final int HAVE_AUDIO = 0;
    public static final int HAVE_VIDEO = 1;
    public static final int HAVE_AV = 2;
    public static final int LS_VIDEO_CODEC_AVC = 0;
    public static final int LS_AUDIO_CODEC_AAC = 0;

    public static final int AUDIO_ROUTE_EARPIECE = 0;
    public static final int AUDIO_ROUTE_LOUDERSPEAKER = 1;

    private static final String TAG = "NeteaseLiveStream";

    /**
     * Stream capture; null after cleanZhiBo releases it until createZhiBo builds another.
     */
    private lsMediaCapture mLSMediaCapture = null;

    /**
     * Parameter context filled by paraSet and passed to initLiveStream.
     */
    private lsMediaCapture.LSLiveStreamingParaCtx mLSLiveStreamingParaCtx = null;

    private int mLogLevel = LS_LOG_ERROR;
    private String mLogPath = null;

    /**
     * m_liveStreamingOn is set on start and cleared on stop; together with the init and camera
     * flags it picks the teardown branch in cleanZhiBo.
     */
    private boolean m_liveStreamingOn = false;
    private boolean m_liveStreamingInit = false;
    private boolean m_liveStreamingInitFinished = false;
    private boolean m_tryToStopLivestreaming = false;
    private boolean m_startVideoCamera = false;

    /**
     * Current audio route, set by the headset receiver and read by the mix volume receiver.
     */
    private int mRouteMode = AUDIO_ROUTE_LOUDERSPEAKER;
    private boolean mHardWareEncEnable = false;
    private String mliveStreamingURL = null;


    private String mMixAudioFilePath = null;

    private AudioManager mAudioManager;

    /**
     * A single intent is reused; its stop-status extra is overwritten with 1 or 2 before each
     * send.
     */
    private Intent mIntentLiveStreamingStopFinished = new Intent("LiveStreamingStopFinished");

    /**
     * Assigned before register() runs, because register passes this field rather than the receiver
     * itself.
     */
    private HeadsetPlugReceiver mHeadsetPlugReceiver = null;

    /**
     * Vote countdown length in milliseconds, 60 seconds.
     */
    public static final int TIMER_TOTAL = 60000;


    private File mMP3AppFileDirectory = null;

    private boolean mUseFilter = false;

    private String zhiBoName = "";

    /**
     * The path stays null when external storage is not mounted; the result is passed to
     * setTraceLevel.
     */
    public void getLogPath() {
        try {
            // check whether we have sdcard on the device.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mLogPath = Environment.getExternalStorageDirectory() + "/log/";
            }
        } catch (Exception e) {
            Log.e("an error occured while writing file..." + e.getMessage());
        }
    }

    /**
     * Clears isstop so the stopwatch can run, then starts streaming only when init succeeded; the
     * first tick is posted one second later.
     */
    private void startAV() {

        isstop = false;

        if (mLSMediaCapture != null) {
            if (m_liveStreamingInitFinished) {
                mLSMediaCapture.startLiveStreaming();
                m_liveStreamingOn = true;
                mHandle.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Status codes from the streaming SDK: 0 to 2 alert only after an init attempt, 4, 5 and 9
     * always alert with a single button that closes the screen, 24 marks the stream on and 25
     * handles stop completion; the other listed codes are only logged and any unlisted code is
     * ignored.
     */
    @Override
    public void handleMessage(int msg, Object object) {
        // msg is a message code sent by the live streaming SDK
        switch (msg) {
            case 0:
            case 1:
            case 2:
                if (m_liveStreamingInit) {
                    Alert.getInstance().showOne("当前网络质量较差，请退出后重新开始直播", new AlertBackLinstener() {

                        @Override
                        public void rightBtn() {
                        }

                        @Override
                        public void rightBtn(String content) {
                        }

                        @Override
                        public void oneBtn() {
                            finish();
                        }

                        @Override
                        public void middleBtn() {
                        }

                        @Override
                        public void leftBtn(String content) {
                        }

                        @Override
                        public void leftBtn() {
                        }
                    });
                }
                break;
            case 4:
                Alert.getInstance().showOne("当前网络质量较差，请退出后重新开始直播", new AlertBackLinstener() {

                    @Override
                    public void rightBtn() {
                    }

                    @Override
                    public void rightBtn(String content) {
                    }

                    @Override
                    public void oneBtn() {
                        finish();
                    }

                    @Override
                    public void middleBtn() {
                    }

                    @Override
                    public void leftBtn(String content) {
                    }

                    @Override
                    public void leftBtn() {
                    }
                });
                break;
            case 5:
                Alert.getInstance().showOne("音频处理出错，请退出后重新开始直播", new AlertBackLinstener() {

                    @Override
                    public void rightBtn() {
                    }

                    @Override
                    public void rightBtn(String content) {
                    }

                    @Override
                    public void oneBtn() {
                        finish();
                    }

                    @Override
                    public void middleBtn() {
                    }

                    @Override
                    public void leftBtn(String content) {
                    }

                    @Override
                    public void leftBtn() {
                    }
                });
                break;
            case 9:
                Alert.getInstance().showOne("直播URL非法，URL格式不符合视频云要求", new AlertBackLinstener() {

                    @Override
                    public void rightBtn() {
                    }

                    @Override
                    public void rightBtn(String content) {
                    }

                    @Override
                    public void oneBtn() {
                        finish();
                    }

                    @Override
                    public void middleBtn() {
                    }

                    @Override
                    public void leftBtn(String content) {
                    }

                    @Override
                    public void leftBtn() {
                    }
                });
                break;
            case 10:
                Log.w("test: in handleMessage, MSG_SEND_STATICS_LOG_ERROR");
                break;
            case 11:
                Log.w("test: in handleMessage, MSG_SEND_HEARTBEAT_LOG_ERROR");
                break;
            case 13:
                Log.w("test: in handleMessage, MSG_AUDIO_SAMPLE_RATE_NOT_SUPPORT_ERROR");
                break;
            case 14:
                Log.w("test: in handleMessage, MSG_AUDIO_PARAMETER_NOT_SUPPORT_BY_HARDWARE_ERROR");
                break;
            case 15:
                Log.w("test: in handleMessage, MSG_NEW_AUDIORECORD_INSTANCE_ERROR");
                break;
            case 16:
                Log.w("test: in handleMessage, MSG_AUDIO_START_RECORDING_ERROR");
                break;
            case 17:
                Log.w("test: in handleMessage, MSG_QOS_TO_STOP_LIVESTREAMING");
                break;
            case 18:
                Log.w("MSG_HW_VIDEO_PACKET_ERROR");
                break;
            case 20:
                Log.w("test: in handleMessage: MSG_WATERMARK_PIC_OUT_OF_VIDEO_ERROR");
                break;
            case 21:
                Log.w("test: in handleMessage: MSG_WATERMARK_PARA_ERROR");
                break;
            case 22:
                Log.w("test: in handleMessage: MSG_CAMERA_PREVIEW_SIZE_NOT_SUPPORT_ERROR");
                break;
            case 23:
                Log.w("test: MSG_START_PREVIEW_FINISHED");
                break;
            case 24:
                // Start confirmed, so the stream is marked on even if startAV had not set it.
                Toast.makeText(this.getApplicationContext(), "开始直播", Toast.LENGTH_LONG).show();
                m_liveStreamingOn = true;
                break;
            case 25: {
                // Stop finished: chat audio input returns, the stream is marked off and stop
                // status 1 is broadcast.
                tishi = false;
                getMessageFragment().getInputPanel().isCanAudio = true;
                Toast.makeText(this.getApplicationContext(), "停止直播已完成",
                        Toast.LENGTH_LONG).show();
                m_liveStreamingOn = false;
                mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
                sendBroadcast(mIntentLiveStreamingStopFinished);

                // Tells the team the stream ended with a JSON body holding an alert naming
                // userName and extras with msgtype liveOver and the object id; a JSON error drops
                // the notification.
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(team.getId());
                notification.setSessionType(SessionTypeEnum.Team);
                notification.setSendToOnlineUserOnly(false);
                try {
                    JSONObject json = new JSONObject();
                    json.put("alert", userName + "关闭了直播");
                    JSONObject data = new JSONObject();
                    data.put("msgtype", "liveOver");
                    data.put("objectid", objectid);
                    json.put("extras", data);
                    notification.setContent(json.toString());
                    NIMClient.getService(MsgService.class).sendCustomNotification(notification);
                } catch (Exception e) {
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Receiver for the mix volume action, built and registered in createZhiBo.
     */
    private audioMixVolumeMsgReceiver audioMixVolumeMsgReceiver = null;

    /**
     * On the earpiece route the value goes straight to the mix intensity; on the loudspeaker route
     * it is read as a 0 to 10 share of the music stream maximum, so 5 with a maximum of 15 sets 5
     * * 15 / 10 = 7, shown with the system volume UI.
     */
    public class audioMixVolumeMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 背景音乐和音效的音量可以调
            int audioMixVolumeMsg = intent.getIntExtra("AudioMixVolumeMSG", 0);
            if (mRouteMode == AUDIO_ROUTE_EARPIECE) {
                mLSMediaCapture.setMixIntensity(audioMixVolumeMsg);
            } else if (mRouteMode == AUDIO_ROUTE_LOUDERSPEAKER) {
                int iCurrVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int iMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                audioMixVolumeMsg = audioMixVolumeMsg * iMaxVolume / 10;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioMixVolumeMsg, AudioManager.FLAG_SHOW_UI);
            }

        }

    }

    /**
     * Builds the mix file path from the music directory and the intent's file name, then 2
     * resumes, 3 pauses and 4 stops the mix music when capture exists; other values only update
     * the path.
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int audioMixMsg = intent.getIntExtra("AudioMixMSG", 0);
            // 混音文件的路径
            mMixAudioFilePath = mMP3AppFileDirectory.toString() + "/" + intent.getStringExtra("AudioMixFilePathMSG");

            if (audioMixMsg == 2) {
                if (mLSMediaCapture != null)
                    mLSMediaCapture.resumePlayMusic();
            } else if (audioMixMsg == 3) {
                if (mLSMediaCapture != null)
                    mLSMediaCapture.pausePlayMusic();
            } else if (audioMixMsg == 4) {
                if (mLSMediaCapture != null)
                    mLSMediaCapture.stopPlayMusic();

            }

        }

    }


    // 监听耳机的插拔状态
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        /**
         * Headset state 0 (unplugged) selects the loudspeaker and 1 the earpiece; any other value
         * keeps the route but still pushes it to capture.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.getIntExtra("state", 0) == 0) {
                    mRouteMode = AUDIO_ROUTE_LOUDERSPEAKER;
                } else if (intent.getIntExtra("state", 0) == 1) {
                    mRouteMode = AUDIO_ROUTE_EARPIECE;
                }

                if (mLSMediaCapture != null)
                    mLSMediaCapture.setAudioRouteMode(mRouteMode);
            }

        }

        public void register() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(mHeadsetPlugReceiver, intentFilter);
        }

        /**
         * Unregisters this instance, which is the same object register added through the field.
         */
        public void unRegister() {
            unregisterReceiver(this);
        }

    }


    /**
     * Must run after mLSMediaCapture exists, since every context object is an inner instance of
     * it. Sets an audio-only RTMP output of 44.1 kHz mono 16-bit PCM encoded as AAC at 64 kbps,
     * with hardware encoding from mHardWareEncEnable and the OpenQoS setting; back camera,
     * portrait and 320x240 AVC video at 15 fps and 250 kbps are also filled in.
     */
    public void paraSet() {


        mLSLiveStreamingParaCtx = mLSMediaCapture.new LSLiveStreamingParaCtx();
        mLSLiveStreamingParaCtx.eHaraWareEncType = mLSLiveStreamingParaCtx.new HardWareEncEnable();
        mLSLiveStreamingParaCtx.eOutFormatType = mLSLiveStreamingParaCtx.new OutputFormatType();
        mLSLiveStreamingParaCtx.eOutStreamType = mLSLiveStreamingParaCtx.new OutputStreamType();

        mLSLiveStreamingParaCtx.sLSAudioParaCtx = mLSLiveStreamingParaCtx.new LSAudioParaCtx();
        mLSLiveStreamingParaCtx.sLSAudioParaCtx.codec = mLSLiveStreamingParaCtx.sLSAudioParaCtx.new LSAudioCodecType();

        mLSLiveStreamingParaCtx.sLSVideoParaCtx = mLSLiveStreamingParaCtx.new LSVideoParaCtx();
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.codec = mLSLiveStreamingParaCtx.sLSVideoParaCtx.new LSVideoCodecType();
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.cameraPosition = mLSLiveStreamingParaCtx.sLSVideoParaCtx.new CameraPosition();
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.interfaceOrientation = mLSLiveStreamingParaCtx.sLSVideoParaCtx.new CameraOrientation();


        mLSLiveStreamingParaCtx.sLSQoSParaCtx = mLSLiveStreamingParaCtx.new LSQoSParaCtx();


        mLSLiveStreamingParaCtx.sLSVideoParaCtx.cameraPosition.cameraPosition = CAMERA_POSITION_BACK;

        mLSLiveStreamingParaCtx.eOutStreamType.outputStreamType = HAVE_AUDIO;
        mLSLiveStreamingParaCtx.eOutFormatType.outputFormatType = RTMP;
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.interfaceOrientation.interfaceOrientation = CAMERA_ORIENTATION_PORTRAIT;


        mLSLiveStreamingParaCtx.sLSAudioParaCtx.samplerate = 44100;
        mLSLiveStreamingParaCtx.sLSAudioParaCtx.bitrate = 64000;
        mLSLiveStreamingParaCtx.sLSAudioParaCtx.frameSize = 2048;
        mLSLiveStreamingParaCtx.sLSAudioParaCtx.audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        mLSLiveStreamingParaCtx.sLSAudioParaCtx.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        mLSLiveStreamingParaCtx.sLSAudioParaCtx.codec.audioCODECType = LS_AUDIO_CODEC_AAC;


        mLSLiveStreamingParaCtx.eHaraWareEncType.hardWareEncEnable = mHardWareEncEnable;

        mLSLiveStreamingParaCtx.sLSQoSParaCtx.qosType = OpenQoS;
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.fps = 15;
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.bitrate = 250000;
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.codec.videoCODECType = LS_VIDEO_CODEC_AVC;
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.width = 320;
        mLSLiveStreamingParaCtx.sLSVideoParaCtx.height = 240;

    }


    /**
     * Seek bar progress sets the capture's filter strength when a capture exists.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (mLSMediaCapture != null)
            mLSMediaCapture.setFilterStrength(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Resets and stops the stopwatch, sends the main activity type 13 and unregisters the audio
     * receivers. Capture is then released one of three ways: while streaming it stops the stream
     * and any camera preview, uninitializes with false and broadcasts status 2; with only a
     * preview it uninitializes with true and broadcasts 1; after a failed init it broadcasts 1 and
     * uninitializes with true.
     */
    private void cleanZhiBo() {
        shi = 0;
        fen = 0;
        miao = 0;
        isstop = true;
        Intent openItem1 = new Intent("com.ixmevik.clip.MAIN_ACTIVITY_MSG");
        openItem1.putExtra("msgType", 13);
        sendBroadcast(openItem1);
        // Any exception ends the rest of the teardown without a message.
        try {
            if (m_liveStreamingInit) {
                m_liveStreamingInit = false;
            }

            unregisterReceiver(audioMixVolumeMsgReceiver);
            unregisterReceiver(mHeadsetPlugReceiver);
            if (mLSMediaCapture != null && m_liveStreamingOn) {
                mLSMediaCapture.stopLiveStreaming();

                if (m_startVideoCamera) {
                    mLSMediaCapture.stopVideoPreview();
                    mLSMediaCapture.destroyVideoPreview();
                }

                mLSMediaCapture.uninitLsMediaCapture(false);
                mLSMediaCapture = null;

                mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 2);
                sendBroadcast(mIntentLiveStreamingStopFinished);

            } else if (mLSMediaCapture != null && m_startVideoCamera) {
                mLSMediaCapture.stopVideoPreview();
                mLSMediaCapture.destroyVideoPreview();

                mLSMediaCapture.uninitLsMediaCapture(true);
                mLSMediaCapture = null;

                mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
                sendBroadcast(mIntentLiveStreamingStopFinished);
            } else if (m_liveStreamingInitFinished == false) {
                mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
                sendBroadcast(mIntentLiveStreamingStopFinished);
                mLSMediaCapture.uninitLsMediaCapture(true);
                mLSMediaCapture = null;
            }
            if (m_liveStreamingOn) {
                m_liveStreamingOn = false;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Registers the mix volume receiver, reads the filter flag from the launch intent, resets the
     * stream flags, builds the capture with this activity as first argument and context, fills
     * parameters, sets the trace level with the log path and registers the headset receiver.
     * initZhiBo calls it again once capture was released.
     */
    private void createZhiBo() {
        audioMixVolumeMsgReceiver = new audioMixVolumeMsgReceiver();
        IntentFilter audioMixVolumeIntentFilter = new IntentFilter();
        audioMixVolumeIntentFilter.addAction("AudioMixVolume");
        this.registerReceiver(audioMixVolumeMsgReceiver, audioMixVolumeIntentFilter);

        mUseFilter = this.getIntent().getBooleanExtra("filter", false);

        m_liveStreamingOn = false;
        m_tryToStopLivestreaming = false;

        mContext = this;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mLSMediaCapture = new lsMediaCapture(this, mContext, 0, 0, mUseFilter);


        // Must follow construction, since paraSet creates its objects as inner instances of the
        // capture.
        paraSet();


        getLogPath();
        if (mLSMediaCapture != null) {

            mLSMediaCapture.setTraceLevel(mLogLevel, mLogPath);
        }


        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        mHeadsetPlugReceiver.register();

    }

}
