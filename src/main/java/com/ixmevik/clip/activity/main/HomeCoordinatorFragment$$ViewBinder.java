/*
 * Binds the fragment's annotated view fields and click handlers to views found in a layout source,
 * and returns an Unbinder that undoes both. bind looks up each view by resource id through the
 * Finder and casts it to the field's type where the field is narrower than View. It then stores
 * the view on the target. Six views are bound only for clicks: the unbinder keeps them so their
 * listeners can be removed later, and all of them call the target's single onClick. The returned
 * unbinder works once, and a second unbind call throws.
 */
package com.ixmevik.clip.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class HomeCoordinatorFragment$$ViewBinder<T extends HomeCoordinatorFragment> implements ViewBinder<T> {
  /**
   * Views are resolved in declaration order, and findRequiredView throws as soon as an id is
   * absent from the source, so no field is ever left null after a successful bind. The quoted
   * description names the field or method for that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a binder for a subclass can return an
    // unbinder that also clears the subclass's own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleView1, "field 'mTitleView1'");
    // Assigned without castView because mTitleView1 is declared as plain View.
    target.mTitleView1 = view;
    view = finder.findRequiredView(source, R.id.msgAllCount, "field 'mAllMsgCount'");
    // castView fails with the field description if the found view is not the field's declared
    // type, instead of a bare ClassCastException later.
    target.mAllMsgCount = finder.castView(view, R.id.msgAllCount, "field 'mAllMsgCount'");
    view = finder.findRequiredView(source, R.id.titleView2, "field 'mTitleView2'");
    target.mTitleView2 = view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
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
    view = finder.findRequiredView(source, R.id.actionbar_logo_root, "field 'mActionbarLogoRoot'");
    target.mActionbarLogoRoot = finder.castView(view, R.id.actionbar_logo_root, "field 'mActionbarLogoRoot'");
    view = finder.findRequiredView(source, R.id.actionbar_cityname, "field 'mActionbarCityName'");
    target.mActionbarCityName = finder.castView(view, R.id.actionbar_cityname, "field 'mActionbarCityName'");
    view = finder.findRequiredView(source, R.id.more_categories_root, "field 'mTopCategoriesRoot'");
    target.mTopCategoriesRoot = finder.castView(view, R.id.more_categories_root, "field 'mTopCategoriesRoot'");
    view = finder.findRequiredView(source, R.id.topCategoriesRecyclerView, "field 'mTopCategoriesRecyclerView'");
    target.mTopCategoriesRecyclerView = finder.castView(view, R.id.topCategoriesRecyclerView, "field 'mTopCategoriesRecyclerView'");
    view = finder.findRequiredView(source, R.id.abiRate, "field 'mAbiRate'");
    target.mAbiRate = finder.castView(view, R.id.abiRate, "field 'mAbiRate'");
    view = finder.findRequiredView(source, R.id.abiRateDate, "field 'mAbiRateDate'");
    target.mAbiRateDate = finder.castView(view, R.id.abiRateDate, "field 'mAbiRateDate'");
    view = finder.findRequiredView(source, R.id.searchConditionLayout, "field 'mSearchConditionLayout'");
    target.mSearchConditionLayout = finder.castView(view, R.id.searchConditionLayout, "field 'mSearchConditionLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandPopTabView'");
    target.mExpandPopTabView = finder.castView(view, R.id.expandtab_view, "field 'mExpandPopTabView'");
    // This view and the next five have no target field, only a click binding, so the view is kept
    // on the unbinder purely to detach its listener in unbind.
    view = finder.findRequiredView(source, R.id.actionbar_rightaction, "method 'onClick'");
    unbinder.actionbarRightActionView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still pending
    // and forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every click binding calls the same target.onClick, which tells the views apart by getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_right_allmsg, "method 'onClick'");
    unbinder.actionbarRightAllMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchTV, "method 'onClick'");
    unbinder.searchTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_search, "method 'onClick'");
    unbinder.actionbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.abiChargeRoot, "method 'onClick'");
    unbinder.abiChargeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_charge_btn, "method 'onClick'");
    unbinder.historyChargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * The default unbinder clears exactly the fields and listeners set in bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the click-only views between bind and unbind, so the listeners can be
   * cleared without a second lookup.
   */
  protected static class InnerUnbinder<T extends HomeCoordinatorFragment> implements Unbinder {
    private T target;

    View actionbarRightActionView;

    View actionbarRightAllMsgView;

    View searchTVView;

    View actionbarSearchView;

    View abiChargeRootView;

    View historyChargeBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed. Subclasses customise the protected
     * unbind(T) instead. Clearing target afterwards makes any repeat call hit the
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling every bound field drops the fragment's references to the destroyed view hierarchy.
     * Removing the click listeners drops the anonymous listeners, which capture target.
     */
    protected void unbind(T target) {
      target.mTitleView1 = null;
      target.mAllMsgCount = null;
      target.mTitleView2 = null;
      target.mConvenientBanner = null;
      target.mViewPager = null;
      target.mCoordinatorLayout = null;
      target.mAppBarLayout = null;
      target.mTabPageIndicator = null;
      target.mTabTopPageIndicator = null;
      target.mActionbarLogoRoot = null;
      target.mActionbarCityName = null;
      target.mTopCategoriesRoot = null;
      target.mTopCategoriesRecyclerView = null;
      target.mAbiRate = null;
      target.mAbiRateDate = null;
      target.mSearchConditionLayout = null;
      target.mSwipeRefreshLayout = null;
      target.mExpandPopTabView = null;

      // These six views were stored in bind. Each had a non-null listener set there, so all six
      // are non-null here.
      actionbarRightActionView.setOnClickListener(null);
      actionbarRightAllMsgView.setOnClickListener(null);
      searchTVView.setOnClickListener(null);
      actionbarSearchView.setOnClickListener(null);
      abiChargeRootView.setOnClickListener(null);
      historyChargeBtnView.setOnClickListener(null);
    }
  }
}
