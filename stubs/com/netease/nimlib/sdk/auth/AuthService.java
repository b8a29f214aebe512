/* Stand-in for the NetEase NIM IM SDK (not served): log-in and log-out. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Succeeds when the token is the one registered for the account (NimStore.registerAccount), else fails with 302. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
