/*
 * Binds the fragment's views by resource ID into its fields and routes clicks on the back and ok
 * action-bar buttons to the fragment's onClick. bind returns an InnerUnbinder that holds the two
 * button views, because the fragment has no fields for them. Calling unbind nulls the bound fields
 * and removes the button listeners. It may be called only once; a second call throws
 * IllegalStateException.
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

// Generated code from Butter Knife. Do not modify!
public class AreaChooseActivityFragment_TwoLevel$$ViewBinder<T extends AreaChooseActivityFragment_TwoLevel> implements ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair passes a description naming the field or method, which
   * Butter Knife uses in its error when the view is missing or has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.provinceChoosedName, "field 'oneText'");
    target.oneText = finder.castView(view, R.id.provinceChoosedName, "field 'oneText'");
    view = finder.findRequiredView(source, R.id.cityChoosedName, "field 'twoText'");
    target.twoText = finder.castView(view, R.id.cityChoosedName, "field 'twoText'");
    view = finder.findRequiredView(source, R.id.one_listView, "field 'oneListView'");
    target.oneListView = finder.castView(view, R.id.one_listView, "field 'oneListView'");
    view = finder.findRequiredView(source, R.id.one_refresh, "field 'oneRefreshLayout'");
    target.oneRefreshLayout = finder.castView(view, R.id.one_refresh, "field 'oneRefreshLayout'");
    view = finder.findRequiredView(source, R.id.two_listView, "field 'twoListView'");
    target.twoListView = finder.castView(view, R.id.two_listView, "field 'twoListView'");
    view = finder.findRequiredView(source, R.id.two_refresh, "field 'twoRefreshLayout'");
    target.twoRefreshLayout = finder.castView(view, R.id.two_refresh, "field 'twoRefreshLayout'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocationTV'");
    target.mLocationTV = finder.castView(view, R.id.location, "field 'mLocationTV'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    // The unbinder keeps this view because unbind must clear its listener later, and nothing on
    // the target holds it.
    unbinder.actionbarBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_ok, "method 'onClick'");
    unbinder.actionbarOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass, which bind then
   * fills the same way.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AreaChooseActivityFragment_TwoLevel> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call is what makes a repeated unbind fail instead of touching
     * the fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are cleared first and then the listeners are detached. Both button views were set
     * in bind, so they are non-null here.
     */
    protected void unbind(T target) {
      target.oneText = null;
      target.twoText = null;
      target.oneListView = null;
      target.oneRefreshLayout = null;
      target.twoListView = null;
      target.twoRefreshLayout = null;
      target.mLocationTV = null;

      actionbarBackView.setOnClickListener(null);
      actionbarOkView.setOnClickListener(null);
    }
  }
}
