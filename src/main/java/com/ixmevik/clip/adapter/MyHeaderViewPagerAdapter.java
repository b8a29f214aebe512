package com.ixmevik.clip.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixmevik.clip.base.HeaderViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the pages under a HeaderViewPager: each page is a HeaderViewPagerFragment,
 * so getItem can be handed to the header layout as its current scrollable container.
 */
public class MyHeaderViewPagerAdapter extends FragmentPagerAdapter {

    private final List<HeaderViewPagerFragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public MyHeaderViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(HeaderViewPagerFragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public HeaderViewPagerFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
