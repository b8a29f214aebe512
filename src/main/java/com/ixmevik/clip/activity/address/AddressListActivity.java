/*
 * Hosts the address list. It reads the isNeedBack extra, which defaults to false, and hands it to
 * the list fragment so a tapped address can be returned to the caller. Swipe-back is turned off
 * for this screen.
 */
package com.ixmevik.clip.activity.address;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.jude.swipbackhelper.SwipeBackHelper;

public class AddressListActivity extends SwipeBackActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        boolean clickItemBack   = getIntent().getBooleanExtra("isNeedBack",false);
        transFragment(AddressListEasyRecyclerViewActivityFragment.newInstance(clickItemBack));
        SwipeBackHelper.getCurrentPage(this) .setSwipeBackEnable(false);
    }
}
