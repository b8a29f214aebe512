package com.ixmevik.clip.activity.home.expandTabSearchCondition.target;

import android.content.Context;

import com.ixmevik.clip.activity.home.expandTabSearchCondition.sort.SortPopViewAdapter;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;

/** The targets of the goods filter: SortPopViewAdapter's list, each row named by its category_name. */
public class TargetPopViewAdapter extends SortPopViewAdapter {
    public TargetPopViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected String name(Object item) {
        return ((TargetResponse.TargetBean) item).category_name;
    }
}
