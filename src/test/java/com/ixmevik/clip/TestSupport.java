package com.ixmevik.clip;

import android.os.Looper;

import clipserver.AppServer;
import clipserver.Store;
import com.netease.nimlib.sdk.standin.NimStore;

import org.robolectric.RuntimeEnvironment;
import com.ixmevik.clip.constant.LocalPreferences;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in in the test's JVM and runs the main looper until a condition holds. */
public class TestSupport {
    private static Object lastApp;

    /**
     * The server stand-in. Robolectric keeps one class loader, and so one server, for all tests:
     * each test gets fresh server and IM data, and ButterKnife's click guard, which a tap in an
     * earlier test may have left shut, open.
     */
    public static AppServer server() throws Exception {
        AppServer server = AppServer.startOnce();
        if (lastApp != RuntimeEnvironment.getApplication()) {
            lastApp = RuntimeEnvironment.getApplication();
            server.store = new Store();
            NimStore.reset();
            java.lang.reflect.Field guard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
        }
        return server;
    }

    /** A user with a completed profile, registered on the server and logged in on the device. */
    public static Store.User logIn(String mobile) throws Exception {
        Store store = server().store;
        Store.User user;
        synchronized (store) {
            user = store.userByMobile(mobile);
            if (user == null) user = store.addUser(mobile);
            user.haveinfo = true;
            store.logIn(user);
        }
        LocalPreferences.setToken(user.token);
        LocalPreferences.setUID(user.userid);
        LocalPreferences.setYunxinToken(user.nstoken);
        return user;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
