/*
 * Wires a SearchEasyRecyclerViewActivityFragment to its layout through Butterknife. bind looks up
 * the search field, list and tab view by id and stores them in the fragment's fields, then sends
 * taps on the back and ok action-bar views to the fragment's onClick. The returned InnerUnbinder
 * keeps those two views and the target, so unbind can null the fields and detach the listeners
 * once.
 */
package com.ixmevik.clip.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SearchEasyRecyclerViewActivityFragment$$ViewBinder<T extends SearchEasyRecyclerViewActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.searchET, "field 'mSearchET'");
    target.mSearchET = finder.castView(view, R.id.searchET, "field 'mSearchET'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandPopTabView'");
    target.mExpandPopTabView = finder.castView(view, R.id.expandtab_view, "field 'mExpandPopTabView'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    // The fragment has no field for this view, so the unbinder keeps it in order to remove the
    // listener later.
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_ok, "method 'onClick'");
    unbinder.actionbarOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchEasyRecyclerViewActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;

    View actionbarOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binder that was already cleared, so a second unbind throws instead
      // of touching the fields again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSearchET = null;
      target.mRecyclerView = null;
      target.mExpandPopTabView = null;

      // Removing the listeners drops the anonymous listeners that hold a reference to the target
      // fragment.
      actionbarBackView.setOnClickListener(null);
      actionbarOkView.setOnClickListener(null);
    }
  }
}
