package com.ixmevik.clip.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * What the app tells the server about the device and itself.
 */
public class DeviceUtils {

    /** The device's id (ANDROID_ID). */
    public static String getUDID(Context context) {
        context = orApp(context);
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The app's version name. */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** The app's version code. */
    public static int getAppCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** A fragment not yet attached asks with no context: the app's own is used then. */
    private static Context orApp(Context context) {
        return context != null ? context : com.ixmevik.clip.MyApplication.getInstance();
    }

    private static PackageInfo getPackageInfo(Context context) {
        context = orApp(context);
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
