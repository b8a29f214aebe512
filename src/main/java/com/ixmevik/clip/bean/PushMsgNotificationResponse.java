/*
 * Push payload pairing the alert text with its extras entity.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class PushMsgNotificationResponse implements Serializable {
    /**
     * alert : 你在哪
     */

    public String alert;
    public PushMsgNotificationEntity extras;

}
