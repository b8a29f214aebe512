/* Stand-in for the NetEase NIM IM SDK (not served): the kinds of team. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    /** An ordinary group: every member may invite and rename. */
    Normal(0),
    /** A group with an owner and managers. */
    Advanced(1);

    private final int value;

    TeamTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamTypeEnum typeOfValue(int value) {
        for (TeamTypeEnum e : values()) {
            if (e.value == value) return e;
        }
        return Normal;
    }
}
