/*
 * Binds the area-choosing fragment's text views, list views and refresh layouts to its fields by
 * view id. It also routes taps on the back and OK action-bar views to the fragment's onClick. bind
 * looks up each required view through the Finder, casts it to the field's type and assigns it. The
 * two click views are kept in the returned unbinder so that unbind can later null the fields and
 * detach their listeners. unbind may run once per bind, because a second call throws.
 */
package com.ixmevik.clip.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class AreaChooseActivityFragment_WithAutoLocation$$ViewBinder<T extends AreaChooseActivityFragment_WithAutoLocation>
        implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field or method description when the id is absent from
   * the source, so every id listed here must exist in the inflated layout.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.location, "field 'mLocationTV'");
    target.mLocationTV = finder.castView(view, R.id.location, "field 'mLocationTV'");
    view = finder.findRequiredView(source, R.id.provinceChoosedName, "field 'oneText'");
    target.oneText = finder.castView(view, R.id.provinceChoosedName, "field 'oneText'");
    view = finder.findRequiredView(source, R.id.cityChoosedName, "field 'twoText'");
    target.twoText = finder.castView(view, R.id.cityChoosedName, "field 'twoText'");
    view = finder.findRequiredView(source, R.id.areaChoosedName, "field 'threeText'");
    target.threeText = finder.castView(view, R.id.areaChoosedName, "field 'threeText'");
    view = finder.findRequiredView(source, R.id.one_listView, "field 'oneListView'");
    target.oneListView = finder.castView(view, R.id.one_listView, "field 'oneListView'");
    view = finder.findRequiredView(source, R.id.one_refresh, "field 'oneRefreshLayout'");
    target.oneRefreshLayout = finder.castView(view, R.id.one_refresh, "field 'oneRefreshLayout'");
    view = finder.findRequiredView(source, R.id.two_listView, "field 'twoListView'");
    target.twoListView = finder.castView(view, R.id.two_listView, "field 'twoListView'");
    view = finder.findRequiredView(source, R.id.two_refresh, "field 'twoRefreshLayout'");
    target.twoRefreshLayout = finder.castView(view, R.id.two_refresh, "field 'twoRefreshLayout'");
    view = finder.findRequiredView(source, R.id.three_listView, "field 'threeListView'");
    target.threeListView = finder.castView(view, R.id.three_listView, "field 'threeListView'");
    view = finder.findRequiredView(source, R.id.three_refresh, "field 'threeRefreshLayout'");
    target.threeRefreshLayout = finder.castView(view, R.id.three_refresh, "field 'threeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // The butterknife debouncing listener filters rapid repeat clicks before forwarding the view
    // to doClick, so the fragment's onClick receives the tapped view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_ok, "method 'onClick'");
    unbinder.actionbarOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype while reusing
   * bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the two click views, because detaching their listeners needs the
   * views themselves rather than fields on the target.
   */
  protected static class InnerUnbinder<T extends AreaChooseActivityFragment_WithAutoLocation> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws here instead of
      // touching a fragment whose bindings are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLocationTV = null;
      target.oneText = null;
      target.twoText = null;
      target.threeText = null;
      target.oneListView = null;
      target.oneRefreshLayout = null;
      target.twoListView = null;
      target.twoRefreshLayout = null;
      target.threeListView = null;
      target.threeRefreshLayout = null;

      // Clearing the listeners drops the anonymous listeners, which capture target, from the
      // action-bar views.
      actionbarBackView.setOnClickListener(null);
      actionbarOkView.setOnClickListener(null);
    }
  }
}
