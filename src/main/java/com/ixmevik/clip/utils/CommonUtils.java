package com.ixmevik.clip.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by screens: a time stamp for file names and the status bar height.
 */
public class CommonUtils {

    /**
     * The current time as yyyyMMddHHmmssSSS, e.g. "20170412153045123", used to name new picture
     * files.
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * The status bar height in pixels, or 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
