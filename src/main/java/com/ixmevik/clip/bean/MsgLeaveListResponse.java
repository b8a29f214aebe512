/*
 * Reply listing left messages, with count as a string and one LeaveMsgBean per message in info.
 * getInfo turns a missing list into an empty one, and toString chains each bean's text before the
 * CommonResponse text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgLeaveListResponse extends CommonResponse implements Serializable {

    /**
     * Held apart from info, so it is not computed from the list and may differ from info.size().
     */
    public String count;
    public List<LeaveMsgBean> info;

    /**
     * Replaces a null info with an empty ArrayList and keeps it, so repeated calls return the same
     * list instance and additions persist.
     */
    public List<LeaveMsgBean> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }

    @Override
    public String toString() {
        return "MsgLeaveListResponse{" +
                "count='" + count + '\'' +
                ", info=" + info +
                "} " + super.toString();
    }

    /**
     * Each message's fields are strings, including ids, the isread flag and add_time, so numeric
     * comparisons or sorting need parsing first.
     */
    public static class LeaveMsgBean implements Serializable {
        /**
         * send_user_id : 8363
         * receive_user_id : 6328
         * objectid : 8363
         * add_time : 2016-12-10
         * id : 797
         * user_id : 6328
         * isread : 1
         * goods_id : 144
         * goods_name : 马马虎虎
         * preview_image : 20160329/160326200289868586.png
         */

        public String send_user_id;
        public String nickname;
        public String objectid;
        public String title;
        public String add_time;
        public String id;
        public String user_id;
        public String isread;
        public String goods_id;
        public String goods_name;
        public String preview_image;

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
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", preview_image='" + preview_image + '\'' +
                    '}';
        }
    }
}
