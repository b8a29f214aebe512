/*
 * Holds a list of goods items, each with prices, counters, owner, location, three category levels,
 * images and tags, all as strings or nested beans. getInfo, getGoods_images and getGoodsTags each
 * replace a null list with a stored empty one, and items are equal when goods_id matches.
 * GoodsDetailResponse and CommunityListResponse reuse these beans, so a change here affects those
 * replies too.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物品列表实体
 */

public class GoodsListResponse extends CommonResponse implements Serializable {


    public List<GoodsBean> info;



    /**
     * Creates the list on the first call if it is null and then returns the stored list, so it is
     * never null and a caller's changes remain in the response.
     */
    public List<GoodsBean> getInfo(){
        if(info==null){
            info= new ArrayList<>();
        }
        return info;
    }



    /**
     * Also the info type of GoodsDetailResponse, so the list and detail replies share one shape.
     */
    public static class GoodsBean implements Serializable {
        //物品类型
        public String itemtype;
        public String goods_id;

        public String goods_name;
        public String description;
        public String price;
        public String org_price;
        public String total_good;
        public String total_comment;
        public String transport_type;
        public String transport_money;
        public String user_id;
        public String user_name;
        public String user_headimg;
        /**
         * lng and lat are strings, so parse them before any numeric use.
         */
        public String lng;

        /**
         * Three category IDs, one for each level, all strings.
         */
        public String category_id1;
        public String category_id2;
        public String category_id3;

        public String lat;

        public String addressshort;
        public String addressfull;
        public String classify;
        public String add_time;
        public String isgood;
        /**
         * Sent as a string like the other numbers; nothing here computes it.
         */
        public String juli;
        //物品列表的图片
        public List<GoodsImagesBean> goods_images;
        //该物品的标签列表
        public List<GoodsTagBean> goods_tages;
        public String balance;
        public String goods_url;
        //所属分类(第三级)的名称与对象, 与GoodsDetail同名
        public String category_name;
        /**
         * Typed as GoodsDetail.TargetBean; no getter guards it, so it may be null.
         */
        public GoodsDetail.TargetBean targe_tages;

        public List<GoodsImagesBean> getGoods_images() {
            if (goods_images == null) {
                goods_images = new ArrayList<>();
            }
            return goods_images;
        }

        /**
         * The getter name differs from the field goods_tages, but both refer to the same list.
         */
        public List<GoodsTagBean> getGoodsTags() {
            if (goods_tages == null) {
                goods_tages = new ArrayList<>();
            }
            return goods_tages;
        }

        @Override
        public String toString() {
            // Prints the fields and both lists but leaves out balance, category_name and
            // targe_tages.
            return "GoodsBean{" +
                    "itemtype='" + itemtype + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", category_id1='" + category_id1 + '\'' +
                    ", category_id2='" + category_id2 + '\'' +
                    ", category_id3='" + category_id3 + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", description='" + description + '\'' +
                    ", price='" + price + '\'' +
                    ", org_price='" + org_price + '\'' +
                    ", total_good='" + total_good + '\'' +
                    ", total_comment='" + total_comment + '\'' +
                    ", transport_type='" + transport_type + '\'' +
                    ", transport_money='" + transport_money + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_headimg='" + user_headimg + '\'' +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", addressshort='" + addressshort + '\'' +
                    ", addressfull='" + addressfull + '\'' +
                    ", classify='" + classify + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", isgood='" + isgood + '\'' +
                    ", juli='" + juli + '\'' +
                    ", goods_url='" + goods_url + '\'' +
                    ", goods_images=" + goods_images +
                    ", goods_tages=" + goods_tages +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GoodsBean goodsBean = (GoodsBean) o;

            // Only goods_id decides equality, so two beans with the same id but different prices
            // are equal; goods_id must be set, or this call throws.
            return goods_id.equals(goodsBean.goods_id);
        }

        @Override
        public int hashCode() {
            // Matches equals, so List.contains, indexOf and hash sets find items by goods_id.
            return goods_id.hashCode();
        }

        /**
         * Shared by CommunityListResponse.CommunityBean for its images_list.
         */
        public static class GoodsImagesBean implements Serializable {

            public String imageurl;
            public String thumburl;

            @Override
            public String toString() {
                return "GoodsImagesBean{" +
                        "imageurl='" + imageurl + '\'' +
                        ", thumburl='" + thumburl + '\'' +
                        '}';
            }
        }

        /**
         * Same fields as GoodsTagListResponse.GoodsTagBean, but a separate class without the
         * selection state.
         */
        public static class GoodsTagBean implements Serializable {

            public String tag_id;
            public String tag_name;

            @Override
            public String toString() {
                return "GoodsTagBean{" +
                        "tag_id='" + tag_id + '\'' +
                        ", tag_name='" + tag_name + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // Appends the base code and msg text after the list.
        return "GoodsListResponse{" +
                "info=" + info +
                "} " + super.toString();
    }
}
