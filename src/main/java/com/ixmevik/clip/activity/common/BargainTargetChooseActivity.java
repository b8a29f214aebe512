package com.ixmevik.clip.activity.common;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * 讲价的目标选择
 */
public class BargainTargetChooseActivity extends SwipeBackActivityBase {
    /**
     * Only sets the layout; this class holds no state of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_target_choose);
    }
}
