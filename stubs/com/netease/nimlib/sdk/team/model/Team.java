/* Stand-in for the NetEase NIM IM SDK (not served): a team (group). */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    TeamTypeEnum getType();

    String getAnnouncement();

    String getIntroduce();

    /** The account that created (owns) the team. */
    String getCreator();

    int getMemberCount();

    long getCreateTime();

    TeamBeInviteModeEnum getTeamBeInviteMode();

    /** Whether the logged-in account is a member. */
    boolean isMyTeam();
}
