/*
 * Attaches HomeHeaderViewPagerFragment's view fields and click handlers to views looked up by
 * resource id in a source, and returns an unbinder that undoes this. bind fetches each required
 * view through the Finder and casts it wherever the field type is narrower than View. It then
 * gives three views debouncing click listeners that all forward to the target's onClick. Those
 * three views are kept on the unbinder, because the target has no fields for them, so that unbind
 * can detach their listeners. unbind may run once per bind.
 */
package com.ixmevik.clip.activity.main.homeImpl;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.TabTopPageIndicator;
import com.lzy.widget.HeaderViewPager;
import com.viewpagerindicator.TabPageIndicator;

public class HomeHeaderViewPagerFragment$$ViewBinder<T extends HomeHeaderViewPagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so that each click view can be recorded on it as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error that the Finder reports when a required
    // view is absent from the layout.
    view = finder.findRequiredView(source, R.id.titleView1, "field 'mTitleView1'");
    target.mTitleView1 = view;
    view = finder.findRequiredView(source, R.id.titleView2, "field 'mTitleView2'");
    target.mTitleView2 = view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    // castView converts the found view to the field's declared type and reports a failure, naming
    // the field, when the view has another type.
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'mScrollableLayout'");
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'mTabPageIndicator'");
    target.mTabPageIndicator = finder.castView(view, R.id.tab_indicator, "field 'mTabPageIndicator'");
    view = finder.findRequiredView(source, R.id.tabtop_indicator, "field 'mTabTopPageIndicator'");
    target.mTabTopPageIndicator = finder.castView(view, R.id.tabtop_indicator, "field 'mTabTopPageIndicator'");
    view = finder.findRequiredView(source, R.id.searchConditionLayout, "field 'mSearchConditionLayout'");
    target.mSearchConditionLayout = finder.castView(view, R.id.searchConditionLayout, "field 'mSearchConditionLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.actionbar_rightaction, "method 'onClick'");
    // The view is stored here only so that unbind can clear its listener later.
    unbinder.actionbarRightactionView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchTV, "method 'onClick'");
    unbinder.searchTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_search, "method 'onClick'");
    unbinder.actionbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This factory is protected so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeHeaderViewPagerFragment> implements Unbinder {
    private T target;

    View actionbarRightactionView;
    View searchTVView;
    View actionbarSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field assigned in bind is nulled and all three click listeners are removed, so none of
     * the bound views stays reachable through the target.
     */
    protected void unbind(T target) {
      target.mTitleView1 = null;
      target.mTitleView2 = null;
      target.mViewPager = null;
      target.mScrollableLayout = null;
      target.mTabPageIndicator = null;
      target.mTabTopPageIndicator = null;
      target.mSearchConditionLayout = null;
      target.mSwipeRefreshLayout = null;

      actionbarRightactionView.setOnClickListener(null);
      searchTVView.setOnClickListener(null);
      actionbarSearchView.setOnClickListener(null);
    }
  }
}
