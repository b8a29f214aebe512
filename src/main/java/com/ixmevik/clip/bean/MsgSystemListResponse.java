/*
 * Reply listing system messages, each with title, text, time, id, read flag and owner id, all as
 * strings. getInfo guards against a missing list, and toString prints count and the beans before
 * the parent's text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgSystemListResponse extends CommonResponse implements Serializable {

    public String count;
    public List<SystemMsgBean> info;

    /**
     * Creates and stores an empty list on first access when the reply had none, so later calls
     * share that same list.
     */
    public List<SystemMsgBean> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }

    @Override
    public String toString() {
        return "MsgSystemListResponse{" +
                "count='" + count + '\'' +
                ", info=" + info +
                "} " + super.toString();
    }

    /**
     * add_time here carries minutes as well as the day, per the sample, and is kept as raw text.
     */
    public static class SystemMsgBean implements Serializable {
        /**
         * add_time : 2016-05-27 10:27
         * id : 159
         * isread : 1
         * user_id : 1
         */

        public String title;
        public String message;
        public String add_time;
        public String id;
        public String isread;
        public String user_id;

        @Override
        public String toString() {
            return "SystemMsgBean{" +
                    "title='" + title + '\'' +
                    ", message='" + message + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", id='" + id + '\'' +
                    ", isread='" + isread + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }
    }
}
