package com.ixmevik.clip.base;

import android.view.View;

import com.lzy.widget.HeaderScrollHelper;

/**
 * A page of the home pager whose list scrolls under a shared header: it tells whether its list
 * is at the bottom, refreshes and loads more on request, and hands out its scrolling view.
 */
public abstract class HeaderViewPagerFragment extends FragmentBase implements HeaderScrollHelper.ScrollableContainer {
    public abstract boolean isSlideToBottom();

    public abstract boolean onRefresh();

    public abstract boolean onLoadMore();

    @Override
    public abstract View getScrollableView();
}
