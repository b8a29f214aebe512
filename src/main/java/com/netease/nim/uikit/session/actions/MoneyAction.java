/*
 * Input-panel button whose click broadcasts a main-activity message with msgType 1, carrying the
 * account, the session type value and the team id, for a receiver of that action to handle.
 */
package com.netease.nim.uikit.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

/**
 * 红包按钮：通知主界面发红包
 */

public class MoneyAction extends BaseAction {

    public MoneyAction() {
        super(R.drawable.hongbaobtn, R.string.input_panel_money);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent("com.ixmevik.clip.MAIN_ACTIVITY_MSG");
        intent.putExtra("msgType", 1);
        intent.putExtra("account", getAccount());
        intent.putExtra("sessionType", getSessionType().getValue());
        // The cast requires the hosting activity to be a TeamMessageActivity; any other host
        // throws ClassCastException here.
        intent.putExtra("teamId", ((TeamMessageActivity)getActivity()).getTeam().getId());

        getActivity().sendBroadcast(intent);
    }
}
