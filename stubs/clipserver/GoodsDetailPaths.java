/* Part of the app server stand-in (see AppServer): the paths of the goods detail screens (the
 * goods, its comments, the swap cart) and the app's in-app web pages (/App/H5/...). */
package clipserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static clipserver.AppServer.answer;

class GoodsDetailPaths {
    static void register(AppServer server) {
        server.on("/App/Shop/get_goods_info", r -> {
            GoodsData goods = r.store.area(GoodsData.class);
            GoodsData.Goods g = goods.byId(r.get("goodsid"));
            if (g == null) return answer(1, "物品不存在");
            return answer(0, "", "info", goods.bean(r.store, g, r.user()));
        });
        server.on("/App/Shop/get_commment", r -> {
            if (r.store.area(GoodsData.class).byId(r.get("goodsid")) == null) return answer(1, "物品不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (GoodsDetailData.Comment c : r.store.area(GoodsDetailData.class).commentsOf(r.get("goodsid"))) {
                Store.User u = r.store.userById(c.user_id);
                list.add(map("comment_id", c.comment_id, "user_id", c.user_id,
                        "user_name", u == null ? "" : u.nickname, "user_headimg", u == null ? "" : u.head_image,
                        "content_text", c.content, "add_time", time(c.time),
                        "to_user_id", c.to_user_id, "to_user_name", c.to_user_name));
            }
            return answer(0, "", "info", list);
        });
        server.on("/App/Shop/send_comment", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            GoodsData.Goods g = r.store.area(GoodsData.class).byId(r.get("goodsid"));
            if (g == null) return answer(1, "物品不存在");
            String content = r.get("content").trim();
            if (content.isEmpty()) return answer(1, "请先填写评论内容");
            r.store.area(GoodsDetailData.class).addComment(g.goods_id, user.userid, content, r.get("touserid"), r.get("tousername"));
            g.totalComment++;
            // The owner (or the one replied to) gets a leave message.
            String to = r.get("touserid").isEmpty() ? g.user_id : r.get("touserid");
            if (!to.equals(user.userid)) {
                r.store.area(MessageData.class).addLeave(to, user, g.goods_id, g.goods_name,
                        g.images.isEmpty() ? "" : g.images.get(0).get("imageurl"), content);
            }
            return answer(0, "留言成功");
        });
        server.on("/App/Shop/add_shopcart", r -> {
            Store.User user = r.user();
            if (user == null) return answer(-1, "请先登录");
            GoodsData.Goods g = r.store.area(GoodsData.class).byId(r.get("goodsid"));
            if (g == null || !g.listed) return answer(1, "物品不存在");
            if (g.user_id.equals(user.userid)) return answer(1, "不能把自己的物品加入换物车");
            List<String> cart = r.store.area(GoodsDetailData.class).cart(user.userid);
            if (cart.contains(g.goods_id)) return answer(1, "已在换物车中");
            cart.add(g.goods_id);
            return answer(0, "已加入换物车");
        });
        registerPages(server);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- In-app web pages (WebUrlConstant). Each is a plain page made from the request: the
    // caller by token, and the page's own parameters. Links to goods call the page's JS bridge
    // "android" (gotoDetail, gotoedit, callimchat, gotoBack), as WebViewActivityFragment expects.

