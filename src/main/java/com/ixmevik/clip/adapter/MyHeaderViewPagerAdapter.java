package com.ixmevik.clip.adapter;

import android.support.v4.app.FragmentManager;

import com.ixmevik.clip.base.HeaderViewPagerFragment;

/**
 * Pager adapter over the pages under a HeaderViewPager: MyViewPagerAdapter whose pages must each be a
 * HeaderViewPagerFragment, so getItem can be handed to the header layout as its current scrollable container.
 */
public class MyHeaderViewPagerAdapter extends MyViewPagerAdapter {

    public MyHeaderViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public HeaderViewPagerFragment getItem(int position) {
        return (HeaderViewPagerFragment) super.getItem(position);
    }
}
