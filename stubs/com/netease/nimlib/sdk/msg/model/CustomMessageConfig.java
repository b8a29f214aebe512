/* Stand-in for the NetEase NIM IM SDK (not served): what the store does with a custom message besides delivering it. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** Kept in the session history (queryMessageListEx). */
    public boolean enableHistory = true;
    /** Counted as unread for the receivers. */
    public boolean enableUnreadCount = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    public boolean enablePushNick = true;
    public boolean enableRoute = true;
}
