/*
 * Wires ModifyInfoActivityFragment to its inflated layout: bind looks up the title, save button,
 * value field and back button by id, stores them into the fragment's fields, and routes save and
 * back clicks to the fragment's onClick. The returned InnerUnbinder keeps the two clickable views
 * so that unbind can later detach their listeners and null the fragment's fields.
 */
package com.ixmevik.clip.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class ModifyInfoActivityFragment$$ViewBinder<T extends ModifyInfoActivityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted member when the id is absent from the
    // layout, so every id used here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'mActionbarTitle'");
    target.mActionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'mActionbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_save, "field 'mActionbarSave' and method 'onClick'");
    target.mActionbarSave = finder.castView(view, R.id.actionbar_save, "field 'mActionbarSave'");
    unbinder.saveView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.valueET, "field 'mValueET'");
    target.mValueET = finder.castView(view, R.id.valueET, "field 'mValueET'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.backView = view;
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

  protected static class InnerUnbinder<T extends ModifyInfoActivityFragment> implements Unbinder {
    private T target;

    View saveView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared only after the first unbind has
      // run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mActionbarTitle = null;

      saveView.setOnClickListener(null);
      target.mActionbarSave = null;
      target.mValueET = null;

      backView.setOnClickListener(null);
    }
  }
}
