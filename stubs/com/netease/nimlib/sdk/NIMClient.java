/* Stand-in for the NetEase NIM IM SDK (not served): the entry point. Every service works on the
 * one in-memory store in com.netease.nimlib.sdk.standin.NimStore. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.standin.NimStore;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;

/**
 * Asking for a service not listed here throws IllegalArgumentException in this stub, while the
 * real SDK also returns its other services, such as its friend and system-message services.
 */
public final class NIMClient {
    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service;
        if (clazz == AuthService.class) service = NimStore.AUTH;
        else if (clazz == AuthServiceObserver.class) service = NimStore.AUTH_OBSERVER;
        else if (clazz == TeamService.class) service = NimStore.TEAM;
        else if (clazz == TeamServiceObserver.class) service = NimStore.TEAM_OBSERVER;
        else if (clazz == MsgService.class) service = NimStore.MSG;
        else if (clazz == MsgServiceObserve.class) service = NimStore.MSG_OBSERVER;
        else if (clazz == UserService.class) service = NimStore.USER;
        else throw new IllegalArgumentException("no such service: " + clazz.getName());
        return (T) service;
    }

    public static StatusCode getStatus() {
        return NimStore.status();
    }

    /** Turns the status bar notice of incoming messages on or off. */
    public static void toggleNotification(boolean on) {
        NimStore.setNotification(on, NimStore.notificationConfig());
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimStore.setNotification(NimStore.notificationOn(), config);
    }
}
