/*
 * Drives the app from a cold start under Robolectric. The first test runs through the intro pager
 * to the main screen, then relaunches and checks the main screen's tab texts. The second test
 * marks the intro as shown and checks that the finish-self broadcast ends the main screen.
 */
package com.ixmevik.clip.activity.main;

import android.app.Activity;

import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.launcher.AppIntroActivity;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstStartShowsIntroThenMainScreen() throws Exception {
        Activity intro = AppStart.launch();
        assertTrue(intro instanceof AppIntroActivity);
        // The shown flag is keyed by "code_" plus the app code and can be read back as soon as the
        // intro opens.
        assertTrue(LocalPreferences.getIntroIsShown("code_" + DeviceUtils.getAppCode(intro)));

        // The last slide's button closes the intro onto the main screen.
        ((AppIntroActivity) intro).getPager().setCurrentItem(3);
        AppStart.top();
        intro.findViewById(R.id.intro_start).performClick();
        assertTrue(AppStart.top() instanceof MainActivity);

        // A second start goes straight to the main screen, with its tab texts.
        Activity main = AppStart.launch();
        assertTrue(main instanceof MainActivity);
        String screen = AppStart.describe(main);
        assertTrue(screen, screen.contains("首页") && screen.contains("我要送") && screen.contains("社区") && screen.contains("我的"));
    }

    @Test
    public void logOutBroadcastFinishesMainScreen() throws Exception {
        // Sets the same "code_"-prefixed flag for app code 1, so the launch is expected to go past
        // the intro.
        LocalPreferences.setIntroIsShown("code_1", true);
        Activity main = AppStart.launch();
        assertFalse(main.isFinishing());
        main.sendBroadcast(new android.content.Intent("com.ixmevik.clip.MAIN_ACTIVITY_FINISHSELF"));
        // The broadcast is delivered through the main looper, so the looper is drained before
        // isFinishing is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
