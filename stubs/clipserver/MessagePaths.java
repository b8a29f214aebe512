/* Part of the app server stand-in (see AppServer): the paths of the message screens. */
package clipserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import static clipserver.AppServer.answer;

class MessagePaths {
    static void register(AppServer server) {
        server.on("/App/Message/get_leave_message", r -> list(r, MessageData.LEAVE));
        server.on("/App/Message/get_order_message", r -> list(r, MessageData.ORDER));
        server.on("/App/Message/get_sys_message", r -> list(r, MessageData.SYSTEM));
        // Removes one message of the caller's; nobody else's list changes.
        server.on("/App/Message/delete_message", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            if (!r.store.area(MessageData.class).delete(user.userid, r.get("id"))) return answer(1, "消息不存在");
            return answer(0, "删除成功");
        });
    }

    /**
     * One page (page from 1, size rows) of the caller's messages of one kind, newest first, with
     * count the number of the unread ones. A page of the list marks its rows read; the hub's look-up
     * of the newest row alone (size 1) marks nothing.
     */
    private static Object list(AppServer.Request r, String kind) {
        Store.User user = r.user();
        if (user == null) return answer(401, "请先登录");
        List<MessageData.Message> all = r.store.area(MessageData.class).of(user.userid, kind);
        int page = number(r.get("page"), 1), size = number(r.get("size"), 10);
        List<MessageData.Message> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && rows.size() < size; i++) rows.add(all.get(i));
        int unread = 0;
        for (MessageData.Message m : all) if ("0".equals(m.isread)) unread++;
        String json = new Gson().toJson(answer(0, "", "count", String.valueOf(unread), "info", rows));
        if (size > 1) for (MessageData.Message m : rows) m.isread = "1";
        return json;
    }

    private static int number(String value, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
