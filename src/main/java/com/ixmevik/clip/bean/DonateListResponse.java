/*
 * Holds a list of charity auction items; each gives its owner, latest price, validity and join
 * count as strings. DonateDetailResponse extends the item bean, so changes to its fields, equals
 * or hashCode carry over into the detail reply.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖列表实体
 */

public class DonateListResponse extends CommonResponse implements Serializable {


    public List<DonateBean> info;

    /**
     * Replaces a null list with a stored empty one, so callers can iterate directly.
     */
    public List<DonateBean> getInfo(){
        if(info==null){
            info= new ArrayList<>();
        }
        return info;
    }

    /**
     * Identity rests on paimai_id only; the other fields can change without affecting equality.
     */
    public static class DonateBean implements Serializable {

        public String paimai_id;
        public String description;
        public String last_price;
        public String preview_image;
        public String validity;
        public String user_id;
        public String user_name;
        public String user_headimg;
        public String is_complete;
        public String total_join;

        public String to_name;

        @Override
        public String toString() {
            return "DonateBean{" +
                    "paimai_id='" + paimai_id + '\'' +
                    ", description='" + description + '\'' +
                    ", last_price='" + last_price + '\'' +
                    ", preview_image='" + preview_image + '\'' +
                    ", validity='" + validity + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_headimg='" + user_headimg + '\'' +
                    ", is_complete='" + is_complete + '\'' +
                    ", total_join='" + total_join + '\'' +
                    ", to_name='" + to_name + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DonateBean that = (DonateBean) o;

            // paimai_id must be set, or this call throws; the getClass() check above also keeps
            // this class and its subclass from matching each other.
            return paimai_id.equals(that.paimai_id);

        }

        @Override
        public int hashCode() {
            // Matches equals, so sets and maps keyed by items treat one paimai_id as one entry.
            return paimai_id.hashCode();
        }
    }
}
