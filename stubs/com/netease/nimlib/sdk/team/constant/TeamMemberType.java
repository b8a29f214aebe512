/* Stand-in for the NetEase NIM IM SDK (not served): the role of a team member. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal,
    Owner,
    Manager
}
