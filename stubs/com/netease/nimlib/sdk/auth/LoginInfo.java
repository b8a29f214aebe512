/* Stand-in for the NetEase NIM IM SDK (not served): the account and token of a log-in. */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    /** The app key of this stand-in; there is only one app. */
    public static final String APP_KEY = "clip-standin";

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return APP_KEY;
    }
}
