/*
 * Connects the fragment's layout to its field and click handler: bind looks up the amount input
 * and two clickable views in the source, stores the input on the target, and routes both clicks to
 * target.onClick through debouncing listeners. The returned unbinder keeps the two clickable views
 * so that unbind can detach their listeners and clear the field, and it can run only once.
 */
package com.ixmevik.clip.activity.charge;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class ChargeValueWechatActivityFragment$$ViewBinder<T extends ChargeValueWechatActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.valueET, "field 'mValueET'");
    target.mValueET = finder.castView(view, R.id.valueET, "field 'mValueET'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chargeRightNow, "method 'onClick'");
    unbinder.chargeRightNowView = view;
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

  protected static class InnerUnbinder<T extends ChargeValueWechatActivityFragment> implements Unbinder {
    private T target;

    View actionbarBackView;
    View chargeRightNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second unbind call fails
      // instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mValueET = null;

      actionbarBackView.setOnClickListener(null);
      chargeRightNowView.setOnClickListener(null);
    }
  }
}
