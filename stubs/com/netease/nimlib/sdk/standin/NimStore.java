/*
 * Stand-in for the NetEase NIM IM SDK (not served): its servers and its local data in one
 * in-memory store shared by everything in this JVM. The app's back-end stand-in calls the public
 * static methods below as the real app server calls the NIM server API (register an account with
 * its token, create teams, add and remove members, send messages as a user); the app reaches the
 * same data through NIMClient.getService(...). Events for the logged-in account reach its
 * observers on the main looper.
 */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NimStore {
    static final Object LOCK = new Object();

    static final Observers OBS = new Observers();
    public static final AuthServiceObserver AUTH_OBSERVER = OBS;
    public static final TeamServiceObserver TEAM_OBSERVER = OBS;
    public static final MsgServiceObserve MSG_OBSERVER = OBS;
    public static final AuthService AUTH = new AuthServiceImpl();
    public static final TeamService TEAM = new TeamServiceImpl();
    public static final MsgService MSG = new MsgServiceImpl();
    public static final UserService USER = new UserServiceImpl();

    private static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, UserImpl> users = new HashMap<>();
    private static final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    /** Message history by session key (see historyKey). */
    private static final Map<String, List<MessageImpl>> history = new HashMap<>();
    /** Recent chats: account → (session type + contact id) → entry. */
    private static final Map<String, Map<String, RecentImpl>> recents = new HashMap<>();

    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static String chattingId;
    private static SessionTypeEnum chattingType;
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig notificationConfig;
    private static long lastTime;
    private static int nextTeamId = 100001;

    private NimStore() {
    }

    // ---- for the app server stand-in (the NIM server API) ----

    /** Creates the account, or gives it a new token. Only this token logs the account in. */
    public static void registerAccount(String account, String token) {
        synchronized (LOCK) {
            tokens.put(account, token);
            if (!users.containsKey(account)) users.put(account, new UserImpl(account));
        }
    }

    public static void setUserInfo(String account, String name, String avatar) {
        synchronized (LOCK) {
            UserImpl user = users.get(account);
            if (user == null) {
                user = new UserImpl(account);
                users.put(account, user);
            }
            user.name = name;
            user.avatar = avatar;
        }
    }

    /** Creates a team owned by owner, with owner and members in it; returns its id. */
    public static String createTeam(String owner, String name, String icon, TeamTypeEnum type, Collection<String> members) {
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        if (icon != null) fields.put(TeamFieldEnum.ICON, icon);
        synchronized (LOCK) {
            return doCreateTeam(owner, fields, type, members).id;
        }
    }

    /** Adds accounts to a team; returns a ResponseCode. */
    public static int addMembers(String tid, Collection<String> accounts) {
        synchronized (LOCK) {
            try {
                doAddMembers(null, tid, accounts);
                return ResponseCode.RES_SUCCESS;
            } catch (Call.Refused r) {
                return r.code;
            }
        }
    }

    /** Takes account out of a team; returns a ResponseCode. */
    public static int removeMember(String tid, String account) {
        synchronized (LOCK) {
            try {
                doRemoveMember(null, tid, account);
                return ResponseCode.RES_SUCCESS;
            } catch (Call.Refused r) {
                return r.code;
            }
        }
    }

    public static int dismissTeam(String tid) {
        synchronized (LOCK) {
            try {
                doDismiss(null, tid);
                return ResponseCode.RES_SUCCESS;
            } catch (Call.Refused r) {
                return r.code;
            }
        }
    }

    public static int updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        synchronized (LOCK) {
            try {
                doUpdate(null, tid, field, value);
                return ResponseCode.RES_SUCCESS;
            } catch (Call.Refused r) {
                return r.code;
            }
        }
    }

    /** Sends a message (made with MessageBuilder) as account from; returns a ResponseCode. */
    public static int sendMessage(String from, IMMessage message) {
        synchronized (LOCK) {
            try {
                doSend(from, (MessageImpl) message);
                return ResponseCode.RES_SUCCESS;
            } catch (Call.Refused r) {
                return r.code;
            }
        }
    }

    /** Sends a custom notification as account from; returns a ResponseCode. */
    public static int sendNotification(String from, CustomNotification notification) {
        synchronized (LOCK) {
            try {
                doNotify(from, notification);
                return ResponseCode.RES_SUCCESS;
            } catch (Call.Refused r) {
                return r.code;
            }
        }
    }

    /** The team, or null when there is none (or it was dismissed). */
    public static Team team(String tid) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(tid);
            return t == null || t.dismissed ? null : t;
        }
    }

    public static List<TeamMember> members(String tid) {
        synchronized (LOCK) {
            TeamImpl t = teams.get(tid);
            return t == null || t.dismissed ? new ArrayList<TeamMember>() : new ArrayList<TeamMember>(t.members.values());
        }
    }

    /** The logged-in account, or null. */
    public static String account() {
        return account;
    }

    /** Forgets everything: accounts, teams, messages, the log-in and the observers. */
    public static void reset() {
        synchronized (LOCK) {
            tokens.clear();
            users.clear();
            teams.clear();
            history.clear();
            recents.clear();
            account = null;
            status = StatusCode.UNLOGIN;
            chattingId = null;
            chattingType = null;
            notificationOn = true;
            notificationConfig = null;
            nextTeamId = 100001;
            OBS.online.clear();
            OBS.teamUpdate.clear();
            OBS.teamRemove.clear();
            OBS.memberUpdate.clear();
            OBS.memberRemove.clear();
            OBS.receive.clear();
            OBS.msgStatus.clear();
            OBS.recent.clear();
            OBS.recentDeleted.clear();
            OBS.notification.clear();
        }
    }

    // ---- client state ----

    public static StatusCode status() {
        return status;
    }

    public static boolean notificationOn() {
        synchronized (LOCK) {
            return notificationOn;
        }
    }

    public static StatusBarNotificationConfig notificationConfig() {
        synchronized (LOCK) {
            return notificationConfig;
        }
    }

    /**
     * The setting is only kept so it can be read back; doSend raises no status-bar notification
     * for incoming messages, whereas the NIM SDK posts one while notifications are on.
     */
    public static void setNotification(boolean on, StatusBarNotificationConfig config) {
        synchronized (LOCK) {
            notificationOn = on;
            notificationConfig = config;
        }
    }

    static void setStatus(StatusCode code) {
        status = code;
        Observers.fire(OBS.online, code);
    }

    static LoginInfo doLogin(LoginInfo info) {
        String token = tokens.get(info.getAccount());
        if (token == null || !token.equals(info.getToken())) {
            setStatus(StatusCode.UNLOGIN);
            throw new Call.Refused(ResponseCode.RES_EUNAME);
        }
        account = info.getAccount();
        chattingId = null;
        chattingType = null;
        setStatus(StatusCode.LOGINED);
        return info;
    }

    static void doLogout() {
        account = null;
        chattingId = null;
        chattingType = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** The logged-in account; refuses with 403 when there is none. */
    static String me() {
        String me = account;
        if (me == null) throw new Call.Refused(ResponseCode.RES_EUNAUTHORIZED);
        return me;
    }

    static long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    // ---- teams (callers hold LOCK; actor null is the app server, allowed everything) ----

    static TeamImpl liveTeam(String tid) {
        TeamImpl t = tid == null ? null : teams.get(tid);
        if (t == null || t.dismissed) throw new Call.Refused(ResponseCode.RES_TEAM_ENOTEXIST);
        return t;
    }

    static List<Team> myTeams(String me) {
        List<Team> list = new ArrayList<>();
        for (TeamImpl t : teams.values()) {
            if (!t.dismissed && t.members.containsKey(me)) list.add(t);
        }
        return list;
    }

    private static void requireMember(TeamImpl t, String actor) {
        if (actor != null && !t.members.containsKey(actor)) throw new Call.Refused(ResponseCode.RES_TEAM_ENOTMEMBER);
    }

    /** Owner or manager, or any member of a Normal team when normalAllowed. */
    private static void requireManager(TeamImpl t, String actor, boolean normalAllowed) {
        if (actor == null) return;
        requireMember(t, actor);
        if (normalAllowed && t.type == TeamTypeEnum.Normal) return;
        if (t.members.get(actor).type == TeamMemberType.Normal) throw new Call.Refused(ResponseCode.RES_TEAM_ENACCESS);
    }

    private static void applyField(TeamImpl t, TeamFieldEnum field, Serializable value) {
        if (field == null || (value != null && !field.getFieldType().isInstance(value))) {
            throw new Call.Refused(ResponseCode.RES_EPARAM);
        }
        switch (field) {
            case Name:
                t.name = (String) value;
                break;
            case ICON:
                t.icon = (String) value;
                break;
            case Announcement:
                t.announcement = (String) value;
                break;
            case Introduce:
                t.introduce = (String) value;
                break;
            case BeInviteMode:
                t.beInviteMode = value == null ? TeamBeInviteModeEnum.NeedAuth : (TeamBeInviteModeEnum) value;
                break;
        }
    }

    static TeamImpl doCreateTeam(String owner, Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, Collection<String> members) {
        if (owner == null) throw new Call.Refused(ResponseCode.RES_EPARAM);
        TeamImpl t = new TeamImpl(String.valueOf(nextTeamId++), type == null ? TeamTypeEnum.Normal : type, owner, nextTime());
        if (fields != null) {
            for (Map.Entry<TeamFieldEnum, Serializable> e : fields.entrySet()) applyField(t, e.getKey(), e.getValue());
        }
        t.members.put(owner, new MemberImpl(t.id, owner, TeamMemberType.Owner, t.createTime));
        if (members != null) {
            for (String acc : members) {
                if (acc != null && !t.members.containsKey(acc)) {
                    t.members.put(acc, new MemberImpl(t.id, acc, TeamMemberType.Normal, t.createTime));
                }
            }
        }
        teams.put(t.id, t);
        if (account != null && t.members.containsKey(account)) teamChanged(t);
        return t;
    }

    static void doAddMembers(String actor, String tid, Collection<String> accounts) {
        TeamImpl t = liveTeam(tid);
        requireMember(t, actor);
        if (accounts == null || accounts.isEmpty()) throw new Call.Refused(ResponseCode.RES_EPARAM);
        boolean meAdded = false;
        List<TeamMember> added = new ArrayList<>();
        long now = nextTime();
        for (String acc : accounts) {
            if (acc == null || t.members.containsKey(acc)) continue;
            MemberImpl m = new MemberImpl(t.id, acc, TeamMemberType.Normal, now);
            t.members.put(acc, m);
            added.add(m);
            if (acc.equals(account)) meAdded = true;
        }
        if (added.isEmpty() || account == null || !t.members.containsKey(account)) return;
        Observers.fire(OBS.memberUpdate, meAdded ? new ArrayList<TeamMember>(t.members.values()) : added);
        teamChanged(t);
    }

    static void doRemoveMember(String actor, String tid, String acc) {
        TeamImpl t = liveTeam(tid);
        MemberImpl m = t.members.get(acc);
        if (m == null) throw new Call.Refused(ResponseCode.RES_TEAM_ENOTMEMBER);
        if (actor != null && !actor.equals(acc)) {
            requireManager(t, actor, false);
            if (m.type != TeamMemberType.Normal && t.members.get(actor).type != TeamMemberType.Owner) {
                throw new Call.Refused(ResponseCode.RES_TEAM_ENACCESS);
            }
        }
        if (m.type == TeamMemberType.Owner && t.type == TeamTypeEnum.Advanced) {
            // The owner of an advanced team dismisses it rather than leaving.
            throw new Call.Refused(ResponseCode.RES_TEAM_ENACCESS);
        }
        t.members.remove(acc);
        m.inTeam = false;
        if (account == null) return;
        if (acc.equals(account)) {
            Observers.fire(OBS.teamRemove, (Team) t);
        } else if (t.members.containsKey(account)) {
            Observers.fire(OBS.memberRemove, (TeamMember) m);
            teamChanged(t);
        }
    }

    static void doDismiss(String actor, String tid) {
        TeamImpl t = liveTeam(tid);
        if (actor != null) {
            requireMember(t, actor);
            if (t.members.get(actor).type != TeamMemberType.Owner) throw new Call.Refused(ResponseCode.RES_TEAM_ENACCESS);
        }
        boolean mine = account != null && t.members.containsKey(account);
        t.dismissed = true;
        for (MemberImpl m : t.members.values()) m.inTeam = false;
        if (mine) Observers.fire(OBS.teamRemove, (Team) t);
    }

    static void doUpdate(String actor, String tid, TeamFieldEnum field, Serializable value) {
        TeamImpl t = liveTeam(tid);
        requireManager(t, actor, field == TeamFieldEnum.Name || field == TeamFieldEnum.ICON);
        applyField(t, field, value);
        if (account != null && t.members.containsKey(account)) teamChanged(t);
    }

    private static void teamChanged(TeamImpl t) {
        Observers.fire(OBS.teamUpdate, Collections.<Team>singletonList(t));
    }

    // ---- messages (callers hold LOCK) ----

    private static String historyKey(String viewer, SessionTypeEnum type, String sessionId) {
        if (type == SessionTypeEnum.Team) return "Team:" + sessionId;
        String a = viewer.compareTo(sessionId) <= 0 ? viewer : sessionId;
        String b = a.equals(viewer) ? sessionId : viewer;
        return "P2P:" + a + "|" + b;
    }

    private static Map<String, RecentImpl> recentsOf(String acc) {
        Map<String, RecentImpl> map = recents.get(acc);
        if (map == null) {
            map = new HashMap<>();
            recents.put(acc, map);
        }
        return map;
    }

    private static boolean chatting(String contactId, SessionTypeEnum type) {
        return contactId.equals(chattingId) && type == chattingType;
    }

    static void doSend(String from, MessageImpl m) {
        if (from == null) throw new Call.Refused(ResponseCode.RES_EUNAUTHORIZED);
        if (m.sessionId == null || m.msgType == MsgTypeEnum.undef) throw new Call.Refused(ResponseCode.RES_EPARAM);
        List<String> parts = new ArrayList<>();
        if (m.sessionType == SessionTypeEnum.Team) {
            TeamImpl t = liveTeam(m.sessionId);
            requireMember(t, from);
            parts.addAll(t.members.keySet());
        } else if (m.sessionType == SessionTypeEnum.P2P) {
            if (!tokens.containsKey(m.sessionId)) throw new Call.Refused(ResponseCode.RES_ENONEXIST);
            parts.add(from);
            if (!from.equals(m.sessionId)) parts.add(m.sessionId);
        } else {
            throw new Call.Refused(ResponseCode.RES_EPARAM);
        }
        m.fromAccount = from;
        m.time = nextTime();
        m.status = MsgStatusEnum.success;
        // Of the config only enableHistory and enableUnreadCount are read here; the NIM SDK also
        // acts on its push and roaming switches, which this store ignores.
        CustomMessageConfig c = m.config;
        if (c == null || c.enableHistory) {
            String key = historyKey(from, m.sessionType, m.sessionId);
            List<MessageImpl> list = history.get(key);
            if (list == null) {
                list = new ArrayList<>();
                history.put(key, list);
            }
            list.add(m);
        }
        for (String p : parts) {
            String contact = m.sessionType == SessionTypeEnum.Team || p.equals(from) ? m.sessionId : from;
            String key = m.sessionType + ":" + contact;
            RecentImpl r = recentsOf(p).get(key);
            if (r == null) {
                r = new RecentImpl(contact, m.sessionType);
                recentsOf(p).put(key, r);
            }
            r.last = m;
            boolean isMe = p.equals(account);
            if (!p.equals(from) && (c == null || c.enableUnreadCount) && !(isMe && chatting(contact, m.sessionType))) {
                r.unread++;
            }
            if (isMe) Observers.fire(OBS.recent, Collections.<RecentContact>singletonList(r));
        }
        if (account != null && parts.contains(account)) {
            if (from.equals(account)) {
                Observers.fire(OBS.msgStatus, (IMMessage) m);
            } else {
                Observers.fire(OBS.receive, Collections.<IMMessage>singletonList(m));
            }
        }
    }

    static void doNotify(String from, CustomNotification n) {
        if (from == null) throw new Call.Refused(ResponseCode.RES_EUNAUTHORIZED);
        List<String> to = new ArrayList<>();
        if (n.getSessionType() == SessionTypeEnum.Team) {
            TeamImpl t = liveTeam(n.getSessionId());
            requireMember(t, from);
            to.addAll(t.members.keySet());
        } else if (n.getSessionType() == SessionTypeEnum.P2P && n.getSessionId() != null) {
            if (!tokens.containsKey(n.getSessionId())) throw new Call.Refused(ResponseCode.RES_ENONEXIST);
            to.add(n.getSessionId());
        } else {
            throw new Call.Refused(ResponseCode.RES_EPARAM);
        }
        n.setFromAccount(from);
        n.setTime(nextTime());
        // Only the logged-in account is online here; a sender never receives its own notification.
        if (account != null && !account.equals(from) && to.contains(account)) Observers.fire(OBS.notification, n);
    }

    static List<IMMessage> doQuery(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        String me = me();
        if (anchor == null || anchor.getSessionId() == null) throw new Call.Refused(ResponseCode.RES_EPARAM);
        List<MessageImpl> all = history.get(historyKey(me, anchor.getSessionType(), anchor.getSessionId()));
        List<IMMessage> picked = new ArrayList<>();
        if (all == null) return picked;
        boolean empty = anchor.getMsgType() == MsgTypeEnum.undef;
        long time = anchor.getTime();
        if (direction == QueryDirectionEnum.QUERY_NEW) {
            for (int i = 0; i < all.size() && picked.size() < limit; i++) {
                MessageImpl m = all.get(i);
                if (m.time > time || (empty && m.time == time)) picked.add(m);
            }
        } else {
            for (int i = all.size() - 1; i >= 0 && picked.size() < limit; i--) {
                MessageImpl m = all.get(i);
                if (m.time < time || (empty && m.time == time)) picked.add(m);
            }
            Collections.reverse(picked);
        }
        if (!asc) Collections.reverse(picked);
        return picked;
    }

    static List<RecentContact> doRecents() {
        List<RecentContact> list = new ArrayList<RecentContact>(recentsOf(me()).values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    static void doDeleteRecent(RecentContact recent) {
        String me = account;
        if (me == null || recent == null) return;
        RecentImpl r = recentsOf(me).remove(recent.getSessionType() + ":" + recent.getContactId());
        if (r != null) Observers.fire(OBS.recentDeleted, (RecentContact) r);
    }

    static int doUnreadTotal() {
        String me = account;
        if (me == null) return 0;
        int sum = 0;
        for (RecentImpl r : recentsOf(me).values()) sum += r.unread;
        return sum;
    }

    static void doClearUnread(String contactId, SessionTypeEnum type) {
        String me = account;
        if (me == null || contactId == null) return;
        RecentImpl r = recentsOf(me).get(type + ":" + contactId);
        if (r != null && r.unread > 0) {
            r.unread = 0;
            Observers.fire(OBS.recent, Collections.<RecentContact>singletonList(r));
        }
    }

    static void doSetChatting(String contactId, SessionTypeEnum type) {
        boolean one = contactId != null && !MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(contactId);
        chattingId = one ? contactId : null;
        chattingType = one ? type : null;
        if (one) doClearUnread(contactId, type);
    }
}
