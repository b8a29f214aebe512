/*
 * Holds a short user profile reply (head image, invite code, nickname, level and sex) with a
 * getter that never returns null.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 获取用户信息实体
 */

public class BaseInfoResponse extends CommonResponse implements Serializable {

    public BaseInfoBean info;

    /**
     * A null info is replaced by a stored empty bean.
     */
    public BaseInfoBean getInfo(){
        if(info==null){
            info= new BaseInfoBean();

        }
        return info;
    }

    public static class  BaseInfoBean implements Serializable {
        public String head_image;
        public String invitecode;
        public String nickname;

        public String level;
        public String sex;

    }
}
