/*
 * Wraps the shop endpoints under /App/Shop. Each public method copies its arguments into a new
 * map, logs that map through LogUtils.i and posts it to one path constant through the inherited
 * doRequest. The three publish steps each carry goods_id, so one listing is spread over three
 * separate calls tied together only by that id. The class itself enforces no order between those
 * steps. createGoodsID and getGoodsAborder send empty maps, and payOrder is the only method here
 * that decides whether to include a key.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口调用
 */
public class ShopApi extends Api{
    /**
     * Shop Api
     */
    public final static String PUBLISH_GOODS_STEP1_Method = "/App/Shop/publish_goods_step1"; //商品基本信息
    public final static String PUBLISH_GOODS_STEP2_Method = "/App/Shop/publish_goods_step2"; //商品分类、标签与描述
    public final static String PUBLISH_GOODS_STEP3_Method = "/App/Shop/publish_goods_step3"; //商品价格、运费与地址

    public final static String CREATE_GOODSID_Method = "/App/Shop/create_goodsid"; //创建商品id
    public final static String GET_TAG_LIST_Method = "/App/Shop/get_goods_tag"; //商品标签

    public final static String GET_GOODS_CATEGORY_Method = "/App/Shop/get_goods_category"; //商品分类
    /**
     * getGoodsCategory and getGoodsCategory2 send identical parameters and differ only in which of
     * these two category paths they hit.
     */
    public final static String GET_GOODS_CATEGORY_2_Method = "/App/Shop/get_goods_category2"; //商品分类

    public final static String GET_GOODS_CLASSIFY_Method = "/App/Shop/get_goods_classify"; //获取cps分组信息

    public final static String GET_GOODS_ABORDER_Method = "/App/Shop/get_goods_aborder"; //获取AB单排序信息

    public final static String GET_GOODS_LIST_Method = "/App/Shop/get_goods_list"; //获取商品列表
    /**
     * getGoodsList and getGoodsList2 share the same sixteen filters; only the second path also
     * receives page.
     */
    public final static String GET_GOODS_LIST_2_Method = "/App/Shop/get_goods_list2"; //获取商品列表
    public final static String GET_GOODS_DETAIL_Method = "/App/Shop/get_goods_info"; //获取商品详细
    public final static String GET_GOODS_COMMENT_Method = "/App/Shop/get_commment"; //获取商品留言列表
    public final static String SEND_COMMENT_Method = "/App/Shop/send_comment"; //商品留言
    public final static String SEND_GOOD_Method = "/App/Shop/send_good"; //商品收藏

    public final static String CREATE_ORDER_Method = "/App/Shop/create_order"; //商品创建订单
    public final static String PAY_ORDER_Method = "/App/Shop/pay_order"; //商品订单付款
    public final static String ADD_SHOPCART_Method = "/App/Shop/add_shopcart"; //添加购物车
    public final static String MODIFY_ORDER_ADDRESS_Method = "/App/Shop/modify_order_address"; //修改订单地址

