/*
 * Looks up each of the fragment's required views by resource id, stores them in its fields, and
 * routes clicks on the GPS button to onOpenGpsClick. bind returns an InnerUnbinder that keeps the
 * button view so the listener can be removed later. Calling unbind clears the fields and detaches
 * that listener. Unbind works once; a second call throws.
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

public class GoodsEasyRecyclerViewFragment2$$ViewBinder<T extends GoodsEasyRecyclerViewFragment2> implements ViewBinder<T> {
  /**
   * Each lookup passes a text that names the field or method being bound; it is used in the
   * message raised when a required view is absent.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gpsRoot, "field 'mGpsRoot'");
    target.mGpsRoot = finder.castView(view, R.id.gpsRoot, "field 'mGpsRoot'");
    view = finder.findRequiredView(source, R.id.emptyBackground, "field 'mEmptyBackground'");
    target.mEmptyBackground = finder.castView(view, R.id.emptyBackground, "field 'mEmptyBackground'");
    view = finder.findRequiredView(source, R.id.vTuijian, "field 'vTuijian'");
    // vTuijian is declared as a plain View, so no cast is needed.
    target.vTuijian = view;
    view = finder.findRequiredView(source, R.id.homeRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.homeRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fujinLocationLayout, "field 'locationRoot'");
    target.locationRoot = finder.castView(view, R.id.fujinLocationLayout, "field 'locationRoot'");
    view = finder.findRequiredView(source, R.id.open_gps, "method 'onOpenGpsClick'");
    // The button is kept on the unbinder rather than the fragment, because the fragment has no
    // field for it and unbind still has to remove its listener.
    unbinder.openGpsView = view;
    // The debouncing listener ignores rapid repeated clicks, so one burst of taps opens the GPS
    // settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOpenGpsClick();
      }
    });
    return unbinder;
  }

  /**
   * Kept protected so that a subclass of the binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsEasyRecyclerViewFragment2> implements Unbinder {
    private T target;

    View openGpsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so this check makes a second call fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the fragment no longer holds its views, then detaches the click
     * listener from the GPS button.
     */
    protected void unbind(T target) {
      target.mGpsRoot = null;
      target.mEmptyBackground = null;
      target.vTuijian = null;
      target.mRecyclerView = null;
      target.locationRoot = null;

      openGpsView.setOnClickListener(null);
    }
  }
}
