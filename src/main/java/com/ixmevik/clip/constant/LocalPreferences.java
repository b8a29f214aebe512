/*
 * Wraps one private SharedPreferences file that holds login identity, session tokens, a
 * third-party login profile, unread message counts and last-message previews, a cached user-info
 * JSON, the chosen system location and per-version intro flags. Each public setter and getter
 * pairs a key constant with one typed helper, so a key saved as a string must also be read as a
 * string. Missing values read back as "", 0 or false, and writes are applied in the background.
 * Login state comes only from the stored token and UID.
 */
package com.ixmevik.clip.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixmevik.clip.MyApplication;
import com.ixmevik.clip.bean.local.LocalLocationBean;
import com.google.gson.Gson;

public class LocalPreferences {
    /**
     * Holds the JSON that getSystemLocalLocationBean parses back into a LocalLocationBean.
     */
    public static final String LOCAL_SYSTEM_LOCATION_JSON = "sysLocationJson";
    /**
     * Prefixes, not full keys: a code is appended, so each code gets its own intro flags.
     */
    public static final String CURRENT_VERSION_HAS_INTRO = "has.intro.";
    public static final String CURRENT_VERSION_INTRO_ISSHOWN = "intro.isshown.";
    /**
     * 信息的缓存
     */
    public static final String USERINFO_JSON = "userinfoJson";
    public static final String USERNAME = "username";
    /**
     * Session token key; together with the UID key it decides checkIsLogin.
     */
    public static final String TOKEN_LOCAL_AND_YUNXIN = "token";
    public static final String TOKEN_YUNXIN = "nstoken";
    public static final String TOKEN_RONGYUN = "rongToken";
    public static final String UID_LOCAL_AND_YUNXIN = "account";
    public static final String LOGIN_TYPE = "logintype";
    public static final String LOGIN_UID = "third.third_uid";
    public static final String LOGIN_UNICKNAME = "third.unickname";
    public static final String LOGIN_UHEADIMG = "third.uheadimg";
    public static final String LOGIN_USEX = "third.usex";
    public static final String IS_HAVEINFO = "ishaveinfo";
    public static final String MSG_COUNT = "msgcount";
    public static final String LEAVE_MSG_COUNT = "leave_msg_count";
    public static final String LEAVE_MSG_LASTINFO = "leave_msg_lastinfo";
    public static final String ORDER_MSG_COUNT = "order_msg_count";
    public static final String ORDER_MSG_LASTINFO = "order_msg_lastinfo";
    public static final String SYSTEM_MSG_COUNT = "system_msg_count";
    public static final String SYSTEM_MSG_LASTINFO = "system_msg_lastinfo";
    public static final String YUYIN_MSG_COUNT = "yuyin_msg_count";
    public static final String YUYIN_MSG_LASTINFO = "yuyin_msg_lastinfo";


    public static void setUID(String id) {
        saveString(UID_LOCAL_AND_YUNXIN, id);
    }

    public static String getUID() {
        return getString(UID_LOCAL_AND_YUNXIN);
    }

    public static void setToken(String token) {
        saveString(TOKEN_LOCAL_AND_YUNXIN, token);
    }

    public static String getToken() {
        return getString(TOKEN_LOCAL_AND_YUNXIN);
    }

    public static void setRongToken(String token) {
        saveString(TOKEN_RONGYUN, token);
    }

    public static String getRongToken() {
        return getString(TOKEN_RONGYUN);
    }

    public static void setYunxinToken(String token) {
        saveString(TOKEN_YUNXIN, token);
    }

    public static String getYunxinToken() {
        return getString(TOKEN_YUNXIN);
    }


