/* Part of the app server stand-in (see AppServer): the goods detail area's data: comments on
 * goods, each user's swap cart, and reports. Reached with store.area(GoodsDetailData.class). */
package clipserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailData {
    public static class Comment {
        public String comment_id;
        public String goods_id;
        public String user_id;
        public String content;
        public String to_user_id = "";
        public String to_user_name = "";
        public long time;
    }

    public static class Report {
        public String user_id;
        public String ref_id;
        public String type;
        public String reason;
    }

    /** All comments, oldest first. */
    public final List<Comment> comments = new ArrayList<>();
    /** Each user's cart: the goods ids in the order they were added. */
    public final Map<String, List<String>> carts = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();
    private int lastCommentId = 5000;

    public Comment addComment(String goodsId, String userId, String content, String toUserId, String toUserName) {
        Comment c = new Comment();
        c.comment_id = String.valueOf(++lastCommentId);
        c.goods_id = goodsId;
        c.user_id = userId;
        c.content = content;
        c.to_user_id = toUserId;
        c.to_user_name = toUserName;
        c.time = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    /** The goods' comments, newest first. */
    public List<Comment> commentsOf(String goodsId) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).goods_id.equals(goodsId)) list.add(comments.get(i));
        }
        return list;
    }

    public List<String> cart(String userId) {
        List<String> cart = carts.get(userId);
        if (cart == null) {
            cart = new ArrayList<>();
            carts.put(userId, cart);
        }
        return cart;
    }
}
