package com.ixmevik.clip.bean;

import com.ixmevik.clip.bean.local.LocalLocationBean;

import java.io.Serializable;

/**
 * Unlike the list replies, info has no null-guarding getter.
 */
public class SystemLocationResponse extends CommonResponse implements Serializable {
    /**
     * Allcountry : 中国
     * Allprovince : 河北省
     * Allcity : 秦皇岛市
     * Allarea : 昌黎县
     */

    public LocalLocationBean info;

}
