/* Stand-in for the NetEase NIM IM SDK (not served): a stored team member. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

final class MemberImpl implements TeamMember {
    final String tid;
    final String account;
    TeamMemberType type;
    String teamNick;
    boolean inTeam = true;
    final long joinTime;

    MemberImpl(String tid, String account, TeamMemberType type, long joinTime) {
        this.tid = tid;
        this.account = account;
        this.type = type;
        this.joinTime = joinTime;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public TeamMemberType getType() {
        return type;
    }

    @Override
    public String getTeamNick() {
        return teamNick;
    }

    @Override
    public boolean isInTeam() {
        return inTeam;
    }

    @Override
    public long getJoinTime() {
        return joinTime;
    }
}
