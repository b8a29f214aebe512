/*
 * Builds donation and auction requests. Each public method packs its string arguments into a fresh
 * map under fixed keys, logs the map, and hands it with the verb "post" and one of the path
 * constants to the inherited doRequest. Calls share no state beyond what the constructor passes to
 * Api, so they may be made in any order.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述：捐赠相关的api
 */
public class DonateApi extends Api {
    /**
     * Relative server paths, one per request method below; none carries a host.
     */
    public static final String DONATE_GET_DYNC_LIST_Method = "/App/Juanz/get_dync_list";
    public static final String DONATE_PAINAI_Method = "/App/Juanz/join_paimai";
    public static final String DONATE_PUBLISH_WP_Method = "/App/Juanz/publish_wp";
    public static final String DONATE_PUBLISH_XN_Method = "/App/Juanz/publish_xn";
    public static final String DONATE_GET_PAIMAI_LIST_Method = "/App/Juanz/get_paimai_list";
    public static final String DONATE_GET_PAIMAI_DETAIL_Method = "/App/Juanz/get_paimai_info";


    /**
     * Both arguments go unchanged to the Api constructor; this class keeps no fields of its own.
     */
    public DonateApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    /**
     *
     * @param price     价格,string,价格
     * @param paimai_id int,拍卖ID
     */
    public void paimai(String price, String paimai_id) {
        // Price and id travel as strings, so the caller must do any formatting, such as decimal
        // places.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("price", price);
        paramMap.put("paimai_id", paimai_id);
        LogUtils.i("DONATE_PAINAI_Method基础参数:" + paramMap.toString());
        doRequest("post", DONATE_PAINAI_Method, paramMap);
    }

    /**
     * 发表闲品
     *
     * @param toname
     * @param viewimg
     * @param num
     * @param title
     * @param remark
     * @param context
     */
    public void publishWP(String toname, String viewimg, String num, String title, String remark, String context) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("toname", toname);
        paramMap.put("viewimg", viewimg);
        paramMap.put("num", num);
        paramMap.put("title", title);
        paramMap.put("remark", remark);
        // The argument named context is the item description and is sent under the key gooddes,
        // not context.
        paramMap.put("gooddes", context);
        LogUtils.i("DONATE_PUBLISH_WP_Method基础参数:" + paramMap.toString());
        doRequest("post", DONATE_PUBLISH_WP_Method, paramMap);
    }

    /**
     * Sends the recipient name, amount and remark. The money string is passed through unformatted,
     * unlike HongBaoApi, which formats amounts to two decimals.
     */
    public void publishXN(String toname, String money, String remark) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("toname", toname);
        paramMap.put("money", money);
        paramMap.put("remark", remark);
        LogUtils.i("DONATE_PUBLISH_XN_Method基础参数:" + paramMap.toString());
        doRequest("post", DONATE_PUBLISH_XN_Method, paramMap);
    }

    /**
     * 获取拍卖列表
     * @param lastpmid
     * @param size
     */
    public void getPaimaiList(String lastpmid, String size) {
        Map<String, Object> paramMap = new HashMap<>();
        // This list is requested by lastpmid and size rather than by a page number, while
        // getDyncList below pages by page and size.
        paramMap.put("lastpmid", lastpmid);
        paramMap.put("size", size);
        LogUtils.i("DONATE_GET_PAIMAI_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", DONATE_GET_PAIMAI_LIST_Method, paramMap);
    }

    /**
     * 获取拍卖详情
     * @param paimai_id
     */
    public void getPaimaiDetail(String paimai_id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("paimai_id", paimai_id);
        LogUtils.i("DONATE_GET_PAIMAI_DETAIL_Method基础参数:" + paramMap.toString());
        doRequest("post", DONATE_GET_PAIMAI_DETAIL_Method, paramMap);
    }


    /**
     * 获取动态
     * @param page
     * @param size
     */
    public void getDyncList(String page, String size) {
        Map<String, Object> paramMap = new HashMap<>();
        // Uses the same page and size keys as MessageApi's list calls; both values are strings,
        // such as "1" and "20".
        paramMap.put("page", page);
        paramMap.put("size", size);
        LogUtils.i("DONATE_GET_DYNC_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", DONATE_GET_DYNC_LIST_Method, paramMap);
    }



}
