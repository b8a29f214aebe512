/*
 * Hosts the screen shown after a group is created, passing the groupid extra and the isFromDetail
 * flag, false when absent, to a new GetAddUserActivityFragment through transFragment.
 */
package com.ixmevik.clip.activity.group;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class GetAddUserActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_get_add_user);

        boolean isFromDetail=getIntent().getBooleanExtra("isFromDetail",false);
        String groupid= getIntent().getStringExtra("groupid");

        transFragment(GetAddUserActivityFragment.newInstance(groupid,isFromDetail));
    }

}
