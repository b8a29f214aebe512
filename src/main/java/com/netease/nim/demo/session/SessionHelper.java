package com.netease.nim.demo.session;

import android.content.Context;

/**
 * TEMP: the smallest form that lets the goods detail and web page screens compile; the group chat
 * issue writes the real one.
 */
public class SessionHelper {
    public static void startP2PSession(Context context, String account) {
    }

    public static void startP2PSession(Context context, String account, String goodsUrl) {
    }
}
