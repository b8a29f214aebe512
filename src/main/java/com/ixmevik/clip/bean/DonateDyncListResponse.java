/*
 * Holds a list of donation events, each with a sender, a time span, an amount and a receiver as
 * strings, plus a count string.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 慈善拍卖捐款动态列表实体
 */

public class DonateDyncListResponse extends CommonResponse implements Serializable {


    /**
     * Kept apart from info and not checked against its size here.
     */
    public String count;
    public List<DonateDyncBean> info;

    /**
     * Never returns null; a missing list becomes a stored empty ArrayList.
     */
    public List<DonateDyncBean> getInfo(){
        if(info==null){
            info=new ArrayList<>();
        }
        return info;
    }

    public static class DonateDyncBean implements Serializable {

        public String sendname;
        public String timespan;
        public String money;
        public String toname;

        @Override
        public String toString() {
            return "DonateDyncBean{" +
                    "sendname='" + sendname + '\'' +
                    ", timespan='" + timespan + '\'' +
                    ", money='" + money + '\'' +
                    ", toname='" + toname + '\'' +
                    '}';
        }
    }
}
