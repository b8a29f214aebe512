/* Part of the app server stand-in (see AppServer): the paths of the home screens: adverts,
 * categories, areas, sort orders, targets, the Abi rate, the goods lists and likes. */
package clipserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static clipserver.AppServer.answer;

class HomePaths {
    static void register(AppServer server) {
        server.on("/App/User/get_advert_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeData.Entry e : r.store.area(HomeData.class).adverts) {
                if (e.kind.equals(r.get("place"))) list.add(map("title", e.name, "imageurl", e.extra, "viewurl", e.url));
            }
            return answer(0, "", "info", list);
        });
        server.on("/App/Shop/get_goods_category", r -> answer(0, "", "info", categories(r, false)));
        // The filter's form: each level starts with "全部" (no id), which ends the choice there.
        server.on("/App/Shop/get_goods_category2", r -> answer(0, "", "info", categories(r, true)));
        server.on("/App/Shop/get_goods_aborder", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeData.Entry e : r.store.area(HomeData.class).aborders) list.add(map("keyvalue", e.id, "keyname", e.name));
            return answer(0, "", "info", list);
        });
        server.on("/App/Shop/get_goods_classify", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeData.Entry e : r.store.area(HomeData.class).targets) list.add(map("category_id", e.id, "category_name", e.name));
            return answer(0, "", "info", list);
        });
        server.on("/App/Tools/get_abi_rate", r -> answer(0, "", "info",
                map("rate", r.store.area(HomeData.class).abiRate, "nowdate", new SimpleDateFormat("yyyy.MM.dd").format(new Date()))));
        server.on("/App/User/get_area_list", r -> {
            String parent = r.get("parentid").isEmpty() ? "0" : r.get("parentid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeData.Entry e : HomeData.children(r.store.area(HomeData.class).areas, parent)) {
                list.add(map("city_id", e.id, "city_type", e.kind, "parent_city_id", e.parent, "city_name", e.name));
            }
            return answer(0, "", "info", list);
        });
        // The located city (by name, or by its map city code) as the app's saved location.
        server.on("/App/Tools/get_sys_cityid", r -> {
            HomeData home = r.store.area(HomeData.class);
            for (HomeData.Entry c : home.areas) {
                if (!"2".equals(c.kind)) continue;
                if (!c.name.equals(r.get("mapcity")) && !(!c.extra.isEmpty() && c.extra.equals(r.get("mapareacode")))) continue;
                HomeData.Entry p = home.area(c.parent);
                return answer(0, "", "info", map("area_id", "", "area_name", "", "city_id", c.id, "city_name", c.name,
                        "province_id", p.id, "province_name", p.name, "mapprovince", r.get("mapprovince"),
                        "mapcity", r.get("mapcity"), "mapareacode", r.get("mapareacode")));
            }
            return answer(1, "当前城市未开通");
        });
        server.on("/App/Shop/get_goods_list2", HomePaths::goodsList);
        server.on("/App/Shop/send_good", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            GoodsData data = r.store.area(GoodsData.class);
            GoodsData.Goods g = data.byId(r.get("goodsid"));
            if (g == null) return answer(1, "物品不存在");
            boolean liked = data.toggleLike(g, user.userid);
            return answer(0, liked ? "点赞成功" : "取消点赞", "isgood", liked ? "1" : "0",
                    "total_good", String.valueOf(g.likers.size()));
        });
    }

    static List<Map<String, Object>> categories(AppServer.Request r, boolean withAll) {
        String parent = r.get("parentid").isEmpty() ? "0" : r.get("parentid");
        List<Map<String, Object>> list = new ArrayList<>();
        if (withAll) list.add(map("category_id", "", "category_name", "全部", "icon", ""));
        for (HomeData.Entry e : HomeData.children(r.store.area(HomeData.class).categories, parent)) {
            list.add(map("category_id", e.id, "category_name", e.name, "icon", e.extra));
        }
        return list;
    }

    /**
     * The listed goods that pass the request's filters (categories, target, area, keyword), in the
     * order of its type (tuijian: most liked; fujin: nearest, only goods with a place; others:
     * newest) or of s_aborder, one page of size goods; a page of "tuijian" ends with an advert.
     */
    static Object goodsList(AppServer.Request r) {
        GoodsData data = r.store.area(GoodsData.class);
        HomeData home = r.store.area(HomeData.class);
        String type = r.get("type");
        String keywords = r.get("keywords").trim();
        final double lat = number(r.get("lat")), lng = number(r.get("lng"));
        boolean located = !r.get("lat").isEmpty() && !r.get("lng").isEmpty();
        List<GoodsData.Goods> found = new ArrayList<>();
        final Map<GoodsData.Goods, Double> distance = new HashMap<>();
        for (GoodsData.Goods g : data.goods) {
            if (!g.listed) continue;
            if (!matches(r.get("s_categoryid1"), g.category_id1) || !matches(r.get("s_categoryid2"), g.category_id2)
                    || !matches(r.get("s_categoryid3"), g.category_id3)) continue;
            if (!r.get("s_kjclassify").isEmpty() && !Arrays.asList(g.classify.split(",")).contains(r.get("s_kjclassify"))) continue;
            boolean inArea = true;
            for (String key : new String[]{"provinceid", "cityid", "countyid", "s_areaid"}) {
                if (!r.get(key).isEmpty() && !data.inArea(g, r.get(key))) inArea = false;
            }
            if (!inArea) continue;
            if (!keywords.isEmpty() && !g.goods_name.contains(keywords) && !g.description.contains(keywords)) continue;
            if ("fujin".equals(type)) {
                if (!located || g.lat.isEmpty() || g.lng.isEmpty()) continue;
                distance.put(g, kilometres(lat, lng, number(g.lat), number(g.lng)));
            }
            found.add(g);
        }
        Comparator<GoodsData.Goods> newest = (a, b) -> Long.compare(b.addTime, a.addTime);
        Comparator<GoodsData.Goods> order;
        switch (r.get("s_aborder")) {
            case "price_asc":
                order = Comparator.comparingDouble((GoodsData.Goods g) -> number(g.price)).thenComparing(newest);
                break;
            case "price_desc":
                order = Comparator.comparingDouble((GoodsData.Goods g) -> -number(g.price)).thenComparing(newest);
                break;
            case "new":
                order = newest;
                break;
            default:
                if ("tuijian".equals(type)) {
                    order = Comparator.comparingInt((GoodsData.Goods g) -> -g.likers.size()).thenComparing(newest);
                } else if ("fujin".equals(type)) {
                    order = Comparator.comparingDouble(distance::get);
                } else {
                    order = newest;
                }
        }
        found.sort(order);
        int size = (int) number(r.get("size"));
        if (size <= 0) size = 10;
        int page = Math.max(1, (int) number(r.get("page")));
        Store.User viewer = r.user();
        List<Map<String, Object>> info = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            GoodsData.Goods g = found.get(i);
            Map<String, Object> bean = data.bean(r.store, g, viewer);
            if (distance.containsKey(g)) bean.put("juli", String.format("%.1fkm", distance.get(g)));
            info.add(bean);
        }
        List<HomeData.Entry> adverts = new ArrayList<>();
        for (HomeData.Entry e : home.adverts) {
            if ("12".equals(e.kind)) adverts.add(e);
        }
        if ("tuijian".equals(type) && !info.isEmpty() && page <= adverts.size()) {
            HomeData.Entry ad = adverts.get(page - 1);
            Map<String, Object> row = map("itemtype", "advert", "goods_id", "ad" + ad.id, "goods_name", ad.name,
                    "description", ad.extra, "price", ad.url);
            info.add(row);
        }
        return answer(0, "", "info", info);
    }

    static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.toRadians(lat2 - lat1), q = Math.toRadians(lng2 - lng1);
        double a = Math.sin(p / 2) * Math.sin(p / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(q / 2) * Math.sin(q / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
