/*
 * Binds the fragment's views from a layout source by finding each id as a required view and
 * assigning it, cast to the field's type where needed, into the fragment's fields. Three clickable
 * views get debounced listeners that all forward to the fragment's single onClick. bind returns an
 * InnerUnbinder that keeps those three views so it can later remove their listeners and clear the
 * fragment's view fields. Unbinding works only once: after the first call the target is null, and
 * a second call throws.
 */
package com.ixmevik.clip.activity.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.InsideViewPager;
import com.ixmevik.clip.widget.TabTopPageIndicator;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.viewpagerindicator.TabPageIndicator;

public class HomeCoordinatorSuperRecyclerViewImplFragment$$ViewBinder<T extends com.ixmevik.clip.activity.main.HomeCoordinatorSuperRecyclerViewImplFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found; subclasses can supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error reported when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.titleView1, "field 'mTitleView1'");
    // Fields declared as plain View need no castView step, unlike the typed fields that follow.
    target.mTitleView1 = view;
    view = finder.findRequiredView(source, R.id.titleView2, "field 'mTitleView2'");
    target.mTitleView2 = view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    // castView converts the found view to the declared field type, here ConvenientBanner.
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.contentVp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.contentVp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'mTabPageIndicator'");
    target.mTabPageIndicator = finder.castView(view, R.id.tab_indicator, "field 'mTabPageIndicator'");
    view = finder.findRequiredView(source, R.id.tabtop_indicator, "field 'mTabTopPageIndicator'");
    target.mTabTopPageIndicator = finder.castView(view, R.id.tabtop_indicator, "field 'mTabTopPageIndicator'");
    view = finder.findRequiredView(source, R.id.searchConditionLayout, "field 'mSearchConditionLayout'");
    target.mSearchConditionLayout = finder.castView(view, R.id.searchConditionLayout, "field 'mSearchConditionLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandPopTabView'");
    target.mExpandPopTabView = finder.castView(view, R.id.expandtab_view, "field 'mExpandPopTabView'");
    // Click views are kept on the unbinder rather than on the fragment, which has no fields for
    // them; unbind needs them to detach the listeners.
    view = finder.findRequiredView(source, R.id.actionbar_rightaction, "method 'onClick'");
    unbinder.actionbarRightactionView = view;
    // The debouncing listener collapses a burst of rapid taps into one delivered click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click views call the same onClick, which tells them apart by view id.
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
   * Overridable factory so a binder subclass can return an InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.main.HomeCoordinatorSuperRecyclerViewImplFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    View actionbarRightactionView;

    View searchTVView;

    View actionbarSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and fails here instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field reset so the guard above rejects any later call.
      target = null;
    }

    /**
     * Nulls all eleven view fields on the fragment and removes the three click listeners.
     */
    protected void unbind(T target) {
      target.mTitleView1 = null;
      target.mTitleView2 = null;
      target.mConvenientBanner = null;
      target.mViewPager = null;
      target.mCoordinatorLayout = null;
      target.mAppBarLayout = null;
      target.mTabPageIndicator = null;
      target.mTabTopPageIndicator = null;
      target.mSearchConditionLayout = null;
      target.mSwipeRefreshLayout = null;
      target.mExpandPopTabView = null;
      // The anonymous listeners hold the fragment through the captured target, so removing them
      // drops the views' references to it.
      actionbarRightactionView.setOnClickListener(null);
      searchTVView.setOnClickListener(null);
      actionbarSearchView.setOnClickListener(null);
    }
  }
}
