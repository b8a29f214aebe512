package com.ixmevik.clip;

import android.os.Looper;

import clipserver.AppServer;
import clipserver.Store;
import com.ixmevik.clip.constant.LocalPreferences;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in in the test's JVM and runs the main looper until a condition holds. */
public class TestSupport {
    public static AppServer server() throws Exception {
        return AppServer.startOnce();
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
