/*
 * Holds a list of users, each with user_id, nickname, head image, truename and a local isCheck
 * flag; getInfo never returns null.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupAddUserResponse extends CommonResponse implements Serializable {

    public List<GroupAddUserBean> info;

    public List<GroupAddUserBean> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }

    public static class GroupAddUserBean implements Serializable {

        /**
         * Starts false and, unlike isSelect in GoodsTagListResponse, is not transient, so Java
         * serialization keeps it.
         */
        public boolean isCheck = false;
        public String user_id;
        public String nickname;
        public String head_image;
        public String truename;

        @Override
        public String toString() {
            // Prints only isCheck, user_id and nickname.
            return "GroupAddUserBean{" +
                    "isCheck=" + isCheck +
                    ", user_id='" + user_id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }
}
