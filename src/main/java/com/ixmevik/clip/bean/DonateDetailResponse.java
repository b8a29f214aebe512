/*
 * Holds one charity auction in detail: the list bean's fields plus who joined at what price and a
 * list of images. getInfo and both list getters replace null with a stored empty value, so calls
 * such as getInfo().getJoinList().size() need no null checks.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 慈善拍卖详情
 */

public class DonateDetailResponse extends CommonResponse implements Serializable {


    public DonateExtendBean info;

    public DonateExtendBean getInfo(){
        if(info==null){
            info= new DonateExtendBean();
        }
        return info;
    }

    /**
     * Inherits equals and hashCode from DonateBean, so identity is paimai_id; because that equals
     * compares getClass(), a detail bean never equals a plain DonateBean with the same id.
     */
    public static class DonateExtendBean extends DonateListResponse.DonateBean implements Serializable {

        public List<JoinListBean> join_list;

        public List<ImagesListBean> images_list;

        /**
         * Returns the stored list, so entries a caller adds are kept in this bean.
         */
        public List<JoinListBean> getJoinList(){
            if(join_list==null){
                join_list= new ArrayList<>();
            }
            return join_list;
        }

        public List<ImagesListBean> getImagesList(){
            if(images_list==null){
                images_list= new ArrayList<>();
            }
            return images_list;
        }

        @Override
        public String toString() {
            // Prints both lists and then the parent's text, e.g. "DonateExtendBean{join_list=[],
            // images_list=null} DonateBean{paimai_id='5', ...}".
            return "DonateExtendBean{" +
                    "join_list=" + join_list +
                    ", images_list=" + images_list +
                    "} " + super.toString();
        }

        public static class JoinListBean implements Serializable {
            public String id;
            public String user_id;
            public String user_name;
            public String user_headimg;
            public String price;
            public String add_time;

            @Override
            public String toString() {
                return "JoinListBean{" +
                        "id='" + id + '\'' +
                        ", user_id='" + user_id + '\'' +
                        ", user_name='" + user_name + '\'' +
                        ", user_headimg='" + user_headimg + '\'' +
                        ", price='" + price + '\'' +
                        ", add_time='" + add_time + '\'' +
                        '}';
            }
        }

        /**
         * Has the same two fields as GoodsListResponse.GoodsBean.GoodsImagesBean but is a separate
         * type, so a list of one cannot be assigned to the other.
         */
        public static class ImagesListBean implements Serializable {
            public String imageurl;
            public String thumburl;

            @Override
            public String toString() {
                return "ImagesListBean{" +
                        "imageurl='" + imageurl + '\'' +
                        ", thumburl='" + thumburl + '\'' +
                        '}';
            }
        }
    }
}
