/* Stand-in for the NetEase NIM UIKit (not served): the messages of a team chat; sending needs the
 * user to be in the team. */
package com.netease.nim.uikit.session.fragment;

import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageFragment extends MessageFragment {
    private Team team;
    private int openWheel;
    private int modeLevel;

    public TeamMessageFragment() {
    }

    /** The team, with the turntable's state (whether the wheel is open, the model's level). */
    public void setTeam(Team team, int openWheel, int modeLevel) {
        this.team = team;
        this.openWheel = openWheel;
        this.modeLevel = modeLevel;
    }

    public void refreshMessageList() {
        if (getMessageListPanel() != null) {
            getMessageListPanel().refreshMessageList();
        }
    }

    @Override
    protected boolean isAllowSendMessage(IMMessage message) {
        if (team == null || !team.isMyTeam()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.team_send_message_not_allow, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }
}
