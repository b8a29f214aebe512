/* Stand-in for the NetEase NIM IM SDK (not served): a stored profile. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

final class UserImpl implements NimUserInfo {
    final String account;
    String name;
    String avatar;

    UserImpl(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
