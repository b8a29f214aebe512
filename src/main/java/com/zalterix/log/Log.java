package com.zalterix.log;

/**
 * The library's log: one tag for the app, any value as the message.
 */
public class Log {
    private static final String TAG = "clip";

    public static void i(Object msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void w(Object msg) {
        android.util.Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
