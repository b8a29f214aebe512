/* Part of the app server stand-in (see AppServer): the goods that users publish, with their likes.
 * Reached with store.area(GoodsData.class); the publish paths add goods with add(), the lists
 * and the detail read them, bean() gives a goods in the JSON shape of GoodsListResponse.GoodsBean. */
package clipserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsData {
    public static class Goods {
        public String goods_id;
        public String user_id = "";
        public String goods_name = "";
        public String description = "";
        public String price = "0";
        public String org_price = "";
        public String balance = "1";
        public String category_id1 = "";
        public String category_id2 = "";
        public String category_id3 = "";
        /** The target ids (get_goods_classify), comma separated. */
        public String classify = "";
        public String transport_type = "";
        public String transport_money = "";
        public String lat = "";
        public String lng = "";
        public String addressshort = "";
        public String addressfull = "";
        /** The goods' area ids (get_area_list); add() finds them from addressfull when empty. */
        public String province_id = "";
        public String city_id = "";
        public String area_id = "";
        /** Each image: imageurl, thumburl. Each tag: tag_id, tag_name. */
        public final List<Map<String, String>> images = new ArrayList<>();
        public final List<Map<String, String>> tags = new ArrayList<>();
        /** Only listed goods show in the lists (a goods being published is not yet listed). */
        public boolean listed = true;
        public long addTime;
        public int totalComment;
        /** The ids of the users who like it; each user counts once. */
        public final Set<String> likers = new LinkedHashSet<>();
    }

    public final List<Goods> goods = new ArrayList<>();
    private int lastId = 1000;

    /** Stores a goods: gives it an id and a time when it has none, and its area from its address. */
    public Goods add(Store store, Goods g) {
        if (g.goods_id == null || g.goods_id.isEmpty()) g.goods_id = String.valueOf(++lastId);
        if (g.addTime == 0) g.addTime = System.currentTimeMillis() + goods.size();
        if (g.province_id.isEmpty()) locate(store.area(HomeData.class), g);
        goods.add(g);
        return g;
    }

    public Goods byId(String id) {
        for (Goods g : goods) {
            if (g.goods_id.equals(id)) return g;
        }
        return null;
    }

    /** Likes the goods for the user, or takes the like back when the user already likes it. */
    public boolean toggleLike(Goods g, String userid) {
        if (g.likers.remove(userid)) return false;
        g.likers.add(userid);
        return true;
    }

    /** The goods as GoodsListResponse.GoodsBean, as seen by the viewer (may be null). */
    public Map<String, Object> bean(Store store, Goods g, Store.User viewer) {
        Map<String, Object> b = new HashMap<>();
        b.put("itemtype", "goods");
        b.put("goods_id", g.goods_id);
        b.put("goods_name", g.goods_name);
        b.put("description", g.description);
        b.put("price", g.price);
        b.put("org_price", g.org_price);
        b.put("balance", g.balance);
        b.put("total_good", String.valueOf(g.likers.size()));
        b.put("total_comment", String.valueOf(g.totalComment));
        b.put("transport_type", g.transport_type);
        b.put("transport_money", g.transport_money);
        Store.User seller = store.userById(g.user_id);
        b.put("user_id", g.user_id);
        b.put("user_name", seller == null ? "" : seller.nickname);
        b.put("user_headimg", seller == null ? "" : seller.head_image);
        b.put("lat", g.lat);
        b.put("lng", g.lng);
        b.put("category_id1", g.category_id1);
        b.put("category_id2", g.category_id2);
        b.put("category_id3", g.category_id3);
        b.put("addressshort", g.addressshort);
        b.put("addressfull", g.addressfull);
        b.put("classify", g.classify);
        HomeData home = store.area(HomeData.class);
        HomeData.Entry c3 = home.category(g.category_id3), target = HomeData.find(home.targets, g.classify);
        b.put("category_name", c3 == null ? "" : c3.name);
        if (target != null) b.put("targe_tages", HomePaths.map("category_id", target.id, "category_name", target.name));
        b.put("add_time", String.valueOf(g.addTime / 1000));
        b.put("isgood", viewer != null && g.likers.contains(viewer.userid) ? "1" : "0");
        b.put("juli", "");
        b.put("goods_images", g.images);
        b.put("goods_tages", g.tags);
        b.put("goods_url", "http://www.swapsite.example/goods/" + g.goods_id + ".html");
        return b;
    }

    /** True when the id is one of the goods' province, city or county. */
    public boolean inArea(Goods g, String id) {
        return id.equals(g.province_id) || id.equals(g.city_id) || id.equals(g.area_id);
    }

    /** Finds the goods' province, city and county by their names in its full address. */
    static void locate(HomeData home, Goods g) {
        String address = g.addressfull + " " + g.addressshort;
        for (HomeData.Entry p : HomeData.children(home.areas, "0")) {
            if (!address.contains(p.name)) continue;
            g.province_id = p.id;
            for (HomeData.Entry c : HomeData.children(home.areas, p.id)) {
                if (!address.contains(c.name)) continue;
                g.city_id = c.id;
                for (HomeData.Entry a : HomeData.children(home.areas, c.id)) {
                    if (address.contains(a.name)) g.area_id = a.id;
                }
            }
            return;
        }
    }
}
