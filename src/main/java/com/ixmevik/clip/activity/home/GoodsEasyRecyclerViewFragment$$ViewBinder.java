/*
 * Binds four of the fragment's layout views by resource id into its fields and connects the
 * open-GPS view's click to onOpenGpsClick. It returns an unbinder that clears those fields later.
 * bind looks up each view as required, casts it to the field's type, and keeps the open-GPS view
 * in the unbinder so unbind can remove its listener. Unbinding can happen only once per bind,
 * because a second call finds the target cleared and throws.
 */
package com.ixmevik.clip.activity.home;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class GoodsEasyRecyclerViewFragment$$ViewBinder<T extends com.ixmevik.clip.activity.home.GoodsEasyRecyclerViewFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. The quoted text names the field or method in the error message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gpsRoot, "field 'mGpsRoot'");
    target.mGpsRoot = (LinearLayout) finder.castView(view, R.id.gpsRoot, "field 'mGpsRoot'");
    view = finder.findRequiredView(source, R.id.emptyBackground, "field 'mEmptyBackground'");
    target.mEmptyBackground = (NestedScrollView) finder.castView(view, R.id.emptyBackground, "field 'mEmptyBackground'");
    view = finder.findRequiredView(source, R.id.homeRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.homeRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fujinLocationLayout, "field 'locationRoot'");
    target.locationRoot = (LinearLayout) finder.castView(view, R.id.fujinLocationLayout, "field 'locationRoot'");
    view = finder.findRequiredView(source, R.id.open_gps, "method 'onOpenGpsClick'");
    // Kept so unbind can detach the click listener from this same view.
    unbinder.openGpsView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards the click to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOpenGpsClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.home.GoodsEasyRecyclerViewFragment> implements Unbinder {
    private T target;

    View openGpsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call is what makes any later call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mGpsRoot = null;
      target.mEmptyBackground = null;
      target.mRecyclerView = null;
      target.locationRoot = null;

      openGpsView.setOnClickListener(null);
    }
  }
}
