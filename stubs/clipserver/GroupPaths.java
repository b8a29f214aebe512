/* Part of the app server stand-in (see AppServer): the paths of the group screens. A group is a
 * team of the IM replacement (NimStore): this server creates it there and adds its members there,
 * as the real server does through the IM server's API, so the app's chat finds the same team. */
package clipserver;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.standin.NimStore;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static clipserver.AppServer.answer;

class GroupPaths {
    /** Groups each user may create: type "1" ordinary, type "2" high-rank (official users only). */
    static final int ORDINARY_QUOTA = 5;
    static final int HIGH_QUOTA = 1;
    /** Members a group may hold, by type. */
    static final int ORDINARY_MAX_USERS = 200;
    static final int HIGH_MAX_USERS = 500;
    /** Rows of one page of /App/Group/get_adduser. */
    static final int PAGE = 20;

    /** What this server keeps of a group beside the IM team. */
    static class Group {
        String id;
        String type;
        String creator;
        String addTime;
    }

    static class GroupData {
        final Map<String, Group> groups = new LinkedHashMap<>();
    }

    static void register(AppServer server) {
        server.on("/App/Group/getcreaterant", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            List<Map<String, Object>> info = new ArrayList<>();
            info.add(rant("1", "普通群", ORDINARY_QUOTA - created(r.store, me, "1")));
            info.add(rant("2", "高级群", official(me) ? HIGH_QUOTA - created(r.store, me, "2") : 0));
            return answer(0, "", "info", info);
        });

        server.on("/App/Group/add", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String name = r.get("group_name").trim();
            String type = r.get("type");
            if (name.isEmpty()) return answer(1, "请填写群名称");
            if (!"1".equals(type) && !"2".equals(type)) return answer(1, "群类型不正确");
            int quota = "1".equals(type) ? ORDINARY_QUOTA : official(me) ? HIGH_QUOTA : 0;
            if (created(r.store, me, type) >= quota) return answer(1, "建群已达上限");
            String icon = r.get("group_icon");
            NimStore.setUserInfo(me.userid, me.nickname, me.head_image);
            String tid = NimStore.createTeam(me.userid, name, icon.isEmpty() ? null : icon,
                    "1".equals(type) ? TeamTypeEnum.Normal : TeamTypeEnum.Advanced, Collections.<String>emptyList());
            Group group = new Group();
            group.id = tid;
            group.type = type;
            group.creator = me.userid;
            group.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            r.store.area(GroupData.class).groups.put(tid, group);
            return answer(0, "创建成功", "groupid", tid);
        });

        // The groups the caller is a member of, as the IM team holds them.
        server.on("/App/Group/get_list", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            List<Map<String, Object>> info = new ArrayList<>();
            for (Group group : r.store.area(GroupData.class).groups.values()) {
                Team team = NimStore.team(group.id);
                if (team == null || !isMember(group.id, me.userid)) continue;
                info.add(bean(r.store, group, team, me));
            }
            return answer(0, "", "info", info);
        });

        // Users who can still be added: everyone but the group's members, by id after lastid.
        server.on("/App/Group/get_adduser", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String gid = r.get("group_id");
            if (NimStore.team(gid) == null) return answer(1, "群不存在");
            long lastid = r.get("lastid").isEmpty() ? 0 : Long.parseLong(r.get("lastid"));
            List<Map<String, Object>> info = new ArrayList<>();
            for (Store.User user : r.store.users) {
                if (info.size() >= PAGE) break;
                if (Long.parseLong(user.userid) <= lastid || isMember(gid, user.userid)) continue;
                info.add(person(user));
            }
            return answer(0, "", "info", info);
        });

        server.on("/App/Group/addmember", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String gid = r.get("group_id");
            Group group = r.store.area(GroupData.class).groups.get(gid);
            if (group == null || NimStore.team(gid) == null) return answer(1, "群不存在");
            if (!isMember(gid, me.userid)) return answer(1, "您不是该群成员");
            Set<String> ids = new LinkedHashSet<>();
            for (String id : r.get("addid").split(",")) {
                id = id.trim();
                if (id.isEmpty() || isMember(gid, id)) continue;
                Store.User user = r.store.userById(id);
                if (user == null) return answer(1, "用户不存在");
                ids.add(id);
            }
            if (ids.isEmpty()) return answer(1, "请选择要添加的成员");
            if (NimStore.members(gid).size() + ids.size() > maxUsers(group)) return answer(1, "超过群人数上限");
            for (String id : ids) {
                Store.User user = r.store.userById(id);
                NimStore.setUserInfo(user.userid, user.nickname, user.head_image);
            }
            int code = NimStore.addMembers(gid, ids);
            return code == ResponseCode.RES_SUCCESS ? answer(0, "添加成功") : answer(1, "添加失败");
        });

        // Users whose nickname, true name or phone number holds the keyword.
        server.on("/App/User/search_user", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String keyword = r.get("keyword").trim();
            List<Map<String, Object>> info = new ArrayList<>();
            if (keyword.isEmpty()) return answer(0, "", "info", info);
            for (Store.User user : r.store.users) {
                if (user == me) continue;
                if (contains(user.nickname, keyword) || contains(user.profile.get("truename"), keyword)
                        || contains(user.mobile, keyword)) {
                    info.add(person(user));
                }
            }
            return answer(0, "", "info", info);
        });
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    private static boolean official(Store.User user) {
        return "1".equals(user.profile.get("isOfficial"));
    }

    private static int maxUsers(Group group) {
        return "1".equals(group.type) ? ORDINARY_MAX_USERS : HIGH_MAX_USERS;
    }

    private static boolean isMember(String gid, String userid) {
        for (TeamMember m : NimStore.members(gid)) {
            if (m.getAccount().equals(userid)) return true;
        }
        return false;
    }

    /** Groups of this type that the user created and that still exist. */
    private static int created(Store store, Store.User user, String type) {
        int n = 0;
        for (Group group : store.area(GroupData.class).groups.values()) {
            if (group.creator.equals(user.userid) && group.type.equals(type) && NimStore.team(group.id) != null) n++;
        }
        return n;
    }

    private static Map<String, Object> rant(String type, String name, int num) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("name", name);
        map.put("num", Math.max(0, num));
        return map;
    }

    private static Map<String, Object> person(Store.User user) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user.userid);
        map.put("nickname", user.nickname);
        map.put("head_image", user.head_image);
        String truename = user.profile.get("truename");
        map.put("truename", truename == null ? "" : truename);
        return map;
    }

    private static Map<String, Object> bean(Store store, Group group, Team team, Store.User me) {
        Store.User creator = store.userById(group.creator);
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", group.id);
        map.put("id", group.id);
        map.put("group_name", team.getName());
        map.put("group_icon", team.getIcon() == null ? "" : team.getIcon());
        map.put("group_type", group.type);
        map.put("notice", team.getAnnouncement() == null ? "" : team.getAnnouncement());
        map.put("max_user", String.valueOf(maxUsers(group)));
        map.put("have_user", String.valueOf(NimStore.members(group.id).size()));
        map.put("create_user_id", group.creator);
        map.put("create_user_name", creator == null ? "" : creator.nickname);
        map.put("state", "1");
        map.put("add_time", group.addTime);
        map.put("user_id", me.userid);
        map.put("user_name", me.nickname);
        map.put("is_manage", group.creator.equals(me.userid) ? "1" : "0");
        map.put("is_top", "0");
        map.put("messagecall", "2");
        return map;
    }
}
