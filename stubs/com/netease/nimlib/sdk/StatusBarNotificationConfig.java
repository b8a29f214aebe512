/* Stand-in for the NetEase NIM IM SDK (not served): how incoming messages are announced in the status bar. Kept by NIMClient. */
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public boolean ring = true;
    public boolean vibrate = true;
    public int notificationSmallIconId;
    /** The activity that a tap on the notification opens. */
    public Class<? extends Activity> notificationEntrance;
}