    static void registerPages(AppServer server) {
        // The seller's shop: the user's listed goods, and a chat with them.
        server.on("/App/H5/dianpu.html", r -> {
            Store.User owner = r.store.userById(r.get("touserid").isEmpty() ? r.get("userid") : r.get("touserid"));
            if (owner == null) return page("店铺", "<p>用户不存在</p>");
            StringBuilder b = new StringBuilder("<h3>" + esc(owner.nickname) + "的店铺</h3>");
            Store.User viewer = r.user();
            if (viewer == null || !viewer.userid.equals(owner.userid)) {
                b.append(button("联系Ta", "callimchat('" + owner.userid + "')"));
            }
            b.append(goodsList(r.store, ownGoods(r.store, owner.userid, true), false));
            return page("店铺", b.toString());
        });
        // The caller's swap cart.
        server.on("/App/H5/huanwuche.html", r -> {
            Store.User user = r.user();
            if (user == null) return page("换物车", "<p>请先登录</p>");
            GoodsData goods = r.store.area(GoodsData.class);
            List<GoodsData.Goods> list = new ArrayList<>();
            for (String id : r.store.area(GoodsDetailData.class).cart(user.userid)) {
                GoodsData.Goods g = goods.byId(id);
                if (g != null) list.add(g);
            }
            return page("换物车", goodsList(r.store, list, false));
        });
        // What the caller published, each with its edit link.
        server.on("/App/H5/fabu", r -> {
            Store.User user = r.user();
            if (user == null) return page("我发布的", "<p>请先登录</p>");
            return page("我发布的", goodsList(r.store, ownGoods(r.store, user.userid, false), true));
        });
        // A report about goods, a post or a donation (jbtype); the form posts back here.
        server.on("/App/H5/jubao", r -> {
            Store.User user = r.user();
            if (user == null) return page("举报", "<p>请先登录</p>");
            String type = r.get("jbtype"), id = r.get("goodsid");
            if (!r.get("reason").trim().isEmpty()) {
                GoodsDetailData.Report report = new GoodsDetailData.Report();
                report.user_id = user.userid;
                report.ref_id = id;
                report.type = type;
                report.reason = r.get("reason").trim();
                r.store.area(GoodsDetailData.class).reports.add(report);
                return page("举报", "<p>举报已提交，我们会尽快处理</p>" + button("返回", "gotoBack()"));
            }
            String what = "goods".equals(type) ? "物品" : "sns".equals(type) ? "动态" : "捐赠";
            GoodsData.Goods g = "goods".equals(type) ? r.store.area(GoodsData.class).byId(id) : null;
            return page("举报", "<p>举报" + what + "：" + esc(g != null ? g.goods_name : id) + "</p>"
                    + "<form method='post' action='/App/H5/jubao'>"
                    + hidden("token", r.get("token")) + hidden("userid", user.userid)
                    + hidden("goodsid", id) + hidden("jbtype", type)
                    + "<textarea name='reason' placeholder='举报原因'></textarea><br>"
                    + "<input type='submit' value='提交'></form>");
        });
        // The goods the caller swapped out (sold) and swapped in (bought) through paid orders.
        server.on("/App/H5/huanchu", r -> swapped(r, "我换出的", true));
        server.on("/App/H5/huandao", r -> swapped(r, "我换到的", false));
        // One order of the caller's, bought or sold: its goods, the price paid, the voucher, its state.
        server.on("/App/H5/orderdetail", r -> {
            Store.User user = r.user();
            if (user == null) return page("订单详情", "<p>请先登录</p>");
            WalletData data = r.store.area(WalletData.class);
            for (WalletData.Order o : data.orders) {
                if (!o.orderid.equals(r.get("orderid")) || (!user.userid.equals(o.buyer) && !user.userid.equals(o.seller))) continue;
                GoodsData.Goods g = r.store.area(GoodsData.class).byId(o.goods_id);
                List<GoodsData.Goods> list = new ArrayList<>();
                if (g != null) list.add(g);
                String voucher = "未使用";
                for (WalletData.Voucher v : data.vouchers) {
                    if (v.id.equals(o.voucherid)) voucher = WalletPaths.abi(v.money) + "阿币";
                }
                return page("订单详情", "<p>订单号：" + esc(o.orderid) + "</p>" + goodsList(r.store, list, false)
                        + "<p>" + (o.isPaid ? "实付：" + WalletPaths.abi(o.paid) : "应付：" + WalletPaths.abi(o.price)) + "阿币</p>"
                        + "<p>代金券：" + voucher + "</p><p>状态：" + (o.isPaid ? "已支付" : "待支付") + "</p>");
            }
            return page("订单详情", "<p>订单不存在</p>");
        });
        // The caller's wallet records: top-ups and payments, paid orders, withdrawals, the loan owed.
        server.on("/App/H5/zhangdan.html", r -> {
            Store.User user = r.user();
            if (user == null) return page("我的账单", "<p>请先登录</p>");
            WalletData data = r.store.area(WalletData.class);
            StringBuilder b = new StringBuilder();
            for (WalletData.Payment p : data.payments) {
                if (p.userid.equals(user.userid)) b.append("<li>").append("1".equals(p.payType) ? "充值 " : "支付 ")
                        .append(esc(p.money)).append("元 ").append(p.paid ? "已支付" : "未支付").append("</li>");
            }
            for (WalletData.Order o : data.orders) {
                if (o.isPaid && o.buyer.equals(user.userid)) b.append("<li>换入 -").append(WalletPaths.abi(o.paid)).append("阿币 订单").append(o.orderid).append("</li>");
                if (o.isPaid && o.seller.equals(user.userid)) b.append("<li>换出 +").append(WalletPaths.abi(o.paid)).append("阿币 订单").append(o.orderid).append("</li>");
            }
            for (WalletData.Withdrawal w : data.withdrawals) {
                if (w.userid.equals(user.userid)) b.append("<li>提现 -").append(WalletPaths.abi(w.money)).append("阿币 ")
                        .append(w.status == 0 ? "审核中" : w.status == 1 ? "已到账" : "已拒绝").append("</li>");
            }
            WalletData.Wallet w = data.wallet(user.userid);
            if (w.debt.signum() > 0) b.append("<li>借款待还 ").append(WalletPaths.abi(w.debt)).append("阿币</li>");
            return page("我的账单", "<p>余额：" + WalletPaths.abi(user.abi) + "阿币</p>"
                    + (b.length() == 0 ? "<p>暂无账单</p>" : "<ul>" + b + "</ul>"));
        });
        // The other pages the app opens: the page's title and who is looking at it.
        String[][] plain = {
                {"/App/H5/gerenziliao.html", "个人资料"},
                {"/App/H5/wdhy.html", "我的团队"}, {"/App/H5/abi.html", "啊币"},
                {"/App/H5/banzhuzhongxin.html", "帮助中心"}, {"/App/H5/about", "关于我们"},
                {"/App/H5/abirate", "历史查询"}, {"/App/H5/jzresult", "送公告"}, {"/disclaimer.html", "免责声明"}};
        for (final String[] p : plain) {
            server.on(p[0], r -> {
                Store.User user = r.user();
                String who = user == null ? "" : "<p>" + esc(user.nickname.isEmpty() ? user.mobile : user.nickname) + "</p>";
                return page(p[1], who);
            });
        }
    }

