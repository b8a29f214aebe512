/* Stand-in for the NetEase NIM demo's UserPreferences (not served): the user's IM notice
 * settings, kept for the life of the process. */
package com.netease.nim.demo.config.preference;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class UserPreferences {
    private static boolean notificationToggle = true;
    private static StatusBarNotificationConfig statusConfig;

    public static boolean getNotificationToggle() {
        return notificationToggle;
    }

    public static void setNotificationToggle(boolean on) {
        notificationToggle = on;
    }

    /** Null until a config is set. */
    public static StatusBarNotificationConfig getStatusConfig() {
        return statusConfig;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        statusConfig = config;
    }
}
