/*
 * Shows the group detail screen by inflating content_group_detail in onCreate, on top of
 * SwipeBackActivityBase.
 */
package com.ixmevik.clip.activity.group;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class GroupDetailActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_group_detail);
    }

}