    /**
     * Hands the context and handler to the Api superclass unchanged.
     */
    public ShopApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    /**
     * goods_id, viewimg and title are sent as given. Nothing here checks that goods_id came from
     * createGoodsID.
     */
    public void publishGoodsStep1(String goods_id, String viewimg,String title) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goods_id",goods_id);
        paramMap.put("viewimg", viewimg);
        paramMap.put("title", title);
        LogUtils.i("PUBLISH_GOODS_STEP1_Method基础参数:" + paramMap.toString());
        doRequest("post", PUBLISH_GOODS_STEP1_Method, paramMap);
    }

    /**
     * The three category levels are sent as parallel pairs, category_id1 with category_name1 and
     * so on. Nothing here checks that each id matches its name, or that unused deeper levels are
     * blank.
     */
    public void publishGoodsStep2(String goods_id, String category_id1,String category_id2
            ,String category_id3,String category_name1,String category_name2
            ,String category_name3,String tag,String desc
    ) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goods_id",goods_id);
        paramMap.put("category_id1",category_id1);
        paramMap.put("category_id2",category_id2);
        paramMap.put("category_id3",category_id3);
        paramMap.put("category_name1",category_name1);
        paramMap.put("category_name2",category_name2);
        paramMap.put("category_name3",category_name3);
        paramMap.put("tag",tag);
        paramMap.put("desc",desc);
        LogUtils.i("PUBLISH_GOODS_STEP2_Method基础参数:" + paramMap.toString());
        doRequest("post", PUBLISH_GOODS_STEP2_Method, paramMap);
    }

    public void publishGoodsStep3(String goods_id,String price,String org_price
            ,String transport_type,String transport_money,String lng
            ,String lat,String addressshort,String addressfull,String classifystr,String num
    ) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goods_id",goods_id);
        paramMap.put("price",price);
        paramMap.put("org_price",org_price);
        paramMap.put("transport_type",transport_type);
        paramMap.put("transport_money",transport_money);
        // The coordinates stay strings and are not parsed or range-checked before sending.
        paramMap.put("lng",lng);
        paramMap.put("lat",lat);
        paramMap.put("addressshort",addressshort);
        paramMap.put("addressfull",addressfull);
        paramMap.put("classifystr",classifystr);
        // The num argument is sent under the key "balance", not "num", so that is the field name
        // the endpoint receives.
        paramMap.put("balance",num);
        LogUtils.i("PUBLISH_GOODS_STEP3_Method基础参数:" + paramMap.toString());
        doRequest("post", PUBLISH_GOODS_STEP3_Method, paramMap);
    }

    /**
     * The map stays empty, so the log shows "{}" and the request carries no fields of its own.
     */
    public void createGoodsID() {
        Map<String, Object> paramMap = new HashMap();
        LogUtils.i("CREATE_GOODSID_Method基础参数:" + paramMap.toString());
        doRequest("post", CREATE_GOODSID_Method, paramMap);
    }

    public void getTagList(String categoryid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("categoryid", categoryid);
        LogUtils.i("GET_TAG_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_TAG_LIST_Method, paramMap);
    }

    public void getGoodsCategory(String parentid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("parentid", parentid);
        LogUtils.i("GET_GOODS_CATEGORY_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_CATEGORY_Method, paramMap);
    }

    /**
     * The log label is the same as in getGoodsCategory, so log lines alone do not tell the two
     * calls apart; only the request path differs.
     */
    public void getGoodsCategory2(String parentid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("parentid", parentid);
        LogUtils.i("GET_GOODS_CATEGORY_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_CATEGORY_2_Method, paramMap);
    }

    /**
     * The method's name does not match its path: the request goes to the classify path, with
     * parentid as its only field.
     */
    public void getGoodsTarget(String parentid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("parentid", parentid);
        LogUtils.i("GGET_GOODS_CLASSIFY_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_CLASSIFY_Method, paramMap);
    }

    /**
     * As in createGoodsID, an empty map is posted.
     */
    public void getGoodsAborder() {
        Map<String, Object> paramMap = new HashMap();
        LogUtils.i("GET_GOODS_ABORDER_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_ABORDER_Method, paramMap);
    }

    public void getGoodsList(String lastgoodsid, String lastadid, String size
            ,String type, String keywords, String lat, String lng
            ,String s_categoryid1, String s_categoryid2, String s_categoryid3, String s_areaid
            , String provinceid, String cityid, String countyid, String s_aborder, String s_kjclassify
            ) {
        // All sixteen arguments are put as given. HashMap keeps null values, so a filter left null
        // by the caller is still sent under its key rather than dropped.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("lastgoodsid", lastgoodsid);//最后获取的id
        paramMap.put("lastadid", lastadid);
        paramMap.put("size", size);//每次获取的列数
        paramMap.put("type", type);//排序类型
        paramMap.put("keywords", keywords);//关键词搜索

        paramMap.put("lat", lat);//纬度
        paramMap.put("lng", lng);//经度
        paramMap.put("s_categoryid1", s_categoryid1);

        paramMap.put("s_categoryid2", s_categoryid2);
        paramMap.put("s_categoryid3", s_categoryid3);
        paramMap.put("s_areaid", s_areaid);

        paramMap.put("provinceid", provinceid);
        paramMap.put("cityid", cityid);
        paramMap.put("countyid", countyid);

        paramMap.put("s_aborder", s_aborder);
        paramMap.put("s_kjclassify", s_kjclassify);//cps分组

        LogUtils.i("GET_GOODS_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_LIST_Method, paramMap);
    }

    public void getGoodsList2(String lastgoodsid, String lastadid, String size
            ,String type, String keywords, String lat, String lng
            ,String s_categoryid1, String s_categoryid2, String s_categoryid3, String s_areaid
            , String provinceid, String cityid, String countyid, String s_aborder, String s_kjclassify,String page
    ) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("lastgoodsid", lastgoodsid);//最后获取的id
        paramMap.put("lastadid", lastadid);
        paramMap.put("size", size);//每次获取的列数
        paramMap.put("type", type);//排序类型
        paramMap.put("keywords", keywords);//关键词搜索

        paramMap.put("lat", lat);//纬度
        paramMap.put("lng", lng);//经度
        paramMap.put("s_categoryid1", s_categoryid1);

        paramMap.put("s_categoryid2", s_categoryid2);
        paramMap.put("s_categoryid3", s_categoryid3);
        paramMap.put("s_areaid", s_areaid);

        paramMap.put("provinceid", provinceid);
        paramMap.put("cityid", cityid);
        paramMap.put("countyid", countyid);

        paramMap.put("s_aborder", s_aborder);
        paramMap.put("s_kjclassify", s_kjclassify);//cps分组

        // page is a caller-supplied string and is sent as is, next to lastgoodsid and lastadid,
        // with no check between them.
        paramMap.put("page", page); //请求的页面
        // The log label still names GET_GOODS_LIST_Method, although the request goes to the second
        // list path.
        LogUtils.i("GET_GOODS_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_LIST_2_Method, paramMap);
    }

    public void getGoodsDetail(String goodsid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goodsid", goodsid);
        LogUtils.i("GET_GOODS_DETAIL_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_DETAIL_Method, paramMap);
    }

    public void getCommment(String goodsid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goodsid", goodsid);//商品id
        LogUtils.i("GET_GOODS_COMMENT_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GOODS_COMMENT_Method, paramMap);
    }

    /**
     * touserid and tousername are always put, null included, alongside goodsid and content.
     */
    public void sendCommment(String goodsid, String content,String touserid,String tousername) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goodsid", goodsid);//商品id
        paramMap.put("content", content);
        paramMap.put("touserid", touserid);
        paramMap.put("tousername", tousername);
        LogUtils.i("SEND_COMMENT_Method基础参数:" + paramMap.toString());
        doRequest("post", SEND_COMMENT_Method, paramMap);
    }

    /**
     * Sends only goodsid; the endpoint path alone marks this as a favourite request.
     */
    public void setFav(String goodsid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goodsid", goodsid);
        LogUtils.i("SEND_GOOD_Method基础参数:" + paramMap.toString());
        doRequest("post", SEND_GOOD_Method, paramMap);
    }

    /**
     * An order request carries goodsid alone. modifyOrderAddress later takes an orderid and a uaid
     * separately.
     */
    public void createOrder(String goodsid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goodsid", goodsid);
        LogUtils.i("CREATE_ORDER_Method基础参数:" + paramMap.toString());
        doRequest("post", CREATE_ORDER_Method, paramMap);
    }

    public void payOrder(String orderid,int tid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("orderid", orderid);
        // voucherid is added only for a positive tid: tid 12 sends voucherid "12", while tid 0 or
        // a negative tid leaves the key out, so the request carries orderid alone.
        if(tid > 0){
            paramMap.put("voucherid", tid+"");
        }
        LogUtils.i("PAY_ORDER_Method基础参数:" + paramMap.toString());
        doRequest("post", PAY_ORDER_Method, paramMap);
    }

    /**
     * Sends only goodsid, like setFav, but to the cart path.
     */
    public void addShopcart(String goodsid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("goodsid", goodsid);
        LogUtils.i("ADD_SHOPCART_Method基础参数:" + paramMap.toString());
        doRequest("post", ADD_SHOPCART_Method, paramMap);
    }

    /**
     * Both ids are strings passed through unchecked.
     */
    public void modifyOrderAddress(String orderid, String uaid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("orderid", orderid);
        paramMap.put("uaid", uaid);
        LogUtils.i("MODIFY_ORDER_ADDRESS_Method基础参数:" + paramMap.toString());
        doRequest("post", MODIFY_ORDER_ADDRESS_Method, paramMap);
    }

}
