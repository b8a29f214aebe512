package com.ixmevik.clip.base;

import android.view.View;

/**
 * A page of the home pager whose list scrolls under a shared header: it tells whether its list
 * is at the bottom, refreshes and loads more on request, and hands out its scrolling view.
 */
public abstract class HeaderViewPagerFragment extends FragmentBase {
    public abstract boolean isSlideToBottom();

    public abstract boolean onRefresh();

    public abstract boolean onLoadMore();

    public abstract View getScrollableView();
}
