/* Stand-in for the NetEase NIM IM SDK (not served): whether a message was sent or received by the logged-in account. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
