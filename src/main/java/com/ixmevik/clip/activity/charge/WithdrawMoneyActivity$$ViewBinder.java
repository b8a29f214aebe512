/*
 * Connects WithdrawMoneyActivity's four view fields to the views in its layout and sends clicks on
 * the back icon and the submit button to the activity's onClick through debounced listeners. bind
 * looks up each view by id, casts it into the target's field, and records the two clickable views
 * in an InnerUnbinder. Calling unbind on that object clears both listeners and nulls all four
 * fields, and a second call throws.
 */
package com.ixmevik.clip.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class WithdrawMoneyActivity$$ViewBinder<T extends WithdrawMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // is used in that error message.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onClick'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    unbinder.actionbarBackView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick( p0);
      }
    });
    view = finder.findRequiredView(source, R.id.valueET, "field 'valueET'");
    target.valueET = finder.castView(view, R.id.valueET, "field 'valueET'");
    view = finder.findRequiredView(source, R.id.chargeRightNow, "field 'chargeRightNow' and method 'onClick'");
    target.chargeRightNow = finder.castView(view, R.id.chargeRightNow, "field 'chargeRightNow'");
    unbinder.chargeRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick( p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawMoneyActivity> implements Unbinder {
    /**
     * A non-null target marks the bindings as live, and unbind sets it to null to reject a repeat
     * call.
     */
    private T target;

    View actionbarBackView;

    View chargeRightNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the target's own fields are nulled in
     * the same pass.
     */
    protected void unbind(T target) {
      actionbarBackView.setOnClickListener(null);
      target.actionbarBack = null;
      target.valueET = null;
      chargeRightNowView.setOnClickListener(null);
      target.chargeRightNow = null;
      target.actionbarTitle = null;
    }
  }
}
