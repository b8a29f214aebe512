/*
 * Binds the fragment's views in the Butter Knife style: it looks up the refresh layout and the
 * recycler view inside source, stores them in the fragment's fields, and hooks the action-bar
 * right action to target.onClick. The returned InnerUnbinder later clears those fields and
 * detaches the click listener, and it can be used only once.
 */
package com.ixmevik.clip.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.ixmevik.clip.R;

public class CommunityCommonRecyclerViewFragment$$ViewBinder<T extends CommunityCommonRecyclerViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionbar_rightaction, "method 'onClick'");
    // The fragment has no field for this view, so the unbinder keeps it in order to remove the
    // listener in unbind.
    unbinder.rightActionView = view;
    // The debouncing listener ignores a second click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityCommonRecyclerViewFragment> implements Unbinder {
    private T target;

    View rightActionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMaterialRefreshLayout = null;
      target.mRecyclerView = null;

      rightActionView.setOnClickListener(null);
    }
  }
}
