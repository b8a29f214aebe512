/*
 * Shows the charge layout on a swipe-back screen, setting the content view only after the base
 * class setup.
 */
package com.ixmevik.clip.activity.charge;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class ChargeActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
    }
}
