/* Stand-in for the NetEase NIM IM SDK (not served): an account's public profile. */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface NimUserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
