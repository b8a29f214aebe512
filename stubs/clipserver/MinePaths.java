/* Part of the app server stand-in (see AppServer): the paths of the mine screens. */
package clipserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
            return answer(0, "", "info", allInfo(r.store, user));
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
                item.put("isorder", paidPackage(r.store, user, p.name) ? "1" : "0");
                info.add(item);
            }
            return answer(0, "", "info", info);
        });
    }

    static Map<String, String> allInfo(Store store, Store.User user) {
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
        String county = profile(user, "countyid");
        info.put("county_id", county);
        // The area names, county up to province, from the home area's reference data.
        HomeData areas = store.area(HomeData.class);
        HomeData.Entry c = areas.area(county), city = c == null ? null : areas.area(c.parent);
        HomeData.Entry province = city == null ? null : areas.area(city.parent);
        if (province != null) {
            info.put("province_id", province.id);
            info.put("province_name", province.name);
            info.put("city_id", city.id);
            info.put("city_name", city.name);
            info.put("county_name", c.name);
        }
        // The default address the orders screens keep.
        String address = "";
        for (WalletData.Address a : store.area(WalletData.class).addresses) {
            if (a.userid.equals(user.userid) && (a.isDefault || address.isEmpty())) address = a.address;
        }
        info.put("address", address);
        info.put("link_invitecode", user.linkcode);
        return info;
    }

    /** Whether the user paid for the join-in package (pay_type 2) through /App/Pay/create_pay_info. */
    static boolean paidPackage(Store store, Store.User user, String name) {
        for (WalletData.Payment p : store.area(WalletData.class).payments) {
            if (p.paid && "2".equals(p.payType) && p.userid.equals(user.userid) && name.equals(p.objectid)) return true;
        }
        return false;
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

    /** The invite code as a QR code, in a PNG. */
    static byte[] codeImage(String code) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
