/*
 * Binds DonateTargetActivityFragment's name EditText and wires its back and save buttons to the
 * fragment's onClick. bind stores each clickable view on the unbinder and gives it a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls the field and removes
 * both listeners through the stored views, then clears its target so a second call throws.
 */
package com.ixmevik.clip.activity.donate;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class DonateTargetActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.donate.DonateTargetActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (EditText) finder.castView(view, R.id.name, "field 'mName'");
    // The description string names the handler method in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    // The view is kept on the unbinder because the target has no field for it, and unbind needs it
    // to detach the listener.
    unbinder.actionbarBackView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_save, "method 'onClick'");
    unbinder.actionbarSaveView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.donate.DonateTargetActivityFragment> implements Unbinder {
    View actionbarBackView;

    View actionbarSaveView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching views whose listeners were already
      // removed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      // Removing the listeners drops their references to the target.
      actionbarBackView.setOnClickListener(null);
      actionbarSaveView.setOnClickListener(null);
    }
  }
}
