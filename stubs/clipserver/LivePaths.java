/* Part of the app server stand-in (see AppServer): the paths of the live screens. A live channel
 * belongs to a user and a group; the app pushes to its pushUrl, and viewers play its
 * rtmpPullUrl. Only the group's creator may open one. */
package clipserver;

import java.util.LinkedHashMap;
import java.util.Map;

import static clipserver.AppServer.answer;

class LivePaths {
    static class Channel {
        String id;
        String cid;
        String name;
        String userid;
        String gid;
    }

    static class LiveData {
        final Map<String, Channel> channels = new LinkedHashMap<>();
        int next = 1;
    }

    static void register(AppServer server) {
        server.on("/App/Live/creatLiveChannel", r -> {
            Store.User me = r.user();
            if (me == null) return answer(401, "请先登录");
            String cname = r.get("cname").trim();
            String gid = r.get("gid");
            if (cname.isEmpty() || gid.isEmpty()) return answer(1, "参数错误");
            GroupPaths.Group group = r.store.area(GroupPaths.GroupData.class).groups.get(gid);
            if (group != null && !me.userid.equals(group.creator)) return answer(2, "只有群主可以发起直播");
            LiveData data = r.store.area(LiveData.class);
            Channel c = new Channel();
            c.id = String.valueOf(data.next++);
            c.cid = Long.toHexString(Double.doubleToLongBits(Math.random()));
            c.name = cname;
            c.userid = me.userid;
            c.gid = gid;
            data.channels.put(c.id, c);
            return answer(0, "", "info", info(c));
        });

        server.on("/App/Live/get_channel_info", r -> {
            Channel c = r.store.area(LiveData.class).channels.get(r.get("id"));
            if (c == null || (!r.get("cid").isEmpty() && !r.get("cid").equals(c.cid))) {
                return answer(1, "直播不存在");
            }
            return answer(0, "", "info", info(c));
        });
    }

    private static Map<String, Object> info(Channel c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("cid", c.cid);
        m.put("name", c.name);
        m.put("userid", c.userid);
        m.put("gid", c.gid);
        m.put("pushUrl", "rtmp://live.app-server.example/live/" + c.cid);
        m.put("rtmpPullUrl", "rtmp://live.app-server.example/live/" + c.cid);
        return m;
    }
}
