/* Part of the app server stand-in (see AppServer): the /App/User paths. */
package clipserver;

import java.util.Random;

import static clipserver.AppServer.answer;

class UserPaths {
    private static final Random random = new Random();

    static void register(AppServer server) {
        // Stands in for the SMS gateway too: the code goes to this server's own output.
        server.on("/App/User/get_mobile_code", r -> {
            String mobile = r.get("mobile");
            if (!mobile.matches("1\\d{10}")) return answer(1, "手机号码格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            r.store.mobileCodes.put(r.get("type") + ":" + mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            return answer(0, "验证码已发送");
        });
    }
}
