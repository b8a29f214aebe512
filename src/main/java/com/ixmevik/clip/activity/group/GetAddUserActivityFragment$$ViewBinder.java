/*
 * Binds the add-user fragment's list and search field and routes taps on the back and save buttons
 * to its onClick, returning an unbinder that undoes this. bind looks up each required view through
 * the Finder, casts it into the target's fields, and attaches debouncing click listeners.
 * InnerUnbinder keeps the two button views so that unbind can remove their listeners as well as
 * null the fields. The unbinder can be used once, because it drops its target after the first
 * unbind.
 */
package com.ixmevik.clip.activity.group;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class GetAddUserActivityFragment$$ViewBinder<T extends GetAddUserActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each button view can be stored on it as soon as it is
    // found; createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.friend_find, "field 'friendFind'");
    target.friendFind = (EditText) finder.castView(view, R.id.friend_find, "field 'friendFind'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // Both buttons share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_save, "method 'onClick'");
    unbinder.actionbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GetAddUserActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call is what makes a second call throw instead of clearing
     * views twice.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the views that were given listeners are kept here; the two fields are cleared directly
     * on the target.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.friendFind = null;

      actionbarBackView.setOnClickListener(null);
      actionbarSaveView.setOnClickListener(null);
    }
  }
}
