/* Stand-in for the NetEase NIM IM SDK (not served): a stored team with its members. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a team's fields and members; getMemberCount and isMyTeam read under NimStore.LOCK, and
 * isMyTeam is true only for an undismissed team holding the non-null NimStore.account().
 */
final class TeamImpl implements Team {
    final String id;
    final TeamTypeEnum type;
    final String creator;
    final long createTime;
    String name;
    String icon;
    String announcement;
    String introduce;
    TeamBeInviteModeEnum beInviteMode = TeamBeInviteModeEnum.NeedAuth;
    boolean dismissed;
    /** The members in the team, by account, in joining order. */
    final Map<String, MemberImpl> members = new LinkedHashMap<>();

    TeamImpl(String id, TeamTypeEnum type, String creator, long createTime) {
        this.id = id;
        this.type = type;
        this.creator = creator;
        this.createTime = createTime;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public TeamTypeEnum getType() {
        return type;
    }

    @Override
    public String getAnnouncement() {
        return announcement;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public int getMemberCount() {
        synchronized (NimStore.LOCK) {
            return members.size();
        }
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public TeamBeInviteModeEnum getTeamBeInviteMode() {
        return beInviteMode;
    }

    @Override
    public boolean isMyTeam() {
        synchronized (NimStore.LOCK) {
            String me = NimStore.account();
            return !dismissed && me != null && members.containsKey(me);
        }
    }
}
