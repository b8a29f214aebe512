package com.ixmevik.clip.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts, reusing one Toast so quick taps replace the text instead of queueing.
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showToast(Context context, String text) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
