/* Part of the app server stand-in (see AppServer): the paths of the mine screens. */
package clipserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static clipserver.AppServer.answer;

class MinePaths {
    static void register(AppServer server) {
        server.on("/App/User/get_user_allinfo", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            return answer(0, "", "info", allInfo(user));
        });
        // Links the user to the friend whose invite code is given; the answer carries new tokens.
        server.on("/App/User/set_user_linkCode", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            String code = r.get("link_invitecode").trim();
            if (code.isEmpty()) return answer(1, "请填写邀请码");
            if (code.equalsIgnoreCase(user.invitecode)) return answer(1, "不能填写自己的邀请码");
            if (!user.linkcode.isEmpty()) return answer(1, "已填写过好友的邀请码");
            Store.User friend = byInvitecode(r.store, code);
            if (friend == null) return answer(1, "邀请码不存在");
            user.linkcode = friend.invitecode;
            r.store.logIn(user);
            return answer(0, "", "token", user.token, "rongToken", Store.newToken(), "nstoken", user.nstoken);
        });
        // The QR code image of a user's invite code, made once and served by this server.
        server.on("/App/User/get_user_demcode", r -> {
            Store.User user = byInvitecode(r.store, r.get("userid"));
            if (user == null) return answer(1, "用户不存在");
            String name = "qrcode_" + user.invitecode + ".png";
            Store.File image = new Store.File(codeImage(user.invitecode), "image/png");
            server.on("/Uploads/" + name, q -> image);
            return answer(0, "", "info", r.store.area(MineData.class).settings.getProperty("imageUrl") + name);
        });
        // Friends are the users linked by invite code, either way.
        server.on("/App/User/user_friends", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            List<Map<String, String>> friends = new ArrayList<>();
            for (Store.User other : r.store.users) {
                if (other != user && (other.linkcode.equals(user.invitecode) || other.invitecode.equals(user.linkcode))) {
                    Map<String, String> friend = new LinkedHashMap<>();
                    friend.put("user_id", other.userid);
                    friend.put("nickname", other.nickname);
                    friend.put("truename", profile(other, "truename"));
                    friend.put("head_image", other.head_image);
                    friends.add(friend);
                }
            }
            return answer(0, "", "info", friends);
        });
        server.on("/App/User/modify_user_baseinfo", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            String nickname = r.get("nickname").trim(), sex = r.get("sex"), mobile = r.get("mobile").trim();
            String headimg = r.get("headimg"), countyid = r.get("countyid");
            if (nickname.isEmpty() && sex.isEmpty() && mobile.isEmpty() && headimg.isEmpty() && countyid.isEmpty()) {
                return answer(1, "请填写要修改的信息");
            }
            if (nickname.length() > 20) return answer(1, "昵称不能超过20个字");
            if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) return answer(1, "性别不正确");
            if (!mobile.isEmpty()) {
                if (!mobile.matches("1\\d{10}")) return answer(1, "手机号码格式不正确");
                Store.User owner = r.store.userByMobile(mobile);
                if (owner != null && owner != user) return answer(1, "该手机号码已被使用");
                user.mobile = mobile;
            }
            if (!nickname.isEmpty()) user.nickname = nickname;
            if (!sex.isEmpty()) user.sex = sex;
            if (!headimg.isEmpty()) user.head_image = headimg;
            if (!countyid.isEmpty()) user.profile.put("countyid", countyid);
            return answer(0, "修改个人基本信息成功");
        });
        // A real-name request waits for review (isauth 2) once it is complete.
        server.on("/App/User/request_auth", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            if ("1".equals(profile(user, "isauth"))) return answer(1, "您已通过实名认证");
            if ("2".equals(profile(user, "isauth"))) return answer(1, "实名认证审核中");
            String truename = r.get("truename").trim(), idno = r.get("idno").trim();
            String bankcardno = r.get("bankcardno").trim(), alipayno = r.get("alipayno").trim();
            if (truename.isEmpty()) return answer(1, "请填写真实姓名");
            if (!idno.matches("\\d{17}[\\dXx]|\\d{15}")) return answer(1, "身份证号码格式不正确");
            if (bankcardno.isEmpty() && alipayno.isEmpty()) return answer(1, "请填写银行卡或支付宝账号");
            user.profile.put("truename", truename);
            user.profile.put("idno", idno);
            user.profile.put("bankcardno", bankcardno);
            user.profile.put("alipayno", alipayno);
            user.profile.put("isauth", "2");
            return answer(0, "已提交认证，请等待审核");
        });
        server.on("/App/User/get_user_package", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            MineData data = r.store.area(MineData.class);
            List<Map<String, String>> info = new ArrayList<>();
            for (MineData.Package p : data.packages) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("package", p.name);
                item.put("fee", p.fee);
                item.put("isorder", data.hasPaid(user.userid, p.name) ? "1" : "0");
                info.add(item);
            }
            return answer(0, "", "info", info);
        });
        // Records a payment to be made (pay_type 2: a join-in package, objectid naming it) and answers what the payment
        // service needs; nothing changes until the payment is confirmed.
        server.on("/App/Pay/create_pay_info", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            MineData data = r.store.area(MineData.class);
            String payWay = r.get("pay_way"), type = r.get("pay_type"), fee = r.get("pay_money"), item = r.get("objectid");
            if (!payWay.equals("1") && !payWay.equals("2")) return answer(1, "请选择支付方式");
            String title;
            if (type.equals("2")) {
                MineData.Package chosen = null;
                for (MineData.Package p : data.packages) {
                    if (p.name.equals(item)) chosen = p;
                }
                if (chosen == null) return answer(1, "套餐不存在");
                if (data.hasPaid(user.userid, item)) return answer(1, "您已购买该套餐");
                fee = chosen.fee;
                title = "加盟" + chosen.name;
            } else {
                if (!fee.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(fee) <= 0) return answer(1, "金额不正确");
                title = "充值";
            }
            MineData.Payment payment = new MineData.Payment();
            payment.payId = "P" + System.currentTimeMillis() + (data.payments.size() + 1);
            payment.userid = user.userid;
            payment.type = type;
            payment.payWay = payWay;
            payment.money = fee;
            payment.item = type.equals("2") ? item : type;
            data.payments.add(payment);

            Map<String, Object> alipay = new LinkedHashMap<>();
            alipay.put("notify_url", data.settings.getProperty("alipayNotifyUrl"));
            Map<String, Object> wxpay = new LinkedHashMap<>();
            wxpay.put("appid", data.settings.getProperty("wxAppId"));
            wxpay.put("partnerid", data.settings.getProperty("wxPartnerId"));
            wxpay.put("prepayid", "wx" + payment.payId);
            wxpay.put("noncestr", Store.newToken());
            wxpay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wxpay.put("package", "Sign=WXPay");
            wxpay.put("sign", md5("appid=" + wxpay.get("appid") + "&noncestr=" + wxpay.get("noncestr")
                    + "&package=Sign=WXPay&partnerid=" + wxpay.get("partnerid") + "&prepayid=" + wxpay.get("prepayid")
                    + "&timestamp=" + wxpay.get("timestamp")));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("alipay", alipay);
            info.put("wxpay", wxpay);
            return answer(0, "", "pay_id", payment.payId, "pay_money", fee, "pay_way", payWay,
                    "pay_way_name", payWay.equals("1") ? "支付宝" : "微信", "title", title,
                    "descrption", title + " " + fee + "元", "info", info);
        });
    }

    static Map<String, String> allInfo(Store.User user) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("nickname", user.nickname);
        info.put("sex", user.sex);
        info.put("head_image", user.head_image);
        info.put("invitecode", user.invitecode);
        info.put("level", user.profile.containsKey("level") ? user.profile.get("level") : "1");
        info.put("truename", profile(user, "truename"));
        info.put("mobile", user.mobile);
        info.put("login_id", user.mobile);
        info.put("isauth", user.profile.containsKey("isauth") ? user.profile.get("isauth") : "0");
        info.put("idno", profile(user, "idno"));
        info.put("bankcardno", profile(user, "bankcardno"));
        info.put("alipayno", profile(user, "alipayno"));
        info.put("ishaveinfo", user.haveinfo ? "1" : "0");
        info.put("county_id", profile(user, "countyid"));
        info.put("address", profile(user, "address"));
        info.put("link_invitecode", user.linkcode);
        return info;
    }

    static String profile(Store.User user, String key) {
        String value = user.profile.get(key);
        return value == null ? "" : value;
    }

    static Store.User byInvitecode(Store store, String code) {
        for (Store.User user : store.users) {
            if (user.invitecode != null && user.invitecode.equalsIgnoreCase(code.trim())) return user;
        }
        return null;
    }

    /** A PNG with the invite code written large in its middle. */
    static byte[] codeImage(String code) {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 300);
        g.setColor(Color.BLACK);
        g.drawRect(10, 10, 279, 279);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 40));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(code, (300 - metrics.stringWidth(code)) / 2, 150 + metrics.getAscent() / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
