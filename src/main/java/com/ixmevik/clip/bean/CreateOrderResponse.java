/*
 * Describes a new order reply: info holds a goods summary, the account and amount strings, an
 * order ID, a tuijian int and a list of delivery addresses. Unlike most reply beans here, info has
 * no lazy getter and may be null, while addressinfo is private and reached only through its getter
 * and setter.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建订单 实体
 */

public class CreateOrderResponse extends CommonResponse implements Serializable {

    /**
     * Read directly, with no getter to supply a default, so check it for null before use.
     */
    public CreateOrderBean info;

    public static class CreateOrderBean implements Serializable {

        //物品信息
        public OrderGoodsInfoBean goodsinfo;
        public String useraccount;
        //待支付的金额
        public String ordermoney;
        /**
         * Starts at 0 on a newly constructed bean and is left out of toString.
         */
        public int tuijian = 0;
        //订单ID
        public String orderid;

        /**
         * Private, unlike the other fields, so all access goes through getAddressinfo and
         * setAddressinfo.
         */
        private List<AddressInfoBean> addressinfo;

        /**
         * Replaces null with an empty stored list, so the result is never null and any additions
         * stay in the bean.
         */
        public List<AddressInfoBean> getAddressinfo() {
            if (addressinfo == null) {
                addressinfo = new ArrayList<>();
            }
            return addressinfo;
        }

        /**
         * Stores the given list as it is; a null argument is accepted, and the next getAddressinfo
         * call swaps it for an empty list.
         */
        public void setAddressinfo(List<AddressInfoBean> addressinfo) {
            this.addressinfo = addressinfo;
        }

        @Override
        public String toString() {
            // Prints goodsinfo through its own toString but leaves out tuijian and addressinfo.
            return "CreateOrderBean{" +
                    "goodsinfo=" + goodsinfo +
                    ", useraccount='" + useraccount + '\'' +
                    ", ordermoney='" + ordermoney + '\'' +
                    ", orderid='" + orderid + '\'' +
                    '}';
        }

        /**
         * The goods summary shown for an order; price and org_price are strings, so any arithmetic
         * needs parsing first.
         */
        public static class OrderGoodsInfoBean implements Serializable {
            //物品ID
            public String goods_id;
            //货主名
            public String user_name;
            //货主的头像
            public String user_headimg;
            //物品名
            public String goods_name;
            //物品简介
            public String description;
            //价格
            public String price;
            //原价
            public String org_price;
            //运费类型
            public String transport_type;
            //运费类型名
            public String transport_typename;
            //是否是热门
            public String is_hot;
            //图片 的URL
            public String preview_image;

            @Override
            public String toString() {
                // Leaves out is_hot and preview_image.
                return "OrderGoodsInfoBean{" +
                        "goods_id='" + goods_id + '\'' +
                        ", user_name='" + user_name + '\'' +
                        ", user_headimg='" + user_headimg + '\'' +
                        ", goods_name='" + goods_name + '\'' +
                        ", description='" + description + '\'' +
                        ", price='" + price + '\'' +
                        ", org_price='" + org_price + '\'' +
                        ", transport_type='" + transport_type + '\'' +
                        ", transport_typename='" + transport_typename + '\'' +
                        '}';
            }
        }

        /**
         * One delivery address: uaid plus every field of AddressAddRequest, with the province,
         * city and county names added beside their IDs.
         */
        public static class AddressInfoBean implements Serializable {

            public String uaid;
            public String receive_name;
            public String receive_mobile;
            public String postcode;
            public String province_id;
            public String city_id;
            public String county_id;
            public String address;
            public String is_default;
            public String province_name;
            public String city_name;
            public String county_name;


            @Override
            public String toString() {
                return "AddressInfoBean{" +
                        "uaid='" + uaid + '\'' +
                        ", receive_name='" + receive_name + '\'' +
                        ", receive_mobile='" + receive_mobile + '\'' +
                        ", postcode='" + postcode + '\'' +
                        ", province_id='" + province_id + '\'' +
                        ", city_id='" + city_id + '\'' +
                        ", county_id='" + county_id + '\'' +
                        ", address='" + address + '\'' +
                        ", is_default='" + is_default + '\'' +
                        ", province_name='" + province_name + '\'' +
                        ", city_name='" + city_name + '\'' +
                        ", county_name='" + county_name + '\'' +
                        '}';
            }
        }


    }


}
