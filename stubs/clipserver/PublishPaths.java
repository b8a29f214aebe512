/* Part of the app server stand-in (see AppServer): the paths of the publish screens. A new goods
 * gets its id first (create_goodsid, not yet listed); the three steps fill it in, owned by the
 * caller; step 3 lists it. Editing sends the same steps for a goods the caller already owns. */
package clipserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static clipserver.AppServer.answer;

class PublishPaths {
    static final int MAX_IMAGES = 9;

    static void register(AppServer server) {
        server.on("/App/Shop/create_goodsid", r -> {
            Store.User user = r.user();
            if (user == null) return answer(401, "请先登录");
            GoodsData.Goods g = new GoodsData.Goods();
            g.user_id = user.userid;
            g.listed = false;
            r.store.area(GoodsData.class).add(r.store, g);
            return answer(0, "", "goods_id", g.goods_id);
        });
        // Title and images ([{imageurl, thumburl}], in order); images without a url are dropped.
        server.on("/App/Shop/publish_goods_step1", r -> {
            Object[] found = own(r);
            if (found[0] != null) return found[0];
            GoodsData.Goods g = (GoodsData.Goods) found[1];
            String title = r.get("title").trim();
            if (title.isEmpty()) return answer(1, "请填写物品标题");
            List<Map<String, String>> images = new ArrayList<>();
            for (JsonElement e : array(r.get("viewimg"))) {
                JsonObject o = e.getAsJsonObject();
                String url = text(o, "imageurl");
                if (url.isEmpty()) continue;
                Map<String, String> image = new HashMap<>();
                image.put("imageurl", url);
                image.put("thumburl", text(o, "thumburl").isEmpty() ? url : text(o, "thumburl"));
                images.add(image);
            }
            if (images.isEmpty()) return answer(1, "请上传至少一张照片");
            if (images.size() > MAX_IMAGES) return answer(1, "最多上传" + MAX_IMAGES + "张照片");
            g.goods_name = title;
            g.images.clear();
            g.images.addAll(images);
            return answer(0, "");
        });
        // The three category levels (each the child of the one before), tags of level 3, description.
        server.on("/App/Shop/publish_goods_step2", r -> {
            Object[] found = own(r);
            if (found[0] != null) return found[0];
            GoodsData.Goods g = (GoodsData.Goods) found[1];
            HomeData home = r.store.area(HomeData.class);
            HomeData.Entry c1 = home.category(r.get("category_id1")), c2 = home.category(r.get("category_id2")),
                    c3 = home.category(r.get("category_id3"));
            if (c1 == null || c2 == null || c3 == null || !"0".equals(c1.parent)
                    || !c1.id.equals(c2.parent) || !c2.id.equals(c3.parent)) {
                return answer(1, "请选择正确的分类");
            }
            String desc = r.get("desc").trim();
            if (desc.isEmpty()) return answer(1, "请先填写描述");
            List<Map<String, String>> tags = new ArrayList<>();
            PublishData publish = r.store.area(PublishData.class);
            for (JsonElement e : array(r.get("tag"))) {
                PublishData.Tag t = publish.tag(text(e.getAsJsonObject(), "tag_id"));
                if (t == null || !t.category_id.equals(c3.id)) return answer(1, "标签不属于所选分类");
                Map<String, String> tag = new HashMap<>();
                tag.put("tag_id", t.id);
                tag.put("tag_name", t.name);
                tags.add(tag);
            }
            g.category_id1 = c1.id;
            g.category_id2 = c2.id;
            g.category_id3 = c3.id;
            g.description = desc;
            g.tags.clear();
            g.tags.addAll(tags);
            return answer(0, "");
        });
        // Price, original price, quantity (sent as "balance"), transport, place and target; lists it.
        server.on("/App/Shop/publish_goods_step3", r -> {
            Object[] found = own(r);
            if (found[0] != null) return found[0];
            GoodsData.Goods g = (GoodsData.Goods) found[1];
            if (g.goods_name.isEmpty() || g.images.isEmpty()) return answer(1, "请先完成第一步");
            if (g.category_id3.isEmpty()) return answer(1, "请先完成第二步");
            double price = number(r.get("price"));
            if (!(price > 0)) return answer(1, "请先填写正确的币值");
            if (!r.get("org_price").trim().isEmpty() && !(number(r.get("org_price")) >= 0)) {
                return answer(1, "请填写正确的原价");
            }
            int balance;
            try {
                balance = Integer.parseInt(r.get("balance").trim());
            } catch (NumberFormatException e) {
                balance = 0;
            }
            if (balance <= 0) return answer(1, "请先填写物品数量");
            if (!r.get("transport_type").matches("[1-4]")) return answer(1, "请选择运送方式");
            if (r.get("addressfull").trim().isEmpty() || Double.isNaN(number(r.get("lat"))) || Double.isNaN(number(r.get("lng")))) {
                return answer(1, "您还未选择地址");
            }
            String target = r.get("classifystr");
            if (!target.isEmpty() && HomeData.find(r.store.area(HomeData.class).targets, target) == null) {
                return answer(1, "请选择正确的砍价对象");
            }
            g.price = r.get("price").trim();
            g.org_price = r.get("org_price").trim();
            g.balance = String.valueOf(balance);
            g.transport_type = r.get("transport_type");
            g.transport_money = r.get("transport_money");
            g.lat = r.get("lat");
            g.lng = r.get("lng");
            g.addressshort = r.get("addressshort");
            g.addressfull = r.get("addressfull");
            g.classify = target;
            g.province_id = g.city_id = g.area_id = "";
            GoodsData.locate(r.store.area(HomeData.class), g);
            boolean wasListed = g.listed;
            g.listed = true;
            return answer(0, wasListed ? "修改成功" : "发布成功");
        });
        server.on("/App/Shop/get_goods_tag", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (PublishData.Tag t : r.store.area(PublishData.class).tagsOf(r.get("categoryid"))) {
                Map<String, String> tag = new HashMap<>();
                tag.put("tag_id", t.id);
                tag.put("tag_name", t.name);
                list.add(tag);
            }
            return answer(0, "", "info", list);
        });
    }

    /** {error answer, null} or {null, the goods of "goods_id"} when the caller owns it. */
    static Object[] own(AppServer.Request r) {
        Store.User user = r.user();
        if (user == null) return new Object[]{answer(401, "请先登录"), null};
        GoodsData.Goods g = r.store.area(GoodsData.class).byId(r.get("goods_id"));
        if (g == null) return new Object[]{answer(1, "物品不存在"), null};
        if (!g.user_id.equals(user.userid)) return new Object[]{answer(1, "只能编辑自己的物品"), null};
        return new Object[]{null, g};
    }

    static JsonArray array(String json) {
        if (json.trim().isEmpty()) return new JsonArray();
        return new Gson().fromJson(json, JsonArray.class);
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
