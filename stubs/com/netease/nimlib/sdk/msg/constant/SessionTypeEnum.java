/* Stand-in for the NetEase NIM IM SDK (not served): the kinds of chat session. */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None(-1),
    /** One-to-one chat; the session id is the other account. */
    P2P(0),
    /** Group chat; the session id is the team id. */
    Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum e : values()) {
            if (e.value == value) return e;
        }
        return None;
    }
}
