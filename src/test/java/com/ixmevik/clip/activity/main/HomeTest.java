package com.ixmevik.clip.activity.main;

import android.app.Activity;

import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.constant.LocalPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The home tab, driven from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        LocalPreferences.setIntroIsShown("code_1", true);
    }

    @Test
    public void homeShowsBannerCategoriesAndRate() throws Exception {
        TestSupport.server();
        final Activity main = AppStart.launch();
        TestSupport.waitFor(() -> AppStart.describe(main).contains("1阿币=1.00元") && AppStart.describe(main).contains("更多"));
        String screen = AppStart.describe(main);
        System.out.println(screen);
        assertTrue(screen, screen.contains("数码"));
    }
}
