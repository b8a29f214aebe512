/*
 * Holds a full user profile reply: personal details, identity and payout account numbers, region
 * IDs with their names, and invite codes. getInfo hands back a non-null bean, so readers can reach
 * its fields directly.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class AllInfoResponse extends CommonResponse implements Serializable {

    public AllInfoBean info;

    /**
     * Creates and stores an empty bean the first time info is missing, so later calls return that
     * same object.
     */
    public AllInfoBean getInfo(){
        if(info==null){
            info=new AllInfoBean();

        }
        return info;
    }

    /**
     * All values are strings, so any numeric or yes/no field must be compared or parsed as text.
     */
    public static class AllInfoBean implements Serializable {

        public String nickname;
        public String sex;
        public String head_image;
        public String invitecode;
        public String level;
        public String truename;
        public String mobile;
        public String login_id;
        public String isauth;

        @Override
        public String toString() {
            // Prints all twenty-one fields, including the ones declared after this method.
            return "AllInfoBean{" +
                    "nickname='" + nickname + '\'' +
                    ", sex='" + sex + '\'' +
                    ", head_image='" + head_image + '\'' +
                    ", invitecode='" + invitecode + '\'' +
                    ", level='" + level + '\'' +
                    ", truename='" + truename + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", login_id='" + login_id + '\'' +
                    ", isauth='" + isauth + '\'' +
                    ", idno='" + idno + '\'' +
                    ", bankcardno='" + bankcardno + '\'' +
                    ", alipayno='" + alipayno + '\'' +
                    ", ishaveinfo='" + ishaveinfo + '\'' +
                    ", county_id='" + county_id + '\'' +
                    ", province_id='" + province_id + '\'' +
                    ", province_name='" + province_name + '\'' +
                    ", city_id='" + city_id + '\'' +
                    ", city_name='" + city_name + '\'' +
                    ", county_name='" + county_name + '\'' +
                    ", address='" + address + '\'' +
                    ", link_invitecode='" + link_invitecode + '\'' +
                    '}';
        }

        /**
         * Region data comes as an ID and a name for each level: province, city and county.
         */
        public String idno;
        public String bankcardno;
        public String alipayno;
        public String ishaveinfo;
        public String county_id;
        public String province_id;
        public String province_name;
        public String city_id;
        public String city_name;
        public String county_name;
        public String address;
        public String link_invitecode;
    }
}
