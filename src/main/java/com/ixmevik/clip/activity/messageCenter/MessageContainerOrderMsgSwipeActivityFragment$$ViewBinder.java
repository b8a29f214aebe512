/*
 * Connects a MessageContainerOrderMsgSwipeActivityFragment to its views through ButterKnife. bind
 * stores the required recycler view on the target and routes debounced back-button clicks to
 * onBackClick. It returns an InnerUnbinder that remembers the target and the back view. That
 * unbinder's unbind nulls the recycler view field and removes the back button's listener, and it
 * may be called only once.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageContainerOrderMsgSwipeActivityFragment$$ViewBinder<T extends MessageContainerOrderMsgSwipeActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageContainerOrderMsgSwipeActivityFragment> implements Unbinder {
    private T target;

    /**
     * Held only so that unbind can detach the click listener that bind attached to the back
     * button.
     */
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call throws instead of touching
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;

      backView.setOnClickListener(null);
    }
  }
}
