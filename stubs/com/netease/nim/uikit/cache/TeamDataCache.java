/* Stand-in for the NetEase NIM UIKit (not served): teams and members as the IM SDK holds them,
 * with observers that hear of their changes. */
package com.netease.nim.uikit.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.standin.NimStore;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps no cache of its own, so each look-up asks the SDK's TeamService again. The NIM UIKit's
 * TeamDataCache instead holds teams and members in memory maps and keeps them current from the
 * SDK's observers.
 */
public class TeamDataCache {
    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(TeamMember member);
    }

    private static final TeamDataCache INSTANCE = new TeamDataCache();

    private final List<TeamDataChangedObserver> teamObservers = new CopyOnWriteArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new CopyOnWriteArrayList<>();

    private final Observer<List<Team>> teamUpdate = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            for (TeamDataChangedObserver o : teamObservers) o.onUpdateTeams(teams);
        }
    };
    private final Observer<Team> teamRemove = new Observer<Team>() {
        @Override
        public void onEvent(Team team) {
            for (TeamDataChangedObserver o : teamObservers) o.onRemoveTeam(team);
        }
    };
    private final Observer<List<TeamMember>> memberUpdate = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            for (TeamMemberDataChangedObserver o : memberObservers) o.onUpdateTeamMember(members);
        }
    };
    private final Observer<TeamMember> memberRemove = new Observer<TeamMember>() {
        @Override
        public void onEvent(TeamMember member) {
            for (TeamMemberDataChangedObserver o : memberObservers) o.onRemoveTeamMember(member);
        }
    };

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    private static TeamServiceObserver sdk() {
        return NIMClient.getService(TeamServiceObserver.class);
    }

    /** The team, or null when the SDK knows none by that id. */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                if (callback != null) callback.onResult(code == ResponseCode.RES_SUCCESS && team != null, team);
            }
        });
    }

    /**
     * Hooks the SDK's team observers on every registration. The UIKit hooks them once, when its
     * data caches are built.
     */
    public void registerTeamDataChangedObserver(TeamDataChangedObserver o) {
        if (o != null && !teamObservers.contains(o)) teamObservers.add(o);
        sdk().observeTeamUpdate(teamUpdate, true);
        sdk().observeTeamRemove(teamRemove, true);
    }

    public void unregisterTeamDataChangedObserver(TeamDataChangedObserver o) {
        teamObservers.remove(o);
    }

    /**
     * Hooks the SDK's member observers on every registration. The UIKit hooks them once, when its
     * data caches are built.
     */
    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        if (o != null && !memberObservers.contains(o)) memberObservers.add(o);
        sdk().observeMemberUpdate(memberUpdate, true);
        sdk().observeMemberRemove(memberRemove, true);
    }

    public void unregisterTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
    }

    /** The member's name in the team, or "我" for the logged-in account. */
    public String getTeamMemberDisplayName(String tid, String account) {
        if (account != null && account.equals(NimStore.account())) {
            return "我";
        }
        return getDisplayNameWithoutMe(tid, account);
    }

    /** The member's team nickname, else the name of the account, else the account. */
    public String getDisplayNameWithoutMe(String tid, String account) {
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(tid, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return account;
    }
}
