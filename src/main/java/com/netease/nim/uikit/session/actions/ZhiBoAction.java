/*
 * Input-panel button that broadcasts the same main-activity message as MoneyAction but with
 * msgType 2, carrying the account, the session type value and the team id. The broadcast is
 * skipped while the host TeamMessageActivity's tishi flag is true.
 */
package com.netease.nim.uikit.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.zalterix.log.alert.Alert;

public class ZhiBoAction extends BaseAction {

    public ZhiBoAction() {
        super(R.drawable.faqizhibo, R.string.input_panel_zhibo);
    }

    @Override
    public void onClick() {
        // Alert is initialised with the activity on every click, even when the tishi check then
        // sends nothing.
        Alert.getInstance().init(getActivity());
        if(!((TeamMessageActivity)getActivity()).tishi){
            Intent intent = new Intent("com.ixmevik.clip.MAIN_ACTIVITY_MSG");
            intent.putExtra("msgType", 2);
            intent.putExtra("account", getAccount());
            intent.putExtra("sessionType", getSessionType().getValue());
            intent.putExtra("teamId", ((TeamMessageActivity)getActivity()).getTeam().getId());
            getActivity().sendBroadcast(intent);
        }
    }
}
