/*
 * Reply listing order-related messages, shaped like the left-message list except that each entry
 * carries order_id rather than goods_id. getInfo supplies an empty list when info is missing, and
 * toString appends the CommonResponse text after the list.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgOrderListResponse extends CommonResponse implements Serializable {

    /**
     * count : 4
     * info : [{"send_user_id":"8363","receive_user_id":"6328","objectid":"8363","title":"我要留言","add_time":"2016-12-10","id":"797","user_id":"6328","isread":"1","order_id":"123","preview_image":"20160329/160326200289868586.png","goods_name":"礼品"}]
     */

    public String count;
    /**
     * Entries in the order the reply gives them; the field may be null until read through getInfo.
     */
    public List<OrderMsgBean> info;

    /**
     * Without braces only the assignment is conditional; the return runs in every case, giving
     * either the existing list or the newly stored empty one.
     */
    public List<OrderMsgBean> getInfo() {
        if (info == null)
            info = new ArrayList<>();
        return info;
    }

    @Override
    public String toString() {
        return "MsgOrderListResponse{" +
                "count='" + count + '\'' +
                ", info=" + info +
                "} " + super.toString();
    }

    /**
     * One order message; every field, including order_id and the isread flag, is a string as in
     * the sample above, so numeric checks need parsing.
     */
    public static class OrderMsgBean implements Serializable {
        /**
         * send_user_id : 8363
         * receive_user_id : 6328
         * objectid : 8363
         * title : 我要留言
         * add_time : 2016-12-10
         * id : 797
         * user_id : 6328
         * isread : 1
         * order_id : 123
         * preview_image : 20160329/160326200289868586.png
         * goods_name : 礼品
         */

        public String send_user_id;
        public String objectid;
        public String title;
        public String add_time;
        public String id;
        public String user_id;
        public String isread;
        public String order_id;
        public String preview_image;
        public String goods_name;

        @Override
        public String toString() {
            return "LeaveMsgBean{" +
                    "send_user_id='" + send_user_id + '\'' +
                    ", objectid='" + objectid + '\'' +
                    ", title='" + title + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", isread='" + isread + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", preview_image='" + preview_image + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    '}';
        }
    }
}
