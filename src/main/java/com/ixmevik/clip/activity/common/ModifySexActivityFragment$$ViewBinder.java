/*
 * Wires ModifySexActivityFragment to its layout: bind stores the title, save button and the two
 * check images into the fragment's fields, and routes clicks on save, back and the male and female
 * rows to the fragment's single onClick. The InnerUnbinder it returns holds the four clickable
 * views so unbind can remove their listeners and clear the fields afterwards.
 */
package com.ixmevik.clip.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class ModifySexActivityFragment$$ViewBinder<T extends ModifySexActivityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with an error naming the quoted member if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'mActionbarTitle'");
    target.mActionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'mActionbarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_save, "field 'mActionbarSave' and method 'onClick'");
    target.mActionbarSave = finder.castView(view, R.id.actionbar_save, "field 'mActionbarSave'");
    // The save view is both a field and a click target; the unbinder keeps its own reference so
    // the listener can still be removed after the field is nulled.
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maleCheck, "field 'mMaleCheck'");
    target.mMaleCheck = finder.castView(view, R.id.maleCheck, "field 'mMaleCheck'");
    view = finder.findRequiredView(source, R.id.femaleCheck, "field 'mFemaleCheck'");
    target.mFemaleCheck = finder.castView(view, R.id.femaleCheck, "field 'mFemaleCheck'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row views are not kept in fragment fields, so the unbinder reference is the only handle
    // for clearing their listeners.
    view = finder.findRequiredView(source, R.id.maleRoot, "method 'onClick'");
    unbinder.maleRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.femaleRoot, "method 'onClick'");
    unbinder.femaleRootView = view;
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

  protected static class InnerUnbinder<T extends ModifySexActivityFragment> implements Unbinder {
    private T target;

    View saveView;

    View backView;

    View maleRootView;

    View femaleRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is nulled only after the first unbind completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes all four click listeners so the unbound views no longer
     * call into the fragment.
     */
    protected void unbind(T target) {
      target.mActionbarTitle = null;

      saveView.setOnClickListener(null);
      target.mActionbarSave = null;
      target.mMaleCheck = null;
      target.mFemaleCheck = null;

      backView.setOnClickListener(null);

      maleRootView.setOnClickListener(null);

      femaleRootView.setOnClickListener(null);
    }
  }
}
