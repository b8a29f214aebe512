/* Stand-in for the NetEase NIM IM SDK (not served): log-in against the tokens in NimStore. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

final class AuthServiceImpl implements AuthService {
    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        NimStore.setStatus(StatusCode.LOGINING);
        return Call.start(new Call.Op<LoginInfo>() {
            @Override
            public LoginInfo run() {
                synchronized (NimStore.LOCK) {
                    return NimStore.doLogin(info);
                }
            }
        });
    }

    @Override
    public void logout() {
        synchronized (NimStore.LOCK) {
            NimStore.doLogout();
        }
    }
}
