/*
 * Displays the activity_register layout on creation; all other behavior comes from
 * SwipeBackActivityBase, whose onCreate runs first.
 */
package com.ixmevik.clip.activity.register;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class RegisterActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

    }
}
