/*
 * Binds the fragment's views from a layout source and returns an unbinder that undoes the binding.
 * bind finds the recycler view and the back button, stores the recycler view in the fragment's
 * field, and gives the back button a debouncing click listener that calls onBackClick. The
 * unbinder keeps the back button view so it can detach that listener later. It drops its target
 * after the first unbind, so a second call throws.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageContainerLeaveMsgSwipeActivityFragment$$ViewBinder<T extends MessageContainerLeaveMsgSwipeActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the description string, when the id is not in source, so the
    // layout has to contain both recyclerView and actionbar_back.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    unbinder.actionbarBack = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageContainerLeaveMsgSwipeActivityFragment> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the click listener that bind attached.
     */
    View actionbarBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is set to null, so a repeated call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;

      actionbarBack.setOnClickListener(null);
    }
  }
}
