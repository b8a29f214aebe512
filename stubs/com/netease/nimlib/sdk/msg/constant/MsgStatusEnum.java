/* Stand-in for the NetEase NIM IM SDK (not served): the state of a message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail
}
