/*
 * Stand-in for an internal of the NetEase NIM SDK (not served): the watcher that tells when the
 * app goes to the background, with its observers. b (in the first commit) notifies them.
 */
package com.netease.nimlib.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a implements Application.ActivityLifecycleCallbacks {
    /** No activity is shown. */
    boolean b;
    /** Still true when the check runs: nothing came to the front meanwhile. */
    boolean c = true;
    /** The app is in the foreground. */
    boolean d = true;
    final List<c.a> f = new CopyOnWriteArrayList<>();
    private int started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void a(c.a observer) {
        f.add(observer);
    }

    static void access$6700(a watcher) {
        watcher.d = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        b = false;
        c = false;
        d = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started <= 0) {
            started = 0;
            b = true;
            c = true;
            handler.postDelayed(new b(this), 500);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
