/*
 * Keeps open activities on a singleton stack: addActivity pushes one and remembers the application
 * context, removeActivity drops an activity wherever it sits, and currentActivity returns the last
 * one added, or null when empty.
 */
package com.zalterix.log;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the open activities, so that a dialog can find the one on top.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();
    private Context appContext;

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // getAppContext stays null until the first addActivity and is not cleared when activities
        // are removed.
        appContext = activity.getApplicationContext();
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Context getAppContext() {
        return appContext;
    }
}
