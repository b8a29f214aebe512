/*
 * Binds the system message fragment's views and click handler after its layout is inflated. The
 * required recycler view is looked up, cast and stored in the fragment's mRecyclerView, and
 * debounced clicks on the back button are routed to onBackClick. The returned unbinder keeps the
 * back view so that a later unbind can null the field and detach the listener.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageContainerSystemMsgSwipeActivityFragment$$ViewBinder<T extends MessageContainerSystemMsgSwipeActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    // Kept here so unbind can remove the listener, because the fragment has no field for this
    // view.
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

  protected static class InnerUnbinder<T extends MessageContainerSystemMsgSwipeActivityFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of touching
      // the views again.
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
