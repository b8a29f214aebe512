package com.ixmevik.clip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android would do it, with Robolectric as the host: starts the server
 * stand-in, launches the manifest's launcher activity, starts each activity that it starts in
 * turn, runs the main looper, and prints what the screen shows. Tests drive the app through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities started for a result, which their starter gets back when they finish. */
    private static final Set<Activity> forResult = new HashSet<>();

    @Test
    public void start() throws Exception {
        System.out.println(describe(launch()));
    }

    /** Starts the app from its launcher entry and returns the activity on top. */
    public static Activity launch() throws Exception {
        TestSupport.server();
        stack.clear();
        forResult.clear();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Starts the activity of the intent, then whatever it starts, and returns the top one. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ShadowActivity.IntentForResult request = null;
        if (!stack.isEmpty()) {
            request = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        if (request != null && request.intent.filterEquals(intent)) forResult.add(stack.peek().get());
        return top();
    }

    /** Runs the looper, follows started and finished activities, and returns the one on top. */
    public static Activity top() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) return open(next);
        if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty()) {
                if (forResult.remove(done)) {
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                stack.peek().restart().resume();
            }
            return top();
        }
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The activity's name and the texts of its visible views. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getName() + "]\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
