/* Part of the app server stand-in (see AppServer): the community's posts, their comments and likes. */
package clipserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CommunityData {
    public static class Image {
        public final String imageurl;
        public final String thumburl;

        Image(String imageurl, String thumburl) {
            this.imageurl = imageurl;
            this.thumburl = thumburl;
        }
    }

    public static class Comment {
        public String id;
        public String userid;
        public String text;
        public String time;
        public String toUserid;
        public String toUserName;
    }

    public static class Post {
        public String id;
        public String userid;
        public String text;
        public String time;
        public final List<Image> images = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        /** The ids of the users who like the post; each counts once. */
        public final Set<String> likers = new LinkedHashSet<>();
        public int views;
    }

    /** Oldest first; ids grow with each post. */
    public final List<Post> posts = new ArrayList<>();
    private int lastPostId;
    private int lastCommentId;

    public Post add(String userid, String text, List<Image> images) {
        Post post = new Post();
        post.id = String.valueOf(++lastPostId);
        post.userid = userid;
        post.text = text;
        post.time = now();
        post.images.addAll(images);
        posts.add(post);
        return post;
    }

    public Comment comment(Post post, String userid, String text, String toUserid, String toUserName) {
        Comment comment = new Comment();
        comment.id = String.valueOf(++lastCommentId);
        comment.userid = userid;
        comment.text = text;
        comment.time = now();
        comment.toUserid = toUserid;
        comment.toUserName = toUserName;
        post.comments.add(comment);
        return comment;
    }

    public Post byId(String id) {
        for (Post post : posts) {
            if (post.id.equals(id)) return post;
        }
        return null;
    }

    /** Newest first: up to size posts older than the one with id lastId ("" starts at the newest). */
    public List<Post> page(String lastId, int size) {
        List<Post> page = new ArrayList<>();
        boolean started = lastId.isEmpty();
        for (int i = posts.size() - 1; i >= 0 && page.size() < size; i--) {
            Post post = posts.get(i);
            if (started) {
                page.add(post);
            } else if (post.id.equals(lastId)) {
                started = true;
            }
        }
        return page;
    }

    /** Likes the post for the user, or takes the like back if there is one; true when now liked. */
    public boolean toggleLike(Post post, String userid) {
        if (post.likers.remove(userid)) return false;
        post.likers.add(userid);
        return true;
    }

    static Image image(String imageurl, String thumburl) {
        return new Image(imageurl, thumburl == null || thumburl.isEmpty() ? imageurl : thumburl);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
