/*
 * Binds the group list fragment's views by resource id and returns an unbinder that undoes the
 * binding. It looks up the recycler view into the target's field. It gives the back and add
 * action-bar views debounced click listeners that both call the target's onClick. The unbinder can
 * be used once and a second call throws.
 */
package com.ixmevik.clip.activity.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class GroupListActivityFragment$$ViewBinder<T extends GroupListActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // what was being bound in that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    // Kept on the unbinder so unbind can detach this listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_add, "method 'onClick'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupListActivityFragment> implements Unbinder {
    private T target;

    View backView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes any later unbind call throw instead of touching the fragment again.
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;

      backView.setOnClickListener(null);

      addView.setOnClickListener(null);
    }
  }
}
