/*
 * Connects a MessageContainerLeaveMsgActivityFragment to its inflated views. bind fills the
 * recycler view field and routes clicks on the back button to onBackClick, and the unbinder it
 * returns later clears both. The unbinder keeps the back button itself, so it can remove the click
 * listener without looking the view up again.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageContainerLeaveMsgActivityFragment$$ViewBinder<T extends MessageContainerLeaveMsgActivityFragment> implements ViewBinder<T> {
  
@Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // This is a required lookup, and the description string names the bound field when it is
    // reported.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");

    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    unbinder.backButton = view;
    // The debouncing listener passes clicks through to the fragment's onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageContainerLeaveMsgActivityFragment> implements Unbinder {
    private T target;

    View backButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It can be used only once: target is cleared after the fields are reset, so a second call
     * finds null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;

      backButton.setOnClickListener(null);
    }
  }
}
