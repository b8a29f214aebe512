/*
 * Wires the fixed group list activity's action bar. The required back and add views are looked up,
 * and debounced clicks on them call onBackClick and onAddGroupClick. Both views are kept in the
 * returned unbinder, which clears their listeners on unbind.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class YunXinSessionGroupFixedListActivity$$ViewBinder<T extends YunXinSessionGroupFixedListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.actionbar_add, "method 'onAddGroupClick'");
    unbinder.addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddGroupClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YunXinSessionGroupFixedListActivity> implements Unbinder {
    private T target;

    View backView;

    View addGroupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are cleared, since this binding assigns no fields on the activity.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);

      addGroupView.setOnClickListener(null);
    }
  }
}
