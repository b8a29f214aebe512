/*
 * Binds the fragment's title root, title text and pull-to-refresh web view fields from a source
 * view, and wires the back button to onBackClick through a debouncing click listener. bind returns
 * an InnerUnbinder that keeps the back button view. Calling unbind once clears those fields and
 * detaches the listener, and a second call throws IllegalStateException.
 */
package com.ixmevik.clip.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

public class WebViewActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.common.WebViewActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the source layout.
    view = finder.findRequiredView(source, R.id.actionbar_root, "field 'mTitleRoot'");
    target.mTitleRoot = view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.actionbar_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'ptrWebView'");
    target.ptrWebView = finder.castView(view, R.id.webview, "field 'ptrWebView'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    // Kept on the unbinder so that unbind can detach this click listener later.
    unbinder.backButtonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.common.WebViewActivityFragment> implements Unbinder {
    private T target;

    View backButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes any later unbind call hit the exception above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleRoot = null;
      target.mTitleView = null;
      target.ptrWebView = null;

      backButtonView.setOnClickListener(null);
    }
  }
}
