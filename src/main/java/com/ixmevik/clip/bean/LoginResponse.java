/*
 * Login reply extending CommonResponse with session tokens, the user id, flags, a message count
 * and a nested profile object. Callers read the profile through getInfo, which never returns null.
 * toString joins these fields with the parent's text for logging.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class LoginResponse extends CommonResponse implements Serializable {

    public String token;
    public String rongToken;
    public String nstoken;
    public String ishaveinfo;
    public String userid;
    public String msgcount;
    public InfoEntity info;

    /**
     * Creates and keeps an empty InfoEntity when info was not set, so callers can read profile
     * fields without a null check. The fields of that new entity stay null, and later calls return
     * the same stored object.
     */
    public InfoEntity getInfo() {
        if (info == null) {
            info = new InfoEntity();
        }
        return info;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "token='" + token + '\'' +
                ", rongToken='" + rongToken + '\'' +
                ", nstoken='" + nstoken + '\'' +
                ", ishaveinfo='" + ishaveinfo + '\'' +
                ", userid='" + userid + '\'' +
                ", msgcount='" + msgcount + '\'' +
                ", info=" + info +
                "} " + super.toString();
    }

    /**
     * Profile fields are kept as strings, including numeric ones such as user_id and level, so
     * callers must parse them before comparing or doing arithmetic.
     */
    public static class InfoEntity implements Serializable {
        /**
         * user_id : 31
         * nickname :
         * sex :
         * head_image : default_headicon.png
         * invitecode :
         * level : 1
         */

        public String user_id;
        public String nickname;
        public String sex;
        public String head_image;
        public String invitecode;
        public String level;

        @Override
        public String toString() {
            return "InfoEntity{" +
                    "user_id='" + user_id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sex='" + sex + '\'' +
                    ", head_image='" + head_image + '\'' +
                    ", invitecode='" + invitecode + '\'' +
                    ", level='" + level + '\'' +
                    '}';
        }
    }
}