    /**
     * Uses only stored values: login means both the token and the UID are non-empty. After
     * clearCurrentUserCache blanks the UID this returns false, even though the token stays stored.
     */
    public static boolean checkIsLogin(Context mContext) {
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getUID());
    }

    public static void setUsername(String username) {
        saveString(USERNAME, username);
    }

    public static String getUsername() {
        return getString(USERNAME);
    }

    public static void setLoginType(String type) {
        saveString(LOGIN_TYPE, type);
    }

    public static String getLoginType() {
        return getString(LOGIN_TYPE);
    }

    public static void setThirdUid(String type) {
        saveString(LOGIN_UID, type);
    }

    public static String getThirdUid() {
        return getString(LOGIN_UID);
    }

    public static void setUNickName(String type) {
        saveString(LOGIN_UNICKNAME, type);
    }

    public static String getUNickName() {
        return getString(LOGIN_UNICKNAME);
    }

    public static void setUHeadImg(String type) {
        saveString(LOGIN_UHEADIMG, type);
    }

    public static String getUHeadImg() {
        return getString(LOGIN_UHEADIMG);
    }

    public static void setUSex(String sex) {
        saveString(LOGIN_USEX, sex);
    }

    public static String getUSex() {
        return getString(LOGIN_USEX);
    }

    public static void setIsHaveInfo(String isHave) {
        saveString(IS_HAVEINFO, isHave);
    }

    public static String getIsHaveInfo() {
        return getString(IS_HAVEINFO);
    }

    /**
     * True unless the stored value is exactly "0". A never-set or cleared value reads as "", so it
     * counts as having info; for example "1" gives true, "" gives true and "0" gives false.
     */
    public static boolean isHaveInfo() {
        String isHave = getIsHaveInfo();
        return !"0".equals(isHave);
    }

    public static void setMsgCount(String msgCount) {
        saveString(MSG_COUNT, msgCount);
    }

    public static String getMsgCount() {
        return getString(MSG_COUNT);
    }

    // 用户信息缓存************************************************************

    public static void setUserInfo(String userinfoJson) {
        saveString(USERINFO_JSON, userinfoJson);
    }

    public static String getUserInfo() {
        return getString(USERINFO_JSON);
    }

    public static void setSystemLocation(String locationJson) {
        saveString(LOCAL_SYSTEM_LOCATION_JSON, locationJson);
    }

    public static String getSystemLocation() {
        return getString(LOCAL_SYSTEM_LOCATION_JSON);
    }

    /**
     * Parses the stored JSON with a new Gson each call. When nothing is stored, getString returns
     * "" and Gson returns null for empty input, so callers must handle null; malformed JSON makes
     * Gson throw.
     */
    public static LocalLocationBean getSystemLocalLocationBean() {
        Gson gson = new Gson();
        return gson.fromJson(getSystemLocation(), LocalLocationBean.class);
    }

    /**
     * The per-type message counts are stored as ints, while MSG_COUNT is stored as a string; each
     * key must keep one type or reads will fail.
     */
    public static void setLeaveMsgCount(int leaveMsgCount) {
        saveInt(LEAVE_MSG_COUNT, leaveMsgCount);
    }

    public static int getLeaveMsgCount() {
        return getInt(LEAVE_MSG_COUNT);
    }

    public static void setLeaveMsgLastInfo(String leaveMsgLastInfo) {
        saveString(LEAVE_MSG_LASTINFO, leaveMsgLastInfo);
    }

    public static String getLeaveMsgLastInfo() {
        return getString(LEAVE_MSG_LASTINFO);
    }

    public static void setOrderMsgCount(int orderMsgCount) {
        saveInt(ORDER_MSG_COUNT, orderMsgCount);
    }

    public static int getOrderMsgCount() {
        return getInt(ORDER_MSG_COUNT);
    }

    public static void setOrderMsgLastInfo(String orderMsgLastInfo) {
        saveString(ORDER_MSG_LASTINFO, orderMsgLastInfo);
    }

    public static String getOrderMsgLastInfo() {
        return getString(ORDER_MSG_LASTINFO);
    }

    public static void setSystemMsgCount(int systemMsgCount) {
        saveInt(SYSTEM_MSG_COUNT, systemMsgCount);
    }

    public static int getSystemMsgCount() {
        return getInt(SYSTEM_MSG_COUNT);
    }

    public static void setSystemMsgLastInfo(String systemMsgLastInfo) {
        saveString(SYSTEM_MSG_LASTINFO, systemMsgLastInfo);
    }

    public static String getSystemMsgLastInfo() {
        return getString(SYSTEM_MSG_LASTINFO);
    }

    public static void setYuyinMsgCount(int yuyinMsgCount) {
        saveInt(YUYIN_MSG_COUNT, yuyinMsgCount);
    }

    public static int getYuyinMsgCount() {
        return getInt(YUYIN_MSG_COUNT);
    }

    public static void setYuyinMsgLastInfo(String yuyinMsgLastInfo) {
        saveString(YUYIN_MSG_LASTINFO, yuyinMsgLastInfo);
    }

    public static String getYuyinMsgLastInfo() {
        return getString(YUYIN_MSG_LASTINFO);
    }

    /**
     * The key is the prefix plus the caller's code; for example, curCode "12" gives
     * "has.intro.12". Codes never set read false.
     */
    public static void setHasIntro(String curCode, boolean hasIntro) {
        saveBoolean(CURRENT_VERSION_HAS_INTRO + curCode, hasIntro);
    }

    public static boolean getHasIntro(String curCode) {
        return getBoolean(CURRENT_VERSION_HAS_INTRO + curCode);
    }

    public static void setIntroIsShown(String curCode, boolean isShown) {
        saveBoolean(CURRENT_VERSION_INTRO_ISSHOWN + curCode, isShown);
    }

    /**
     * Same prefix scheme as getHasIntro, under a separate prefix, so the two flags for one code
     * are independent.
     */
    public static boolean getIntroIsShown(String curCode) {
        return getBoolean(CURRENT_VERSION_INTRO_ISSHOWN + curCode);
    }

    /**
     * Writes blanks and zeros instead of removing keys, which reads the same because the getters
     * default to "" and 0. The token keys, username, system location and intro flags are not
     * touched here.
     */
    public static void clearCurrentUserCache() {
        setLoginType("");
        setThirdUid("");
        setUNickName("");
        setUHeadImg("");
        setUID("");
        setUSex("");
        setIsHaveInfo("");
        setMsgCount("");
        setUserInfo("");
        setLeaveMsgCount(0);
        setLeaveMsgLastInfo("");
        setOrderMsgCount(0);
        setOrderMsgLastInfo("");
        setSystemMsgCount(0);
        setSystemMsgLastInfo("");
        setYuyinMsgCount(0);
        setYuyinMsgLastInfo("");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so an
     * immediate read sees the new value, but a process crash before the write finishes can lose
     * it.
     */
    private static void saveString(String key, String value) {
        SharedPreferences.Editor sharedPrefsEdit = getSharedPreferences().edit();
        sharedPrefsEdit.putString(key, value);
        sharedPrefsEdit.apply();
    }

    /**
     * Missing keys read as "", so callers get an empty string instead of null.
     */
    private static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    private static void saveInt(String key, int value) {
        SharedPreferences.Editor sharedPrefsEdit = getSharedPreferences().edit();
        sharedPrefsEdit.putInt(key, value);
        sharedPrefsEdit.apply();
    }

    private static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor sharedPrefsEdit = getSharedPreferences().edit();
        sharedPrefsEdit.putBoolean(key, value);
        sharedPrefsEdit.apply();
    }

    private static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * Opens the preferences file named by Constant.APPNAME in private mode on each call;
     * MyApplication.getInstance() must already be available.
     */
    static SharedPreferences getSharedPreferences() {
        return MyApplication.getInstance().getSharedPreferences(Constant.APPNAME, Context.MODE_PRIVATE);
    }

}
