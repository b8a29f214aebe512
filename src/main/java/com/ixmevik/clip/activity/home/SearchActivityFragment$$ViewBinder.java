/*
 * Binds the search fragment's views into its fields and sends clicks on the back and OK action-bar
 * buttons to target.onClick. bind looks up each required view by id, casts it and stores it in the
 * matching target field. It keeps the two clickable views in an InnerUnbinder, and that unbinder's
 * unbind later nulls the fields and removes the listeners. unbind may be called only once per
 * bind.
 */
package com.ixmevik.clip.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;

public class SearchActivityFragment$$ViewBinder<T extends SearchActivityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Protected factory so a subclass can return its own InnerUnbinder, which bind then fills with
    // the clickable views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.searchET, "field 'mSearchET'");
    target.mSearchET = finder.castView(view, R.id.searchET, "field 'mSearchET'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandPopTabView'");
    target.mExpandPopTabView = finder.castView(view, R.id.expandtab_view, "field 'mExpandPopTabView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The back and OK views have no field on the target, so they are kept on the unbinder and
    // unbind can still detach their listeners.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the previous one
    // has been released, so onClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_ok, "method 'onClick'");
    unbinder.actionbarOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so any repeated call fails here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more state, and it still runs under the single-use guard
     * in unbind().
     */
    protected void unbind(T target) {
      target.mSearchET = null;
      target.mRecyclerView = null;
      target.mExpandPopTabView = null;
      target.mRefreshLayout = null;

      actionbarBackView.setOnClickListener(null);
      actionbarOkView.setOnClickListener(null);
    }
  }
}
