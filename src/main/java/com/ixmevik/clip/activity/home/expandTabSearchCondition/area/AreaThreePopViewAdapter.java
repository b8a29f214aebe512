/*
 * Lists one level of areas for the province, city and county picker. It reuses the row drawing and
 * selection of SortPopViewAdapter, takes each row's text from AreaBean.city_name, and hands
 * listeners this subclass so they can read typed AreaBean items.
 */
package com.ixmevik.clip.activity.home.expandTabSearchCondition.area;

import android.content.Context;

import com.ixmevik.clip.activity.home.expandTabSearchCondition.sort.SortPopViewAdapter;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;

/**
 * One column of the province, city and county picker: SortPopViewAdapter's list, each row named by its
 * city_name; its listener is given this adapter.
 */
public class AreaThreePopViewAdapter extends SortPopViewAdapter {

    public interface OnItemClickListener {
        void onItemClick(AreaThreePopViewAdapter adapter, int position);
    }

    public AreaThreePopViewAdapter(Context context) {
        super(context);
    }

    /**
     * Wraps the typed listener in the base listener. A null stays null, so the base holds no
     * listener, and a tap then neither selects the row nor reports it.
     */
    public void setOnItemClickListener(final OnItemClickListener l) {
        super.setOnItemClickListener(l == null ? null : new SortPopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SortPopViewAdapter adapter, int position) {
                l.onItemClick(AreaThreePopViewAdapter.this, position);
            }
        });
    }

    /**
     * The list must hold AreaBean items; any other type throws ClassCastException here and in
     * name.
     */
    @Override
    public AreaResponse.AreaBean getItem(int position) {
        return (AreaResponse.AreaBean) super.getItem(position);
    }

    @Override
    protected String name(Object item) {
        // A null city_name draws an empty row that never matches the selector text, so the row is
        // never shown as selected.
        return ((AreaResponse.AreaBean) item).city_name;
    }
}
