/*
 * Opens the detail screen for one donation. It reads a DonateBean and an isNeedFocusAddPrice flag
 * from the launching intent and hands a DonateDetailActivityFragment built from both to
 * transFragment.
 */
package com.ixmevik.clip.activity.donate;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.DonateListResponse;

/**
 * <pre>
 *     desc  : 捐助信息详细页
 * </pre>
 */
public class DonateDetailActivity extends SwipeBackActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState_) {
        super.onCreate( savedInstanceState_ );
        setContentView( R.layout.activity_donate_detail );

        // The bean is looked up under the class's simple name, so the caller must store it under
        // that same key.
        DonateListResponse.DonateBean bean = (DonateListResponse.DonateBean) getIntent().getSerializableExtra( DonateListResponse.DonateBean.class.getSimpleName() );
        // Defaults to false when the caller sets no flag.
        boolean isNeedFocusAddPrice = getIntent().getBooleanExtra( "isNeedFocusAddPrice", false );
        transFragment( DonateDetailActivityFragment.newInstance( bean, isNeedFocusAddPrice ) );
    }
}
