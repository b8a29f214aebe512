/*
 * Posts a payment-info request: createPayInfo puts its five string arguments into a new map under
 * the same keys and passes it to the inherited doRequest with CREATE_PAY_INFO_Method.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述：支付相关的api
 */
public class PayApi extends Api {
    public static final String CREATE_PAY_INFO_Method = "/App/Pay/create_pay_info";


    public PayApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }


    /**
     * @param userid
     * @param pay_type 1 表示闲品的竞拍，2：项目的收购
     * @param pay_way  支付宝为1，微信为2
     * @param pay_money 支付要多少钱
     * @param objectid   对象ID，如果是竞拍写出竞拍ID，如果是收购写收购ID
     */
    public void createPayInfo(String userid, String pay_type, String pay_way, String pay_money, String objectid) {
        Map<String, Object> paramMap = new HashMap<>();
        // userid is set explicitly. MyAsyncHttpClient.addDefaultParams keeps an existing userid,
        // so the caller's value would win over the stored UID.
        paramMap.put("userid", userid);
        paramMap.put("pay_type", pay_type);
        paramMap.put("pay_way", pay_way);
        paramMap.put("pay_money", pay_money);
        paramMap.put("objectid", objectid);
        LogUtils.i("CREATE_PAY_INFO_Method基础参数:" + paramMap.toString());
        doRequest("post", CREATE_PAY_INFO_Method, paramMap);
    }

}
