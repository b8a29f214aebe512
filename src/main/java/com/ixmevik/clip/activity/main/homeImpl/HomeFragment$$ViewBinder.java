/*
 * Wires HomeFragment to its layout. bind looks up five views by id, casts each into the matching
 * field of the target, and attaches a click listener on the search view that calls
 * onGotoSearchClick. It returns an unbinder holding the target and the search view. unbind nulls
 * those fields, removes the click listener, and can run only once.
 */
package com.ixmevik.clip.activity.main.homeImpl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.HackyViewPager;
import com.ixmevik.clip.widget.InsideViewPager;
import com.ixmevik.clip.widget.TabTopPageIndicator;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the layout,
    // so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.adVp, "field 'mAdVp'");
    target.mAdVp = finder.castView(view, R.id.adVp, "field 'mAdVp'");
    view = finder.findRequiredView(source, R.id.adVpIndicator, "field 'mAdVpIndicator'");
    target.mAdVpIndicator = finder.castView(view, R.id.adVpIndicator, "field 'mAdVpIndicator'");
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'mTabPageIndicator'");
    target.mTabPageIndicator = finder.castView(view, R.id.tab_indicator, "field 'mTabPageIndicator'");
    view = finder.findRequiredView(source, R.id.tabtop_indicator, "field 'mTabTopPageIndicator'");
    target.mTabTopPageIndicator = finder.castView(view, R.id.tabtop_indicator, "field 'mTabTopPageIndicator'");
    view = finder.findRequiredView(source, R.id.contentVp, "field 'mContentVp'");
    target.mContentVp = finder.castView(view, R.id.contentVp, "field 'mContentVp'");
    view = finder.findRequiredView(source, R.id.searchTV, "method 'onGotoSearchClick'");
    // Kept on the unbinder so unbind can remove this listener later.
    unbinder.view2131689656 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGotoSearchClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View view2131689656;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAdVp = null;
      target.mAdVpIndicator = null;
      target.mTabPageIndicator = null;
      target.mTabTopPageIndicator = null;
      target.mContentVp = null;

      // Clearing the listener drops the anonymous listener's reference to the fragment.
      view2131689656.setOnClickListener(null);
    }
  }
}
