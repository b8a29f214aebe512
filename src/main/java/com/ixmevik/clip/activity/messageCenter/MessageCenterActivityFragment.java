/*
 * Shows the message center from cached counts and refreshes them from the server. On each resume
 * it first draws the three message rows from LocalPreferences. It then asks the server for the
 * newest message of each kind. Each answer is stored back in LocalPreferences, the rows are
 * redrawn, and the home badge is told to reread. Taps open a message list by kind, the chat lists,
 * or the user's groups.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.group.GroupListActivity;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.MsgLeaveListResponse;
import com.ixmevik.clip.bean.MsgOrderListResponse;
import com.ixmevik.clip.bean.MsgSystemListResponse;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * "消息中心" 界面: one row per message kind (leave, order, system) with its count and its newest
 * message, each opening MessageContainerActivity with that "type". The counts and last infos are
 * kept in LocalPreferences, where the home tab's badge reads them. Two more rows lead to the chats:
 * the recent one-to-one chats and the group chats; the last one to the user's groups (我的群组).
 */
public class MessageCenterActivityFragment extends FragmentBase implements View.OnClickListener {

    /**
     * These strings pick the branch in getLastMsg and are also the "type" extra given to
     * MessageContainerActivity.
     */
    static final String LEAVE = "leave";
    static final String ORDER = "order";
    static final String SYSTEM = "system";

