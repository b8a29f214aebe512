/* Stand-in for the NetEase NIM IM SDK (not served): profiles from NimStore. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads NimStore.users under NimStore.LOCK; list lookups skip unknown accounts, and fetchUserInfo
 * runs that lookup through Call.start.
 */
final class UserServiceImpl implements UserService {
    @Override
    public NimUserInfo getUserInfo(String account) {
        synchronized (NimStore.LOCK) {
            return NimStore.users.get(account);
        }
    }

    @Override
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        synchronized (NimStore.LOCK) {
            for (String acc : accounts) {
                NimUserInfo user = NimStore.users.get(acc);
                if (user != null) list.add(user);
            }
        }
        return list;
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(final List<String> accounts) {
        return Call.start(new Call.Op<List<NimUserInfo>>() {
            @Override
            public List<NimUserInfo> run() {
                return getUserInfoList(accounts);
            }
        });
    }
}
