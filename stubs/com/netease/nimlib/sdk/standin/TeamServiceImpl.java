/* Stand-in for the NetEase NIM IM SDK (not served): the logged-in account's view of the teams in NimStore. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs each asynchronous call through Call.start with NimStore.LOCK held for the whole operation,
 * handing the work to NimStore methods with NimStore.me() as the acting account. The blocking
 * queries instead check NimStore.account() and give null or an empty list when it is null.
 * searchTeam returns queryTeam's result, so it fails for the same ids.
 */
final class TeamServiceImpl implements TeamService {
    /** Runs op under the store lock as a call. */
    private static <T> InvocationFuture<T> call(final Call.Op<T> op) {
        return Call.start(new Call.Op<T>() {
            @Override
            public T run() {
                synchronized (NimStore.LOCK) {
                    return op.run();
                }
            }
        });
    }

    @Override
    public InvocationFuture<Team> createTeam(final Map<TeamFieldEnum, Serializable> fields, final TeamTypeEnum type,
                                             String postscript, final List<String> members) {
        return call(new Call.Op<Team>() {
            @Override
            public Team run() {
                return NimStore.doCreateTeam(NimStore.me(), fields, type, members);
            }
        });
    }

    @Override
    public InvocationFuture<Void> addMembers(final String teamId, final List<String> accounts) {
        return call(new Call.Op<Void>() {
            @Override
            public Void run() {
                NimStore.doAddMembers(NimStore.me(), teamId, accounts);
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> removeMember(final String teamId, final String account) {
        return call(new Call.Op<Void>() {
            @Override
            public Void run() {
                NimStore.doRemoveMember(NimStore.me(), teamId, account);
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> quitTeam(final String teamId) {
        return call(new Call.Op<Void>() {
            @Override
            public Void run() {
                String me = NimStore.me();
                NimStore.doRemoveMember(me, teamId, me);
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> dismissTeam(final String teamId) {
        return call(new Call.Op<Void>() {
            @Override
            public Void run() {
                NimStore.doDismiss(NimStore.me(), teamId);
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> updateTeam(final String teamId, final TeamFieldEnum field, final Serializable value) {
        return call(new Call.Op<Void>() {
            @Override
            public Void run() {
                NimStore.doUpdate(NimStore.me(), teamId, field, value);
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Team> queryTeam(final String teamId) {
        return call(new Call.Op<Team>() {
            @Override
            public Team run() {
                NimStore.me();
                return NimStore.liveTeam(teamId);
            }
        });
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        return NimStore.account() == null ? null : NimStore.team(teamId);
    }

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        return call(new Call.Op<List<Team>>() {
            @Override
            public List<Team> run() {
                return NimStore.myTeams(NimStore.me());
            }
        });
    }

    @Override
    public List<Team> queryTeamListBlock() {
        synchronized (NimStore.LOCK) {
            String me = NimStore.account();
            return me == null ? new ArrayList<Team>() : NimStore.myTeams(me);
        }
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(final String teamId) {
        return call(new Call.Op<List<TeamMember>>() {
            @Override
            public List<TeamMember> run() {
                NimStore.me();
                return new ArrayList<TeamMember>(NimStore.liveTeam(teamId).members.values());
            }
        });
    }

    @Override
    public InvocationFuture<TeamMember> queryTeamMember(final String teamId, final String account) {
        return call(new Call.Op<TeamMember>() {
            @Override
            public TeamMember run() {
                NimStore.me();
                TeamMember m = NimStore.liveTeam(teamId).members.get(account);
                if (m == null) throw new Call.Refused(ResponseCode.RES_TEAM_ENOTMEMBER);
                return m;
            }
        });
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        synchronized (NimStore.LOCK) {
            Team t = NimStore.team(teamId);
            return t == null || NimStore.account() == null ? null : ((TeamImpl) t).members.get(account);
        }
    }

    @Override
    public InvocationFuture<Team> searchTeam(final String teamId) {
        return queryTeam(teamId);
    }
}
