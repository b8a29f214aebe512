/*
 * Reads three WeChat settings (app id, merchant id and app secret) by key through MetaUtils, with
 * one lookup per call and no caching.
 */
package com.ixmevik.clip.constant;

import android.content.Context;

import com.ixmevik.clip.utils.MetaUtils;

public class WXConstant {
    /**
     * Reads the same WX_APP_ID key as Constant.getWECHAT_APP_ID.
     */
    public static String getAPPID(Context mContext){
        return MetaUtils.getMetaValue(mContext, "WX_APP_ID");
    }
    public static String getMCHID(Context mContext){
        return MetaUtils.getMetaValue(mContext, "WX_MCH_ID");
    }
    public static String getAPPSecret(Context mContext){
        return MetaUtils.getMetaValue(mContext, "WX_APPSECRET");
    }
}