    /** The goods of the caller's paid orders, newest first: those sold, or those bought. */
    static Store.File swapped(AppServer.Request r, String title, boolean sold) {
        Store.User user = r.user();
        if (user == null) return page(title, "<p>请先登录</p>");
        List<GoodsData.Goods> list = new ArrayList<>();
        for (WalletData.Order o : r.store.area(WalletData.class).orders) {
            GoodsData.Goods g = r.store.area(GoodsData.class).byId(o.goods_id);
            if (o.isPaid && g != null && user.userid.equals(sold ? o.seller : o.buyer)) list.add(0, g);
        }
        return page(title, goodsList(r.store, list, false));
    }

    static List<GoodsData.Goods> ownGoods(Store store, String userId, boolean listedOnly) {
        List<GoodsData.Goods> list = new ArrayList<>();
        for (GoodsData.Goods g : store.area(GoodsData.class).goods) {
            if (g.user_id.equals(userId) && (g.listed || !listedOnly)) list.add(0, g);
        }
        return list;
    }

    static String goodsList(Store store, List<GoodsData.Goods> list, boolean editable) {
        if (list.isEmpty()) return "<p>暂无物品</p>";
        StringBuilder b = new StringBuilder("<ul>");
        for (GoodsData.Goods g : list) {
            b.append("<li><a href='javascript:void(0)' onclick=\"android.gotoDetail('").append(g.goods_id).append("')\">")
                    .append(esc(g.goods_name)).append("</a> ￥").append(esc(g.price));
            if (editable) b.append(' ').append(button("编辑", "gotoedit('" + g.goods_id + "')"));
            b.append("</li>");
        }
        return b.append("</ul>").toString();
    }

    static String button(String text, String call) {
        return "<button onclick=\"android." + call + "\">" + esc(text) + "</button>";
    }

    static String hidden(String name, String value) {
        return "<input type='hidden' name='" + name + "' value='" + esc(value) + "'>";
    }

    static Store.File page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Store.File(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
