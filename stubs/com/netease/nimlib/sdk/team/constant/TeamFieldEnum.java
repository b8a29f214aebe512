/* Stand-in for the NetEase NIM IM SDK (not served): the team fields that can be updated, with the type of their value. */
package com.netease.nimlib.sdk.team.constant;

import java.io.Serializable;

public enum TeamFieldEnum {
    Name(String.class),
    ICON(String.class),
    Announcement(String.class),
    Introduce(String.class),
    BeInviteMode(TeamBeInviteModeEnum.class);

    private final Class<? extends Serializable> fieldType;

    TeamFieldEnum(Class<? extends Serializable> fieldType) {
        this.fieldType = fieldType;
    }

    public Class<? extends Serializable> getFieldType() {
        return fieldType;
    }
}
