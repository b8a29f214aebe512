/*
 * Groups app-wide constants: a default crop size, an offline error page in assets, request codes
 * for activity results, broadcast action strings, a nationwide default location, app names and the
 * app's folder on external storage. Everything is static, and the nested classes only group names.
 * Two values are computed rather than written as literals: APP_FILE_ROOT once when the class
 * loads, and the WeChat app id through MetaUtils on every call.
 */
package com.ixmevik.clip.constant;

import android.content.Context;
import android.os.Environment;

import com.ixmevik.clip.bean.local.LocalLocationBean;
import com.ixmevik.clip.utils.MetaUtils;

import java.io.File;

public class Constant {
    /**
     * Default crop width and height, giving a square 250 by 250 crop.
     */
    public static final int PHOTO_CROP_X_DEFAULT = 250;
    public static final int PHOTO_CROP_Y_DEFAULT = 250;

    /**
     * Page bundled in the app's assets, so it loads without a network connection.
     */
    public static final String WEB_ERROR_URL = "file:///android_asset/nonetwork.html";

    /**
     * Request codes for starting activities for a result; all ten values differ, so a result
     * handler can tell which request came back.
     */
    public static class REQUEST_CODE {

        public static final int CORP_IMAGE = 999;

        public static final int REQUEST_GET_NICKNAME = 1325;
        public static final int REQUEST_GET_NAME = 1327;
        public static final int REQUEST_GET_SEX = 1329;
        public static final int REQUEST_GET_MOBILE = 1333;
        public static final int REQUEST_GOTO_ADDRESSLIST = 1354;
        public static final int REQUEST_CHOOSE_AREA = 3245;

        public static final int TAKE_PHOTO = 990;
        public static final int GET_PHOTO_FROM_ALBUM = 991;
        public static final int TAKE_VIDEO = 992;
    }

    public static class INIT{

    }
    public static class LOCAL {
    }

    /**
     * Broadcast action names, each prefixed with the package name so they stay distinct from other
     * apps' actions.
     */
    public static class INTENT_ACTION {
        public static final String FINISH_DONATE_ACTION_ACTIVITY = "com.ixmevik.clip.FINISH_DONATE_ACTION_ACTIVITY";
        public static final String LOGIN_ACTIVITY_FINISHSELF = "com.ixmevik.clip.LOGIN_ACTIVITY_FINISHSELF";
        public static final String MAIN_ACTIVITY_FINISHSELF = "com.ixmevik.clip.MAIN_ACTIVITY_FINISHSELF";
        public static final String MAIN_ACTIVITY_MSG = "com.ixmevik.clip.MAIN_ACTIVITY_MSG";                    //获取msg信息广播
        public static final String MAIN_ACTIVITY_OPEN_ITEM = "com.ixmevik.clip.MAIN_ACTIVITY_OPEN_ITEM";
        public static final String REFRESH_SELF = "com.ixmevik.clip.REFRESH_SELF";
        public static final String REFRESH_HOME_TOP_MSGCOUNT = "com.ixmevik.clip.REFRESH_HOME_TOP_MSGCOUNT";
        public static final String REFRESH_GOODS_LIST = "com.ixmevik.clip.REFRESH_GOODS_LIST";
        public static final String SYNC_GOODS_BEAN = "com.ixmevik.clip.SYNC_GOODS_BEAN";                        //同步商品bean
        public static final String REFRESH_DONATE_LIST = "com.ixmevik.clip.REFRESH_DONATE_LIST";
        public static final String SYNC_COMMUNITY_BEAN = "com.ixmevik.clip.SYNC_COMMUNITY_BEAN";                //同步社区bean
        public static final String REFRESH_COMMUNITY_LIST = "com.ixmevik.clip.REFRESH_COMMUNITY_LIST";           //更新社区数据
        public static final String PAY_SUCCESSFUL = "com.ixmevik.clip.PAY_SUCCESSFUL";
        public static final String REFRESH_YUNXIN_GROUP_LIST = "com.ixmevik.clip.REFRESH_YUNXIN_GROUP_LIST";                     //刷新云信组列表
        public static final String OPEN_ADD_GROUPUSER_LIST_ACTION = "com.ixmevik.clip.OPEN_ADD_GROUPUSER_LIST_ACTION";
        public static final String REFRESH_CURRENT_SYSTEM_LOCATION_INFO = "com.ixmevik.clip.REFRESH_CURRENT_SYSTEM_LOCATION_INFO";
        public static final String REFRESH_MSGCENTER_UI = "com.ixmevik.clip.REFRESH_MSGCENTER_UI";

    }

    /**
     * Nationwide placeholder: every id is an empty string, and only area_name and mapprovince hold
     * the label. The bean's fields are public, so this single shared instance can be changed by
     * any code that writes to it.
     */
    public static final LocalLocationBean DEFAULT_CITY = new LocalLocationBean("", "全国", "", "", "", "", "全国", "", "");

    /**
     * Compile-time constant, so javac folds away branches that test it.
     */
    public static final boolean DEBUG = true;
    public static final String PACKAGENAME = "com.ixmevik.clip";
    public static final String APPNAME = "Clip";
    public static final String APPNAME_CN = "阿换";

    /**
     * Built once at class initialization as the storage directory, a separator and APPNAME; for
     * example, a root of /sdcard gives /sdcard/Clip.
     */
    public static final String APP_FILE_ROOT = Environment.getExternalStorageDirectory() + File.separator + APPNAME;

    /**
     * Looks up WX_APP_ID on each call, the same key that WXConstant.getAPPID reads.
     */
    public static String getWECHAT_APP_ID(Context context) {
        return MetaUtils.getMetaValue(context, "WX_APP_ID");
    }

}
