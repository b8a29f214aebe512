package com.ixmevik.clip;

import android.app.Application;

/**
 * The app's Application: reachable from anywhere through getInstance().
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
