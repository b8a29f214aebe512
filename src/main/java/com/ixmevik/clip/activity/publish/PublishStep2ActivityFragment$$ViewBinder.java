/*
 * Wires the publish step-2 fragment's views and click handlers to a root view, and returns an
 * object that undoes that wiring. bind looks up each required view in source through the Finder.
 * It casts four of them into the target's fields and hooks four others to target.onClick through
 * debouncing listeners. It keeps those four click views in the unbinder so their listeners can be
 * removed later. unbind works once: target is cleared after the first call, so a second call
 * throws.
 */
package com.ixmevik.clip.activity.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

/**
 * The type bound lets the same binder serve any subclass of the fragment, since it only touches
 * the fields and onClick declared there.
 */
public class PublishStep2ActivityFragment$$ViewBinder<T extends PublishStep2ActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // member in that failure's message.
    view = finder.findRequiredView(source, R.id.categoryName, "field 'mCategoryName'");
    target.mCategoryName = finder.castView(view, R.id.categoryName, "field 'mCategoryName'");
    view = finder.findRequiredView(source, R.id.tag_recyclerview, "field 'mTagRecyclerview'");
    target.mTagRecyclerview = finder.castView(view, R.id.tag_recyclerview, "field 'mTagRecyclerview'");
    view = finder.findRequiredView(source, R.id.tagRoot, "field 'mTagRoot'");
    target.mTagRoot = finder.castView(view, R.id.tagRoot, "field 'mTagRoot'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDescET'");
    target.mDescET = finder.castView(view, R.id.desc, "field 'mDescET'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    // The view is kept so unbind can detach its listener without looking the view up again.
    unbinder.view2131689640 = view;
    // The debouncing wrapper suppresses rapid repeat clicks and forwards the rest to
    // target.onClick, which tells the four buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_cancel, "method 'onClick'");
    unbinder.view2131689661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nextStep, "method 'onClick'");
    unbinder.view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseCategory, "method 'onClick'");
    unbinder.view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PublishStep2ActivityFragment> implements Unbinder {
    private T target;

    View view2131689640;

    View view2131689661;

    View view2131689864;

    View view2131690090;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call lands here instead of touching
      // stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four view fields and removes the four click listeners stored during bind.
     */
    protected void unbind(T target) {
      target.mCategoryName = null;
      target.mTagRecyclerview = null;
      target.mTagRoot = null;
      target.mDescET = null;

      view2131689640.setOnClickListener(null);
      view2131689661.setOnClickListener(null);
      view2131689864.setOnClickListener(null);
      view2131690090.setOnClickListener(null);
    }
  }
}
