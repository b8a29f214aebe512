/* Part of the app server stand-in (see AppServer): the paths of the community screens. */
package clipserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static clipserver.AppServer.answer;

class CommunityPaths {
    static void register(AppServer server) {
        // A page of posts, newest first, after the post lastsfid (none: from the newest).
        server.on("/App/Sns/get_forum_list", r -> {
            CommunityData data = r.store.area(CommunityData.class);
            int size = r.get("size").matches("\\d+") ? Integer.parseInt(r.get("size")) : 10;
            List<Map<String, Object>> info = new ArrayList<>();
            for (CommunityData.Post post : data.page(r.get("lastsfid"), size)) {
                info.add(post(r, post, false));
            }
            return answer(0, "", "count", String.valueOf(data.posts.size()), "info", info);
        });
        // One post with its images and comments.
        server.on("/App/Sns/get_forum_info", r -> {
            CommunityData.Post post = r.store.area(CommunityData.class).byId(r.get("sfid"));
            if (post == null) return answer(1, "该动态不存在");
            post.views++;
            return answer(0, "", "info", post(r, post, true));
        });
        server.on("/App/Sns/send_content", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            List<CommunityData.Image> images = new ArrayList<>();
            try {
                JsonElement parsed = r.get("viewimg").isEmpty() ? new JsonArray() : new JsonParser().parse(r.get("viewimg"));
                for (JsonElement e : parsed.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    String url = o.has("imageurl") && !o.get("imageurl").isJsonNull() ? o.get("imageurl").getAsString() : "";
                    String thumb = o.has("thumburl") && !o.get("thumburl").isJsonNull() ? o.get("thumburl").getAsString() : "";
                    // Pictures whose upload failed come without a URL; they are left out.
                    if (!url.isEmpty()) images.add(CommunityData.image(url, thumb));
                }
            } catch (RuntimeException e) {
                return answer(1, "图片信息不正确");
            }
            String text = r.get("content").trim();
            if (text.isEmpty() && images.isEmpty()) return answer(1, "请填写内容或者选择至少一张照片");
            r.store.area(CommunityData.class).add(user.userid, text, images);
            return answer(0, "发布成功");
        });
        server.on("/App/Sns/send_comment", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            CommunityData data = r.store.area(CommunityData.class);
            CommunityData.Post post = data.byId(r.get("sfid"));
            if (post == null) return answer(1, "该动态不存在");
            if (r.get("content").isEmpty()) return answer(1, "请先填写评论内容");
            String toUserid = r.get("touserid");
            String toUserName = toUserid.isEmpty() ? "" : r.get("tousername");
            data.comment(post, user.userid, r.get("content"), toUserid, toUserName);
            return answer(0, "发送评论成功");
        });
        // Likes the post for the caller, or takes the like back: a like counts once per user.
        server.on("/App/Sns/send_good", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            CommunityData data = r.store.area(CommunityData.class);
            CommunityData.Post post = data.byId(r.get("sfid"));
            if (post == null) return answer(1, "该动态不存在");
            boolean liked = data.toggleLike(post, user.userid);
            return answer(0, liked ? "点赞成功" : "取消点赞", "isgood", liked ? "1" : "0",
                    "total_good", String.valueOf(post.likers.size()));
        });
    }

    /** A post in the shape of CommunityListResponse.CommunityBean, as the caller sees it. */
    private static Map<String, Object> post(AppServer.Request r, CommunityData.Post post, boolean withComments) {
        Store.User author = r.store.userById(post.userid);
        Store.User caller = r.user();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("sf_id", post.id);
        bean.put("user_id", post.userid);
        bean.put("user_name", name(author));
        bean.put("user_headimg", author == null ? "" : author.head_image);
        bean.put("content_text", post.text);
        bean.put("isgood", caller != null && post.likers.contains(caller.userid) ? "1" : "0");
        bean.put("add_time", post.time);
        bean.put("total_good", String.valueOf(post.likers.size()));
        bean.put("total_comment", String.valueOf(post.comments.size()));
        bean.put("total_view", String.valueOf(post.views));
        List<Map<String, Object>> images = new ArrayList<>();
        for (CommunityData.Image image : post.images) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageurl", image.imageurl);
            m.put("thumburl", image.thumburl);
            images.add(m);
        }
        bean.put("images_list", images);
        if (withComments) {
            List<Map<String, Object>> comments = new ArrayList<>();
            for (CommunityData.Comment c : post.comments) {
                Store.User writer = r.store.userById(c.userid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("comment_id", c.id);
                m.put("user_id", c.userid);
                m.put("user_name", name(writer));
                m.put("user_headimg", writer == null ? "" : writer.head_image);
                m.put("content_text", c.text);
                m.put("add_time", c.time);
                m.put("to_user_id", c.toUserid);
                m.put("to_user_name", c.toUserName);
                comments.add(m);
            }
            bean.put("comment_list", comments);
        }
        return bean;
    }

    /** The user's nickname, or the phone number with its middle hidden when there is none. */
    private static String name(Store.User user) {
        if (user == null) return "";
        if (user.nickname != null && !user.nickname.isEmpty()) return user.nickname;
        String m = user.mobile == null ? "" : user.mobile;
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }
}
