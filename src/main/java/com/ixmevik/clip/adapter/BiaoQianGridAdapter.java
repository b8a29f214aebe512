/*
 * Feeds a grid with one cell per string in the given list, showing the string as the cell's text;
 * the cell layout must have a TextView as its root, since getView casts the inflated or recycled
 * view to TextView.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmevik.clip.R;

import java.util.List;

/**
 * Grid of a post's tags (标签), one text cell per tag.
 */
public class BiaoQianGridAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    List<String> mTags;

    public BiaoQianGridAdapter(Context context, List<String> mTags) {
        layoutInflater = LayoutInflater.from(context);
        this.mTags = mTags;
    }

    @Override
    public int getCount() {
        // The adapter keeps the caller's list itself rather than a copy, so later edits to that
        // list show after notifyDataSetChanged.
        return mTags.size();
    }

    @Override
    public String getItem(int i) {
        return mTags.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.griditem_biaoqian, viewGroup, false);
        }
        ((TextView) view).setText(getItem(i));
        return view;
    }
}
