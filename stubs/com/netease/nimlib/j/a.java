/* Stand-in for an internal of the NetEase NIM SDK (not served): its log. */
package com.netease.nimlib.j;

import android.util.Log;

public final class a {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
