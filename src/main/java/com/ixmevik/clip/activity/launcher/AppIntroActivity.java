/*
 * Shows a four-slide intro built on AppIntro2 and records in LocalPreferences that the intro has
 * been shown. Each slide is an IntroSlide made from its own layout, and the library's progress,
 * skip and done buttons, the status bar and the indicator dots are all turned off or hidden.
 */
package com.ixmevik.clip.activity.launcher;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixmevik.clip.R;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.DeviceUtils;
import com.github.paolorotolo.appintro.AppIntro2;

import java.util.ArrayList;
import java.util.List;

public class AppIntroActivity extends AppIntro2 {
    List<Fragment> mFragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is written before any slide is added, so it is set even if the user leaves
        // partway through; the key is "code_" followed by DeviceUtils.getAppCode(this), e.g.
        // "code_12" when that returns 12.
        LocalPreferences.setIntroIsShown("code_"+ DeviceUtils.getAppCode(this),true);

        mFragments.add(IntroSlide.newInstance(R.layout.view_intro_1,false));
        mFragments.add(IntroSlide.newInstance(R.layout.view_intro_2,false));
        mFragments.add(IntroSlide.newInstance(R.layout.view_intro_3,false));
        // Only this fourth slide is created with true; the first three pass false.
        mFragments.add(IntroSlide.newInstance(R.layout.view_intro_4,true));
        for (int i = 0; i < mFragments.size(); i++) {
            addSlide(mFragments.get(i));
        }
        setProgressButtonEnabled(false);
        showStatusBar(false);
        showSkipButton(false);
        // Both colours have alpha 00, so the selected and unselected dots are drawn fully
        // transparent.
        setIndicatorColor(Color.parseColor("#00000000"), Color.parseColor("#00000000"));
        showDoneButton(false);
    }
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
    }
    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
