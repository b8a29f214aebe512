package com.ixmevik.clip;

import android.os.Looper;

import clipserver.AppServer;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in in the test's JVM and runs the main looper until a condition holds. */
public class TestSupport {
    public static AppServer server() throws Exception {
        return AppServer.startOnce();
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
