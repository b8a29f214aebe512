/*
 * Lets the user choose team members for a directed red packet and give each chosen member an
 * amount. onCreate reads the team id, packet count, total amount and a map of preset amounts from
 * the intent, then sets up the list and asks the team service for the members. When the query
 * returns, each member becomes an AppointMember with its preset amount and is pre-selected if it
 * has one. The search box filters that full list by name. Save checks how many members are
 * selected and what their amounts add up to, then posts the selection on EventBus and closes.
 */
package com.ixmevik.clip.activity.redPacket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.adapter.AppointRedPacketAdapter;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.AppointMember;
import com.ixmevik.clip.bean.MessageEvent;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 专指定向红包
 */
public class AppointRedPacketActivity extends SwipeBackActivityBase implements AppointRedPacketAdapter.OnItemClickEventListener, TextWatcher {


    @BindView(R.id.actionbar_back)
    ImageView mActionbarBack;
    @BindView(R.id.actionbar_save)
    TextView mActionbarSave;
    @BindView(R.id.et_red_packet_research)
    EditText mEtRedPacketResearch;
    @BindView(R.id.recycler_view_appoint_red_packet)
    RecyclerView mRecyclerViewAppointRedPacket;
    @BindView(R.id.change_root)
    FrameLayout change_root;
    private AppointRedPacketAdapter mAdapter;

    /**
     * Holds the full member list from the team query; search results are new lists filtered from
     * it, so it is never shortened by filtering.
     */
    private List<AppointMember> mMemberList = new ArrayList<>();

    /**
     * Created during activity construction, so it runs on that thread's looper; it lets the query
     * callback request a full list refresh.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets Handler's own handleMessage run as well after the refresh.
            mAdapter.notifyDataSetChanged();
            return false;
        }
    });

    private String teamId;
    /**
     * Maps account to preset amount; onCreate replaces this empty map with the "uab" extra.
     */
    private Map<String, String> memberCounts = new HashMap<>();
    /**
     * Returns true only for a non-empty string made wholly of ASCII digits, scanning from the last
     * character; "12" and "007" pass, while "", "-3" and "1.5" fail.
     */
    public boolean isInteger(String value) {
        if (value != null && value.length() > 0) {
            for (int i = value.length(); --i >= 0; ) {
                int chr = value.charAt(i);
                if (chr < 48 || chr > 57)
                    return false;
            }
            return true;
        } else
            return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_red_packet);
        ButterKnife.bind(this);
        teamId = getIntent().getStringExtra("teamId");
        // Non-numeric or missing counts become 0, so every save with a selection then fails the
        // count check; digit strings beyond int range still pass isInteger and make parseInt
        // throw.
        redNum =  isInteger(getIntent().getStringExtra("redNum")) ? Integer.parseInt(getIntent().getStringExtra("redNum")):0;
        redmoney = Double.parseDouble(getIntent().getStringExtra("redmoney"));
        memberCounts = (Map<String, String>) getIntent().getSerializableExtra("uab");
        initEvent();
    }

    private int redNum;//红包个数
    private double redmoney;//红包金额

    private void initEvent() {
        // The adapter starts empty and is filled only once the asynchronous member query returns.
        mAdapter = new AppointRedPacketAdapter(this, new ArrayList<>());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewAppointRedPacket.setLayoutManager(mLayoutManager);
        mRecyclerViewAppointRedPacket.setAdapter(mAdapter);
        mRecyclerViewAppointRedPacket.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter.setItemClickEventListener(this);
        // The watcher is added before the query starts, so searching before the results arrive
        // filters an empty list.
        mEtRedPacketResearch.addTextChangedListener(this);
        getTeamMembers();
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_save, R.id.change_root})
    public void onClick(View view) {
        // The three bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save:
                //保存选中数据并通过EventBus发送
                if(redNum>= mAdapter.getAllSelected().size()){
                    //指定金额之和须小于红包金额
                    double redmoneyAll =0.0;
                    // Adds up the amount text of each selected member; for example 1.5 and 2 give
                    // 3.5.
                    for(int i=0;i< mAdapter.getAllSelected().size();i++){
                        redmoneyAll+=Double.parseDouble(mAdapter.getAllSelected().get(i).getCount());
                    }
                    // The comparison is strict, so with redmoney 5, a total of 3.5 passes but a
                    // total of exactly 5 is rejected.
                    if(redmoneyAll<redmoney){
                        // The event carries the adapter's selected list, and the screen closes
                        // only after a successful post.
                        EventBus.getDefault().post(new MessageEvent(mAdapter.getAllSelected()));
                        finish();
                    }else{
                        Alert.getInstance().showOne("指定金额不得大于或等于红包金额，请重新指定。");
                    }
                }else{
                    Alert.getInstance().showOne("指定人数不得大于红包个数，请重新指定。");
                }
                break;
            case R.id.change_root:
                // Tapping the root area takes the soft keyboard off the search box.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtRedPacketResearch.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * The selection is written to the data item as well as the box, so it survives when the row is
     * recycled or rebound.
     */
    @Override
    public void onCheckBoxClickListener(View view, boolean isChecked, int position) {
        ((CheckBox) view).setSelected(isChecked);
        mAdapter.getData().get(position).setSelected(isChecked);

    }

    /**
     * Typing an amount selects the row, and clearing the amount deselects it.
     */
    @Override
    public void onEditTextChangedListener(View view, String text, int position) {
        CheckBox mCbSelect = (CheckBox) view;
        if (text.isEmpty()) {
            mAdapter.getData().get(position).setSelected(false);
            mCbSelect.setSelected(false);
        } else {
            mAdapter.getData().get(position).setSelected(true);
            mCbSelect.setSelected(true);
        }

        // The check uses the old stored count, so the row is redrawn only when the text really
        // changed; the new text is saved after that.
        if (!text.equals(mAdapter.getData().get(position).getCount())) {
            mAdapter.notifyItemChanged(position);
        }
        mAdapter.getBean(position).setCount(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * Filters by case-sensitive substring match on the name. An empty query matches every member,
     * so clearing the box shows the full list again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        List<AppointMember> list = new ArrayList<>();
        for (int i = 0; i < mMemberList.size(); i++) {
            if (mMemberList.get(i).getName().contains(s.toString())) {
                list.add(mMemberList.get(i));
            }

        }
        // The adapter gets a new list, while mMemberList stays complete for the next filter.
        mAdapter.setData(list);
    }

    private void getTeamMembers() {
        // The query is asynchronous, and the callback fills mMemberList once.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                // Only result code 200 loads members; any other code leaves the list empty with no
                // message.
                if (code == 200) {
                    for (TeamMember tm : result) {
                        // An empty string means there is no preset amount, and that also sets the
                        // member's initial selected flag to false.
                        String m = "";
                        if (memberCounts.containsKey(tm.getAccount())) {
                            m = memberCounts.get(tm.getAccount());
                        }
                        mMemberList.add(new AppointMember(
                                NimUserInfoCache.getInstance().getUserInfo(tm.getAccount()).getAvatar(),
                                TeamDataCache.getInstance().getDisplayNameWithoutMe(teamId, tm.getAccount()),
                                tm.getAccount(),
                                m, !m.isEmpty()));
                        Log.w(TeamDataCache.getInstance().getTeamMemberDisplayName(teamId, TeamDataCache.getInstance().getDisplayNameWithoutMe(teamId, tm.getAccount())));
                    }
                    mAdapter.setData(mMemberList);
                    // After the data is set, the handler message causes notifyDataSetChanged to
                    // redraw the whole list.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });

    }

}
