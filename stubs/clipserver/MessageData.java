/* Part of the app server stand-in (see AppServer): each user's messages (leave, order, system). */
package clipserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Messages kept per user, newest last. Other areas add to them where their events happen: a leave
 * message when someone leaves a message on a user's goods, an order message on an order event, a
 * system message for one user. The notices in messages.properties reach every user as system
 * messages the first time that user's messages are read.
 */
public class MessageData {
    public static final String LEAVE = "leave";
    public static final String ORDER = "order";
    public static final String SYSTEM = "system";

    /** One message, with the fields of the app's LeaveMsgBean, OrderMsgBean and SystemMsgBean. */
    public static class Message {
        public transient String kind;
        public String id;
        public String user_id;
        public String send_user_id;
        public String objectid;
        public String nickname;
        public String title;
        public String message;
        public String add_time;
        public String isread = "0";
        public String goods_id;
        public String goods_name;
        public String order_id;
        public String preview_image;
    }

    private int lastId;
    private final Map<String, List<Message>> byUser = new HashMap<>();

    /** The user's messages, oldest first; the server's notices are delivered on first use. */
    public List<Message> of(String userid) {
        List<Message> list = byUser.get(userid);
        if (list == null) {
            list = new ArrayList<>();
            byUser.put(userid, list);
            Properties notices = notices();
            for (int i = 1; notices.getProperty("notice." + i + ".title") != null; i++) {
                Message m = add(userid, SYSTEM, notices.getProperty("notice." + i + ".title"));
                m.message = notices.getProperty("notice." + i + ".message");
                m.add_time = notices.getProperty("notice." + i + ".time", m.add_time);
            }
        }
        return list;
    }

    /** The user's messages of one kind, newest first. */
    public List<Message> of(String userid, String kind) {
        List<Message> out = new ArrayList<>();
        List<Message> all = of(userid);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).kind.equals(kind)) out.add(all.get(i));
        }
        return out;
    }

    /** Someone (from) left a message (text) on goods of the user touserid. */
    public Message addLeave(String touserid, Store.User from, String goodsId, String goodsName, String previewImage, String text) {
        Message m = add(touserid, LEAVE, text);
        m.send_user_id = from.userid;
        m.objectid = from.userid;
        m.nickname = from.nickname;
        m.goods_id = goodsId;
        m.goods_name = goodsName;
        m.preview_image = previewImage;
        return m;
    }

    /** An event (text) on the order of the user userid. */
    public Message addOrder(String userid, String orderId, String goodsName, String previewImage, String text) {
        Message m = add(userid, ORDER, text);
        m.order_id = orderId;
        m.goods_name = goodsName;
        m.preview_image = previewImage;
        return m;
    }

    /** A system message to one user. */
    public Message addSystem(String userid, String title, String message) {
        Message m = add(userid, SYSTEM, title);
        m.message = message;
        return m;
    }

    /** Removes the user's message with that id; false when the user has none such. */
    public boolean delete(String userid, String id) {
        List<Message> list = of(userid);
        for (Message m : list) {
            if (m.id.equals(id)) return list.remove(m);
        }
        return false;
    }

    private Message add(String userid, String kind, String title) {
        Message m = new Message();
        m.kind = kind;
        m.id = String.valueOf(++lastId);
        m.user_id = userid;
        m.title = title;
        m.add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        of(userid).add(m);
        return m;
    }

    private static Properties notices() {
        Properties notices = new Properties();
        try (InputStream in = MessageData.class.getResourceAsStream("messages.properties")) {
            notices.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return notices;
    }
}
