/*
 * A swipe-back activity that only sets its content view to the join-in layout after the base
 * setup.
 */
package com.ixmevik.clip.activity.mine;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class JoinInActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_in);
    }
}
