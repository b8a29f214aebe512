/*
 * Holds three string values taken from a push notification's extras. No field is checked, so
 * msgtype must be compared as text and objectid may be null for system messages.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class PushMsgNotificationEntity implements Serializable {

    /**
     * msgtype : 1 --- 1 用当消息  2 系统消息  3 物流消息
     */
//    objectid 发送方id 系统消息不存在objectid
//    gid 当前收点击的指向的id

    public String msgtype;
    public String objectid;
    public String gid;

    @Override
    public String toString() {
        return "PushMsgNotificationEntity{" +
                "msgtype='" + msgtype + '\'' +
                ", objectid='" + objectid + '\'' +
                ", gid='" + gid + '\'' +
                '}';
    }
}
