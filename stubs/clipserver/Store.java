/* Part of the app server stand-in (see AppServer): its data, kept in memory. */
package clipserver;

import com.netease.nimlib.sdk.standin.NimStore;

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
        /** The token of the app's requests, and the IM token (nstoken) of the same log-in. */
        public String token;
        public String nstoken;
        public String nickname = "";
        public String head_image = "";
        public String sex = "";
        public String invitecode;
        /** The invite code of the friend who brought this user, if any. */
        public String linkcode = "";
        /** The profile was completed after registering. */
        public boolean haveinfo;
        /** The user's balance of Abi, the app's coin. */
        public java.math.BigDecimal abi = java.math.BigDecimal.ZERO;
        /** Extra profile fields, by the name the app sends them under. */
        public final Map<String, String> profile = new HashMap<>();
    }

    /** The last code issued for each phone number and purpose ("login", "register"). */
    public final Map<String, String> mobileCodes = new HashMap<>();
    public final List<User> users = new ArrayList<>();

    /** Each area's own data, made on first use: area(DonateData.class). */
    private final Map<Class<?>, Object> areas = new HashMap<>();

    public synchronized <T> T area(Class<T> type) {
        Object data = areas.get(type);
        if (data == null) {
            try {
                data = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, data);
        }
        return type.cast(data);
    }

    public User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile != null && user.mobile.equals(mobile)) return user;
        }
        return null;
    }

    public User userById(String userid) {
        for (User user : users) {
            if (user.userid.equals(userid)) return user;
        }
        return null;
    }

    /** A new user for the phone number, with its id and invite code. */
    public User addUser(String mobile) {
        User user = new User();
        user.userid = String.valueOf(10000 + users.size() + 1);
        user.mobile = mobile;
        user.invitecode = "C" + user.userid;
        users.add(user);
        return user;
    }

    /** Issues new tokens for a log-in, and registers the IM token with the IM service. */
    public User logIn(User user) {
        user.token = newToken();
        user.nstoken = newToken();
        NimStore.registerAccount(user.userid, user.nstoken);
        return user;
    }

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
