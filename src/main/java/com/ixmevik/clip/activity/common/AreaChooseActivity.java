/*
 * Shows one of two area-choosing fragments, picked by the boolean intent extra
 * "isSettingLocalLocation". When the extra is true, the auto-location variant is shown; otherwise,
 * including when it is absent, the plain one is used.
 */
package com.ixmevik.clip.activity.common;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class AreaChooseActivity extends SwipeBackActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_choose);
        boolean isSettingLocalLocation = getIntent().getBooleanExtra("isSettingLocalLocation", false);
        if (isSettingLocalLocation) {
            transFragment(AreaChooseActivityFragment_WithAutoLocation.newInstance());
        } else {
            transFragment(AreaChooseActivityFragment.newInstance());
        }
    }
}
