package com.ixmevik.clip.activity.group;

import android.os.Bundle;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Hosts the create-a-group form.
 */
public class AddGroupActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(AddGroupActivityFragment.newInstance());
    }
}
