/*
 * Binds the fragment's views with ButterKnife. bind looks up the required recycler view and stores
 * it in the target's field, then puts a debounced click listener on the action-bar right action
 * that calls the fragment's onClick. The returned InnerUnbinder keeps that clicked view so that
 * unbind can detach the listener and clear the field. Calling unbind a second time throws.
 */
package com.ixmevik.clip.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CommunityEasyRecyclerViewFragment$$ViewBinder<T extends CommunityEasyRecyclerViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups, so a subclass that overrides createUnbinder
    // supplies the object that collects the bound views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.actionbar_rightaction, "method 'onClick'");
    // The view is kept on the unbinder because unbind must remove this listener later.
    unbinder.actionbarRightactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityEasyRecyclerViewFragment> implements Unbinder {
    private T target;

    View actionbarRightactionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is set to null after the first unbind, so any later
      // call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;

      actionbarRightactionView.setOnClickListener(null);
    }
  }
}
