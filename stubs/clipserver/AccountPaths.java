/* Part of the app server stand-in (see AppServer): the paths of the account screens. */
package clipserver;

import com.netease.nimlib.sdk.standin.NimStore;

import java.util.LinkedHashMap;
import java.util.Map;

import static clipserver.AppServer.answer;

class AccountPaths {
    static void register(AppServer server) {
        // Log in with phone and SMS code: issues the tokens of the log-in (LoginResponse).
        server.on("/App/User/login", r -> {
            Store.User user = r.store.userByMobile(r.get("mobile"));
            if (user == null) return answer(1, "该手机号尚未注册，请先注册");
            if (!takeCode(r, "login")) return answer(1, "验证码错误");
            r.store.logIn(user);
            return answer(0, "登录成功", "token", user.token, "nstoken", user.nstoken, "userid", user.userid,
                    "ishaveinfo", user.haveinfo ? "1" : "0", "info", info(user));
        });
        // Register with phone and SMS code (RegisterResponse): no token; the profile comes next.
        server.on("/App/User/register", r -> {
            if (r.store.userByMobile(r.get("mobile")) != null) return answer(1, "该手机号已注册，请直接登录");
            if (!takeCode(r, "register")) return answer(1, "验证码错误");
            Store.User user = r.store.addUser(r.get("mobile"));
            return answer(0, "注册成功", "userid", user.userid, "ishaveinfo", "0");
        });
        // First profile (nickname, head, a friend's invite code); answers new tokens (SetInitDataResponse).
        server.on("/App/User/set_user_initdata", r -> {
            Store.User user = newcomer(r);
            if (user == null) return answer(1, "请先登录");
            String nickname = r.get("nickname").trim();
            if (nickname.isEmpty()) return answer(1, "请填写昵称");
            String invitecode = r.get("invitecode").trim();
            if (!invitecode.isEmpty()) {
                Store.User friend = null;
                for (Store.User u : r.store.users) {
                    if (invitecode.equals(u.invitecode) && u != user) friend = u;
                }
                if (friend == null) return answer(1, "邀请码不存在");
                user.linkcode = invitecode;
            }
            user.nickname = nickname;
            if (!r.get("headimg").isEmpty()) user.head_image = r.get("headimg");
            user.haveinfo = true;
            r.store.logIn(user);
            NimStore.setUserInfo(user.userid, user.nickname, user.head_image);
            return answer(0, "", "token", user.token, "nstoken", user.nstoken);
        });
        // Full profile: real name, sex, ID number, payout account and county.
        server.on("/App/User/set_user_fulldata", r -> {
            Store.User user = r.user();
            if (user == null) return answer(1, "请先登录");
            if (r.get("truename").isEmpty() || r.get("idno").isEmpty()) return answer(1, "请填写姓名和身份证号码");
            if (r.get("bankcardno").isEmpty() && r.get("alipayno").isEmpty()) return answer(1, "请填写收款账号");
            for (String key : new String[]{"truename", "idno", "bankcardno", "alipayno", "countyid"}) {
                user.profile.put(key, r.get(key));
            }
            if (!r.get("sex").isEmpty()) user.sex = r.get("sex");
            return answer(0, "完善资料成功");
        });
    }

    /** Whether the request's code is the one issued to its phone for that purpose; a right code is used up. */
    private static boolean takeCode(AppServer.Request r, String type) {
        String key = type + ":" + r.get("mobile");
        String code = r.store.mobileCodes.get(key);
        if (code == null || !code.equals(r.get("checkcode"))) return false;
        r.store.mobileCodes.remove(key);
        return true;
    }

    /**
     * The caller by token; or, right after registering (which gives no token), the user of the
     * request's userid who has never logged in.
     */
    private static Store.User newcomer(AppServer.Request r) {
        Store.User user = r.user();
        if (user != null && user.userid.equals(r.get("userid"))) return user;
        Store.User registered = r.store.userById(r.get("userid"));
        return registered != null && registered.token == null ? registered : null;
    }

    static Map<String, String> info(Store.User user) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("user_id", user.userid);
        info.put("nickname", user.nickname);
        info.put("sex", user.sex);
        info.put("head_image", user.head_image);
        info.put("invitecode", user.invitecode);
        info.put("level", "1");
        return info;
    }
}
