/*
 * Binds the category-choosing fragment's views for ButterKnife. bind finds each required view in
 * source by its resource id and casts it into the matching field of target. It also connects the
 * back and OK action-bar views to target.onClick through debouncing listeners. It returns an
 * InnerUnbinder that holds the target and those two clickable views, so a later unbind can clear
 * the fields and remove the listeners. bind must run before the fragment reads any of its view
 * fields, and each unbinder can unbind only once.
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

public class CategoryChooseActivityFragment$$ViewBinder<T extends CategoryChooseActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found. A subclass can override createUnbinder to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.level1, "field 'oneText'");
    target.oneText = finder.castView(view, R.id.level1, "field 'oneText'");
    view = finder.findRequiredView(source, R.id.level2, "field 'twoText'");
    target.twoText = finder.castView(view, R.id.level2, "field 'twoText'");
    view = finder.findRequiredView(source, R.id.level3, "field 'threeText'");
    target.threeText = finder.castView(view, R.id.level3, "field 'threeText'");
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
    // The two action-bar views are kept only on the unbinder, not on target, because target gets
    // their clicks through onClick and has no field for them.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // Clicks go through doClick of the debouncing listener, so rapid repeated taps on back or OK
    // do not all reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_ok, "method 'onClick'");
    unbinder.actionbarOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind is called. A null target means the bindings are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends CategoryChooseActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here rather than touching a target the unbinder no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every view field that bind set and detaches both click listeners, so the fragment
     * keeps no references to discarded views.
     */
    protected void unbind(T target) {
      target.oneText = null;
      target.twoText = null;
      target.threeText = null;
      target.oneListView = null;
      target.oneRefreshLayout = null;
      target.twoListView = null;
      target.twoRefreshLayout = null;
      target.threeListView = null;
      target.threeRefreshLayout = null;

      actionbarBackView.setOnClickListener(null);
      actionbarOkView.setOnClickListener(null);
    }
  }
}
