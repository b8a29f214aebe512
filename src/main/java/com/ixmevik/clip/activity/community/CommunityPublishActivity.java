/*
 * Shows the community publish screen by setting its layout; it adds no logic of its own.
 */
package com.ixmevik.clip.activity.community;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class CommunityPublishActivity extends SwipeBackActivityBase{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_publish);
    }
}
