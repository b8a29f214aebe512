/*
 * Reads and writes strings and ints in one private preferences file, taking the context from
 * AppManager on each call; AppManager.addActivity must have run first, since the application
 * context is null until then.
 */
package com.zalterix.log.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalterix.log.AppManager;

/**
 * The library's own preferences file, reached without a context.
 */
public class UtilsSharedPreferences {
    private static UtilsSharedPreferences instance;

    public static synchronized UtilsSharedPreferences getInstance() {
        if (instance == null) {
            instance = new UtilsSharedPreferences();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppManager.getAppManager().getAppContext().getSharedPreferences("zalterix_utils", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while a following get already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }
}
