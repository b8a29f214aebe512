/*
 * Hosts the donate-target layout as a swipe-back screen and only sets that layout as its content.
 */
package com.ixmevik.clip.activity.donate;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class DonateTargetActivity extends SwipeBackActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_target);
    }
}
