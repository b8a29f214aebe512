package com.ixmevik.clip.activity.common;

import android.os.Bundle;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Picks a goods category in three levels (CategoryChooseActivityFragment). On "确定" the result
 * carries the three CategoryBeans as extras CATEGORY_CHOOSE_LEVEL1..3; back returns no result.
 */
public class CategoryChooseActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            transFragment(new CategoryChooseActivityFragment());
        }
    }
}
