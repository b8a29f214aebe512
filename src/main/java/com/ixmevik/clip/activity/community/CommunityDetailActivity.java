/*
 * Hosts the community detail screen: it reads the community item from the launching intent, builds
 * the detail fragment for it, shows that fragment and hands back presses to it.
 */
package com.ixmevik.clip.activity.community;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.CommunityListResponse;

public class CommunityDetailActivity extends SwipeBackActivityBase {

    CommunityDetailActivityFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        // The extra is keyed by the bean's simple class name, so the launching code must use the
        // same key; if the extra is absent, bean is null.
        CommunityListResponse.CommunityBean bean = (CommunityListResponse.CommunityBean) getIntent().getSerializableExtra(CommunityListResponse.CommunityBean.class.getSimpleName());
        mFragment =
                CommunityDetailActivityFragment.newInstance(bean);
        transFragment(mFragment);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the fragment; super is not called, so the activity does not
        // finish from here.
        if (mFragment != null) {
            mFragment.onBack();
        }
    }
}
