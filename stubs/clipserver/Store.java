/* Part of the app server stand-in (see AppServer): its data, kept in memory. */
package clipserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** A file the server keeps and serves (uploaded images, made images). */
    public static class File {
        public final byte[] bytes;
        public final String type;

        public File(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public static class User {
        public String userid;
        public String mobile;
        public String token;
    }

    /** The last code issued for each phone number and purpose ("login", "register"). */
    public final Map<String, String> mobileCodes = new HashMap<>();
    public final List<User> users = new ArrayList<>();

    public User userByToken(String token) {
        for (User user : users) {
            if (user.token != null && user.token.equals(token)) return user;
        }
        return null;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
