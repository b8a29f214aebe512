/* Stand-in for the NetEase NIM UIKit (not served): one row of a TAdapter's list. */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {
    protected TAdapter adapter;
    protected Context context;
    protected View view;
    protected int position;

    /** The row's layout. */
    protected abstract int getResId();

    /** Looks up the row's views after its layout is inflated. */
    protected abstract void inflate();

    /** Shows item in the row. */
    protected abstract void refresh(Object item);

    View getView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(getResId(), parent, false);
        inflate();
        return view;
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }
}
