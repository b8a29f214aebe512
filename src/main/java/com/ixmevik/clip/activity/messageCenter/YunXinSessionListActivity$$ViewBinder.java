/*
 * Wires the back button of the session-list screen. bind finds the required actionbar_back view in
 * the source and gives it a debouncing click listener that calls target.onBackClick. It returns an
 * unbinder that holds that view. The first unbind call removes the listener and drops the target,
 * and any later call throws IllegalStateException.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class YunXinSessionListActivity$$ViewBinder<T extends YunXinSessionListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    // The view is stored on the unbinder so that unbind can later clear its listener.
    innerBinding.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    return innerBinding;
  }

  /**
   * This is protected so a subclass can return an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends YunXinSessionListActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
    }
  }
}
