/*
 * Holds the payment details for an order, plus an info part with one bean for each of the alipay
 * and wxpay keys: a notify URL for the first and the app payment fields for the second.
 */
package com.ixmevik.clip.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付信息 实体
 */

public class CreatePayInfoResponse extends CommonResponse implements Serializable {


    public String pay_id;
    public String pay_money;
    public String pay_way;
    public String pay_way_name;
    public String title;
    public String descrption;
    /**
     * There is no lazy getter here, so info and each of its two beans may be null.
     */
    public InfoBean info;

    public static class InfoBean implements Serializable {

        public AlipayBean alipay;
        public WeixinBean wxpay;

        public static class AlipayBean implements Serializable {
            public String notify_url;

        }

        public static class WeixinBean implements Serializable {

            public String partnerid;
            public String prepayid;
            public String noncestr;
            public String timestamp;
            /**
             * Gson maps the JSON key "package" to this field, because package is a reserved word
             * in Java and cannot be a field name.
             */
            @SerializedName("package")
            public String packageX;
            public String sign;
            public String appid;
        }
    }
}
