package com.ixmevik.clip;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import clipserver.AppServer;
import clipserver.GoodsData;
import clipserver.Store;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;
import com.netease.nimlib.sdk.standin.NimStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.ixmevik.clip.constant.LocalPreferences;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in in the test's JVM and runs the main looper until a condition holds;
 * and the tests' shared ways to find, read, type into and tap what the screen shows.
 */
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
            // The app's one AsyncHttpClient keeps one HttpContext for all its requests, so two at once
            // can read each other's released connection ("Connection has been shut down"): each
            // request thread gets a context of its own.
            java.lang.reflect.Field client = com.ixmevik.clip.api.MyAsyncHttpClient.class.getDeclaredField("client");
            client.setAccessible(true);
            java.lang.reflect.Field context = com.loopj.android.http.AsyncHttpClient.class.getDeclaredField("httpContext");
            context.setAccessible(true);
            ThreadLocal<HttpContext> own = ThreadLocal.withInitial(BasicHttpContext::new);
            context.set(client.get(null), new HttpContext() {
                public Object getAttribute(String id) { return own.get().getAttribute(id); }
                public void setAttribute(String id, Object value) { own.get().setAttribute(id, value); }
                public Object removeAttribute(String id) { return own.get().removeAttribute(id); }
            });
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

    /** A user who registered on the server and completed the profile, under the nickname. */
    public static Store.User user(String mobile, String nickname) throws Exception {
        Store store = server().store;
        synchronized (store) {
            Store.User user = store.userByMobile(mobile);
            if (user == null) user = store.addUser(mobile);
            user.haveinfo = true;
            user.nickname = nickname;
            return user;
        }
    }

    /** The server's data with no goods listed, the intro marked as seen. */
    public static Store storeWithoutGoods() throws Exception {
        LocalPreferences.setIntroIsShown("code_1", true);
        Store store = server().store;
        synchronized (store) {
            store.area(GoodsData.class).goods.clear();
        }
        return store;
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

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the button and returns the toast that answers. */
    public static String toast(View button) throws Exception {
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and returns the activity on top. */
    public static Activity click(View view) throws Exception {
        view.performClick();
        return AppStart.top();
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    public static void tap(View view) throws Exception {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppStart.top();
    }

    /** The shown view of the activity whose text is the text; fails if there is none. */
    public static View find(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in\n" + AppStart.describe(activity));
        return found;
    }

    /** The first shown view at or under this one whose text is the text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at the position, with the list laid out 480 wide and this high. */
    public static View row(RecyclerView list, int position, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
