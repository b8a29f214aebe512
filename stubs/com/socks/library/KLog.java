/* Stand-in for KLog (not served): info logging through android.util.Log. */
package com.socks.library;

import android.util.Log;

/**
 * Writes plain text only. KLog itself also adds the caller's location to each line.
 */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        Log.i(tag, sb.toString());
    }
}
