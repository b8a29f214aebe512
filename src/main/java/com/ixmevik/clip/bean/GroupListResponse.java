/*
 * Holds a list of groups, and getInfo never returns null. Each entry mixes group fields (name,
 * icon, type, notice, user limit and count, creator, state and times) with member-level fields:
 * id, user_id, user_name, is_manage, is_top, leave_time and messagecall.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupListResponse extends CommonResponse implements Serializable {


    public List<GroupBean> info;

    /**
     * Creates and stores an empty list on the first call when info is null, so later calls return
     * the same list.
     */
    public List<GroupBean> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }

    public static class GroupBean implements Serializable {

        public String group_id;
        public String group_name;
        public String group_icon;
        public String group_type;
        public String notice;
        /**
         * max_user and have_user are strings, so parse them before comparing; as text, "10" sorts
         * before "9".
         */
        public String max_user;
        public String have_user;
        public String create_user_id;
        public String create_user_name;
        /**
         * The state and time values stay strings as received; nothing here parses them.
         */
        public String state;
        public String add_time;
        public String update_time;
        public String remove_time;
        public String id;
        public String user_id;
        public String user_name;
        public String is_manage;
        public String is_top;
        public String leave_time;
        public String messagecall;

        @Override
        public String toString() {
            // Prints all twenty fields in declaration order.
            return "GroupBean{" +
                    "group_id='" + group_id + '\'' +
                    ", group_name='" + group_name + '\'' +
                    ", group_icon='" + group_icon + '\'' +
                    ", group_type='" + group_type + '\'' +
                    ", notice='" + notice + '\'' +
                    ", max_user='" + max_user + '\'' +
                    ", have_user='" + have_user + '\'' +
                    ", create_user_id='" + create_user_id + '\'' +
                    ", create_user_name='" + create_user_name + '\'' +
                    ", state='" + state + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", update_time=" + update_time +
                    ", remove_time=" + remove_time +
                    ", id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", is_manage='" + is_manage + '\'' +
                    ", is_top='" + is_top + '\'' +
                    ", leave_time=" + leave_time +
                    ", messagecall='" + messagecall + '\'' +
                    '}';
        }
    }
}
