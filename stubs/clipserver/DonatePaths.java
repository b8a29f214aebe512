/* Part of the app server stand-in (see AppServer): the paths of the donate screens. */
package clipserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static clipserver.AppServer.answer;

class DonatePaths {
    /** Donated things put up for auction, and the money donations shown as dynamics. */
    static class DonateData {
        final List<Auction> auctions = new ArrayList<>();
        final List<Dync> dyncs = new ArrayList<>();
        int lastId;
    }

    static class Auction {
        int id;
        String userid, title, gooddes, remark, toname;
        int num;
        long end;
        final List<Map<String, String>> images = new ArrayList<>();
        final List<Bid> bids = new ArrayList<>();

        BigDecimal price() {
            return bids.isEmpty() ? BigDecimal.ZERO : bids.get(bids.size() - 1).price;
        }
    }

    static class Bid {
        int id;
        String userid;
        BigDecimal price;
        long time;
    }

    static class Dync {
        String userid, toname;
        BigDecimal money;
        long time;
    }

    static void register(AppServer server) {
        // Auctions newest first, the page after the auction lastpmid (or the first page).
        server.on("/App/Juanz/get_paimai_list", r -> {
            DonateData data = r.store.area(DonateData.class);
            int last = r.get("lastpmid").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.get("lastpmid"));
            int size = size(r.get("size"));
            List<Object> info = new ArrayList<>();
            for (int i = data.auctions.size() - 1; i >= 0 && info.size() < size; i--) {
                Auction a = data.auctions.get(i);
                if (a.id < last) info.add(bean(r.store, a));
            }
            return answer(0, "", "info", info);
        });
        server.on("/App/Juanz/get_paimai_info", r -> {
            Auction a = find(r);
            if (a == null) return answer(1, "该拍卖不存在");
            Map<String, Object> info = bean(r.store, a);
            List<Object> joins = new ArrayList<>();
            for (int i = a.bids.size() - 1; i >= 0; i--) {
                Bid b = a.bids.get(i);
                Store.User u = r.store.userById(b.userid);
                Map<String, Object> join = new LinkedHashMap<>();
                join.put("id", String.valueOf(b.id));
                join.put("user_id", b.userid);
                join.put("user_name", name(u));
                join.put("user_headimg", u.head_image);
                join.put("price", money(b.price));
                join.put("add_time", time(b.time));
                joins.add(join);
            }
            info.put("join_list", joins);
            info.put("images_list", a.images);
            return answer(0, "", "info", info);
        });
        // A bid must beat the current price and stay within the bidder's Abi.
        server.on("/App/Juanz/join_paimai", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            Auction a = find(r);
            if (a == null) return answer(1, "该拍卖不存在");
            if (System.currentTimeMillis() >= a.end) return answer(1, "拍卖已结束");
            BigDecimal price = number(r.get("price"));
            if (price == null) return answer(1, "请填写正确的出价");
            if (price.compareTo(a.price()) <= 0) return answer(1, "出价须高于当前价格" + money(a.price()));
            if (price.compareTo(user.abi) > 0) return answer(1, "阿币余额不足");
            Bid bid = new Bid();
            bid.id = a.bids.size() + 1;
            bid.userid = user.userid;
            bid.price = price;
            bid.time = System.currentTimeMillis();
            a.bids.add(bid);
            return answer(0, "出价成功");
        });
        // Money donations, newest first, page by page; timespan is the days since.
        server.on("/App/Juanz/get_dync_list", r -> {
            DonateData data = r.store.area(DonateData.class);
            int size = size(r.get("size"));
            int page = r.get("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("page")));
            List<Object> info = new ArrayList<>();
            for (int i = data.dyncs.size() - 1 - (page - 1) * size; i >= 0 && info.size() < size; i--) {
                Dync d = data.dyncs.get(i);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("sendname", name(r.store.userById(d.userid)));
                bean.put("timespan", String.valueOf((System.currentTimeMillis() - d.time) / 86400000L));
                bean.put("money", money(d.money));
                bean.put("toname", d.toname);
                info.add(bean);
            }
            return answer(0, "", "count", String.valueOf(data.dyncs.size()), "info", info);
        });
        // Gives Abi away: it leaves the donor's balance and shows as a dynamic.
        server.on("/App/Juanz/publish_xn", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            if (r.get("toname").trim().isEmpty()) return answer(1, "请填写我要送对象");
            BigDecimal money = number(r.get("money"));
            if (money == null || money.signum() <= 0) return answer(1, "请填写正确的金额");
            if (money.compareTo(user.abi) > 0) return answer(1, "阿币余额不足");
            user.abi = user.abi.subtract(money);
            Dync d = new Dync();
            d.userid = user.userid;
            d.toname = r.get("toname").trim();
            d.money = money;
            d.time = System.currentTimeMillis();
            r.store.area(DonateData.class).dyncs.add(d);
            return answer(0, "");
        });
        // A donated thing is put up for auction, starting at 0, for the days in server.properties.
        server.on("/App/Juanz/publish_wp", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            if (r.get("title").trim().isEmpty()) return answer(1, "请填写物品标题");
            if (r.get("toname").trim().isEmpty()) return answer(1, "请填写我要送对象");
            Auction a = new Auction();
            try {
                a.num = Integer.parseInt(r.get("num").trim());
            } catch (NumberFormatException e) {
                a.num = 0;
            }
            if (a.num <= 0) return answer(1, "请填写正确的数量");
            JsonElement viewimg;
            try {
                viewimg = new Gson().fromJson(r.get("viewimg"), JsonElement.class);
            } catch (RuntimeException e) {
                viewimg = null;
            }
            if (viewimg != null && viewimg.isJsonArray()) {
                for (JsonElement e : (JsonArray) viewimg) {
                    JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    if (!o.has("imageurl") || o.get("imageurl").isJsonNull()) continue;
                    Map<String, String> image = new LinkedHashMap<>();
                    image.put("imageurl", o.get("imageurl").getAsString());
                    image.put("thumburl", o.has("thumburl") && !o.get("thumburl").isJsonNull()
                            ? o.get("thumburl").getAsString() : image.get("imageurl"));
                    a.images.add(image);
                }
            }
            if (a.images.isEmpty()) return answer(1, "请上传至少一张照片");
            DonateData data = r.store.area(DonateData.class);
            a.id = ++data.lastId;
            a.userid = user.userid;
            a.title = r.get("title").trim();
            a.gooddes = r.get("gooddes");
            a.remark = r.get("remark");
            a.toname = r.get("toname").trim();
            a.end = System.currentTimeMillis()
                    + Long.parseLong(ToolPaths.settings().getProperty("auctionDays")) * 86400000L;
            data.auctions.add(a);
            return answer(0, "");
        });
    }

    /** The auction as the list's DonateBean has it. */
    static Map<String, Object> bean(Store store, Auction a) {
        Store.User donor = store.userById(a.userid);
        Set<String> bidders = new LinkedHashSet<>();
        for (Bid b : a.bids) bidders.add(b.userid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("paimai_id", String.valueOf(a.id));
        bean.put("description", a.title);
        bean.put("last_price", money(a.price()));
        bean.put("preview_image", a.images.get(0).get("thumburl"));
        bean.put("validity", time(a.end));
        bean.put("user_id", a.userid);
        bean.put("user_name", name(donor));
        bean.put("user_headimg", donor.head_image);
        bean.put("is_complete", System.currentTimeMillis() >= a.end ? "1" : "0");
        bean.put("total_join", String.valueOf(bidders.size()));
        bean.put("to_name", a.toname);
        return bean;
    }

    static Auction find(AppServer.Request r) {
        for (Auction a : r.store.area(DonateData.class).auctions) {
            if (String.valueOf(a.id).equals(r.get("paimai_id"))) return a;
        }
        return null;
    }

    static String name(Store.User user) {
        if (user == null) return "";
        return !user.nickname.isEmpty() ? user.nickname : user.mobile == null ? "" : user.mobile;
    }

    static int size(String size) {
        return size.isEmpty() ? 10 : Math.max(1, Integer.parseInt(size));
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(BigDecimal value) {
        return WalletPaths.abi(value);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