    /**
     * Set in onCreateView; bindCounts and getLastMsg's redraw run only after that.
     */
    TextView mLeaveCount, mLeaveLastInfo, mOrderCount, mOrderLastInfo, mSystemCount, mSystemLastInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center, container, false);
        mLeaveCount = (TextView) view.findViewById(R.id.leaveMsgCount);
        mLeaveLastInfo = (TextView) view.findViewById(R.id.leaveMsgLastInfo);
        mOrderCount = (TextView) view.findViewById(R.id.orderMsgCount);
        mOrderLastInfo = (TextView) view.findViewById(R.id.orderMsgLastInfo);
        mSystemCount = (TextView) view.findViewById(R.id.systemMsgCount);
        mSystemLastInfo = (TextView) view.findViewById(R.id.systemMsgLastInfo);
        view.findViewById(R.id.actionbar_back).setOnClickListener(this);
        view.findViewById(R.id.leaveMsgRoot).setOnClickListener(this);
        view.findViewById(R.id.orderMsgRoot).setOnClickListener(this);
        view.findViewById(R.id.systemMsgRoot).setOnClickListener(this);
        view.findViewById(R.id.recentChatRoot).setOnClickListener(this);
        view.findViewById(R.id.groupChatRoot).setOnClickListener(this);
        view.findViewById(R.id.myGroupsRoot).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached values are drawn first, so the rows show something before any answer arrives.
        // Each of the three requests below redraws all three rows when it succeeds.
        bindCounts();
        getLastMsg(LEAVE);
        getLastMsg(ORDER);
        getLastMsg(SYSTEM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.leaveMsgRoot:
                gotoMessageContainer(LEAVE);
                break;
            case R.id.orderMsgRoot:
                gotoMessageContainer(ORDER);
                break;
            case R.id.systemMsgRoot:
                gotoMessageContainer(SYSTEM);
                break;
            case R.id.recentChatRoot:
                startActivity(YunXinSessionListActivity.class);
                break;
            case R.id.groupChatRoot:
                startActivity(YunXinSessionGroupListActivity.class);
                break;
            case R.id.myGroupsRoot:
                startActivity(GroupListActivity.class);
                break;
        }
    }

    public void gotoMessageContainer(String type) {
        Intent mIntent = new Intent(getActivity(), MessageContainerActivity.class);
        mIntent.putExtra("type", type);
        startActivity(mIntent);
        // The slide animation applies to the activity just started.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /** Shows the counts and last infos kept in LocalPreferences. */
    public void bindCounts() {
        bindRow(mLeaveCount, mLeaveLastInfo, LocalPreferences.getLeaveMsgCount(), LocalPreferences.getLeaveMsgLastInfo());
        bindRow(mOrderCount, mOrderLastInfo, LocalPreferences.getOrderMsgCount(), LocalPreferences.getOrderMsgLastInfo());
        bindRow(mSystemCount, mSystemLastInfo, LocalPreferences.getSystemMsgCount(), LocalPreferences.getSystemMsgLastInfo());
    }

    /**
     * Caps the badge text: a count of 150 shows "99+", 99 shows "99", and 0 or less hides the
     * badge. An empty last info shows the msg_center_none text.
     */
    private void bindRow(TextView countTV, TextView lastInfoTV, int count, String lastInfo) {
        countTV.setText(count > 99 ? "99+" : "" + count);
        countTV.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        lastInfoTV.setText(TextUtils.isEmpty(lastInfo) ? getString(R.string.msg_center_none) : lastInfo);
    }

    /**
     * Asks for the first row of one kind: the answer's count is the number of that kind, the row
     * is the newest. Both are kept, the rows shown again and the home badge told to update.
     */
    public void getLastMsg(final String type) {
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getLastMsg " + type + "--->" + ret);
                    Gson gson = new Gson();
                    CommonResponse response;
                    String count;
                    String lastInfo = "";
                    if (LEAVE.equals(type)) {
                        MsgLeaveListResponse leave = gson.fromJson(ret, MsgLeaveListResponse.class);
                        response = leave;
                        // count stays a string here and is parsed only after the code check.
                        count = leave.count;
                        // The first row of the answer's info list is taken as the newest message;
                        // an empty list leaves lastInfo as "".
                        if (leave.getInfo().size() > 0) lastInfo = leave.getInfo().get(0).title;
                    } else if (ORDER.equals(type)) {
                        MsgOrderListResponse order = gson.fromJson(ret, MsgOrderListResponse.class);
                        response = order;
                        count = order.count;
                        if (order.getInfo().size() > 0) lastInfo = order.getInfo().get(0).title;
                    } else {
                        MsgSystemListResponse system = gson.fromJson(ret, MsgSystemListResponse.class);
                        response = system;
                        count = system.count;
                        if (system.getInfo().size() > 0) lastInfo = system.getInfo().get(0).title;
                    }
                    // A non-zero code returns before anything is stored, so the cached count and
                    // last info stay as they were.
                    if (response.code != 0) {
                        return;
                    }
                    // An empty count reads as 0, and "12" becomes 12. A non-numeric count throws
                    // and ends in the catch below, so nothing is stored.
                    int number = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
                    if (LEAVE.equals(type)) {
                        LocalPreferences.setLeaveMsgCount(number);
                        LocalPreferences.setLeaveMsgLastInfo(lastInfo);
                    } else if (ORDER.equals(type)) {
                        LocalPreferences.setOrderMsgCount(number);
                        LocalPreferences.setOrderMsgLastInfo(lastInfo);
                    } else {
                        LocalPreferences.setSystemMsgCount(number);
                        LocalPreferences.setSystemMsgLastInfo(lastInfo);
                    }
                    // The preferences are updated even when the fragment is gone; only the redraw
                    // and the badge broadcast need the fragment attached.
                    if (isAdded()) {
                        bindCounts();
                        // The home badge reads the counts just stored, so this broadcast must
                        // follow the setters above.
                        getActivity().sendBroadcast(new Intent(Constant.INTENT_ACTION.REFRESH_HOME_TOP_MSGCOUNT));
                    }
                } catch (Exception e) {
                    // Parse and decoding errors are only printed; the rows keep their earlier
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only logs, and the cached values stay on screen.
                LogUtils.i("getLastMsg " + type + " failed");
            }
        });
        // The same handler serves all three kinds; type picks both the request here and the
        // parsing branch in onSuccess.
        if (LEAVE.equals(type)) {
            api.getLeaveMsg("1", "1");
        } else if (ORDER.equals(type)) {
            api.getOrderMsg("1", "1");
        } else {
            api.getSystemMsg("1", "1");
        }
    }
}
