/*
 * Wires a fragment's views from a source: it finds the list view and stores it in the fragment's
 * mRecycler, and routes clicks on the back view to onBackClick through a debouncing listener. bind
 * returns an InnerUnbinder that holds the target and the back view, so unbind can null the field
 * and detach the click listener later; a second unbind call throws.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MessageContainerLeaveMsgSuperRecyclerViewActivityFragment$$ViewBinder<T extends MessageContainerLeaveMsgSuperRecyclerViewActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.list, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    // Kept on the unbinder so that unbind can remove this click listener afterwards.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageContainerLeaveMsgSuperRecyclerViewActivityFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so any repeat call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecycler = null;

      backView.setOnClickListener(null);
    }
  }
}
