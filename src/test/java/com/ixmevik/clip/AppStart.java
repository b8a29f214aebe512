package com.ixmevik.clip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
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

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android would do it, with Robolectric as the host: starts the server
 * stand-in, launches the manifest's launcher activity, starts each activity that it starts in
 * turn, runs the main looper, and prints what the screen shows. Tests drive the app through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities started for a result, with their caller, which gets it back when they finish. */
    private static final Map<Activity, Activity> callers = new HashMap<>();

    @Test
    public void start() throws Exception {
        System.out.println(describe(launch()));
    }

    /** Starts the app from its launcher entry and returns the activity on top. */
    public static Activity launch() throws Exception {
        TestSupport.server();
        stack.clear();
        callers.clear();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /**
     * Starts the activity of the intent (or brings forward a singleTask one, finishing those above
     * it), then whatever it starts, and returns the top one. An intent that no activity of the app
     * resolves goes to the device: a crop is answered as a crop app would, any other is left.
     */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Activity caller = null;
        if (!stack.isEmpty()) {
            ShadowActivity.IntentForResult request = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
            if (request != null && request.requestCode >= 0 && request.intent.filterEquals(intent)) caller = stack.peek().get();
        }
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (resolved == null && "com.android.camera.action.CROP".equals(intent.getAction())) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (InputStream in = new FileInputStream(intent.getData().getPath()); OutputStream out = new FileOutputStream(output.getPath())) {
                Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), intent.getIntExtra("outputX", 0), intent.getIntExtra("outputY", 0), true)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (caller != null) shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(output));
        } else if (resolved == null) {
            System.out.println("no activity handles " + intent);
        }
        if (resolved == null) return top();
        if (resolved.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> existing : stack) {
                if (!existing.get().getClass().getName().equals(resolved.activityInfo.name)) continue;
                for (ActivityController<? extends Activity> above : stack) {
                    if (above == existing) break;
                    above.get().finish();
                }
                existing.newIntent(intent);
                return top();
            }
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> started = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(resolved.activityInfo.name), intent);
        if (caller != null) {
            shadowOf(started.get()).setCallingActivity(caller.getComponentName());
            callers.put(started.get(), caller);
        }
        stack.push(started.setup());
        return top();
    }

    /**
     * Runs the looper, follows started activities and destroys finished ones (giving a result to
     * its caller), and returns the one on top.
     */
    public static Activity top() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) return open(next);
        if (stack.isEmpty()) return null;
        ActivityController<? extends Activity> top = stack.peek();
        boolean finished = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity done = c.get();
            if (!done.isFinishing()) continue;
            stack.remove(c);
            (c == top ? c.pause().stop() : c).destroy();
            Activity caller = callers.remove(done);
            if (caller != null && !caller.isFinishing()) {
                shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            finished = true;
        }
        if (!finished) return top.get();
        if (top.get().isFinishing() && !stack.isEmpty()) stack.peek().restart().resume();
        return top();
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
