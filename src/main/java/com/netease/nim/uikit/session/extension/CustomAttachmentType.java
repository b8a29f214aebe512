/*
 * Integer codes that tag custom message attachments, one for red packets and one for plan
 * messages.
 */
package com.netease.nim.uikit.session.extension;

/**
 * 自定义消息类型
 * <p/>
 */

public interface CustomAttachmentType {

    int HONGBAO = 5;
    int PLAN = 6;

}
