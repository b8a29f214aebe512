/*
 * Binds the register screen's views to the fields of a RegisterActivityFragment and sends their
 * clicks to the fragment's single onClick method. For each id, bind finds the required view in the
 * source, casts it into the matching fragment field, and for clickable ids attaches a debouncing
 * listener that calls target.onClick. Each view that gets a listener is also stored in the
 * returned InnerUnbinder. Later, unbind uses those stored views to detach the listeners and clear
 * the fields. An unbinder can be used once: a second unbind call throws.
 */
package com.ixmevik.clip.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class RegisterActivityFragment$$ViewBinder<T extends RegisterActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that failure. Every view in this method is looked up this way, so the layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.wxLogin, "field 'mWxLogin' and method 'onClick'");
    target.mWxLogin = finder.castView(view, R.id.wxLogin, "field 'mWxLogin'");
    unbinder.wxLoginView = view;
    // Every listener calls the same target.onClick, which tells the views apart by id. The
    // debouncing wrapper keeps a burst of rapid taps from reaching it more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field has no click binding, so the unbinder does not keep it; unbind only nulls
    // the field.
    view = finder.findRequiredView(source, R.id.phoneNoET, "field 'mPhoneNoET'");
    target.mPhoneNoET = finder.castView(view, R.id.phoneNoET, "field 'mPhoneNoET'");
    view = finder.findRequiredView(source, R.id.getVerCodeTV, "field 'mGetVerCodeTV' and method 'onClick'");
    target.mGetVerCodeTV = finder.castView(view, R.id.getVerCodeTV, "field 'mGetVerCodeTV'");
    unbinder.getVerCodeTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verCodeET, "field 'mVerCodeET'");
    target.mVerCodeET = finder.castView(view, R.id.verCodeET, "field 'mVerCodeET'");
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = finder.castView(view, R.id.registerBtn, "field 'mRegisterBtn'");
    unbinder.registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gotoLogin, "field 'mGotoLogin' and method 'onClick'");
    target.mGotoLogin = finder.castView(view, R.id.gotoLogin, "field 'mGotoLogin'");
    unbinder.gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.disclaimer, "field 'mDisclaimer' and method 'onClick'");
    target.mDisclaimer = finder.castView(view, R.id.disclaimer, "field 'mDisclaimer'");
    unbinder.disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_out, "field 'reg_out' and method 'onClick'");
    target.reg_out = finder.castView(view, R.id.reg_out, "field 'reg_out'");
    unbinder.regOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound for its click only: no fragment field is set, and only the unbinder
    // keeps a reference to it.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own unbinder that also clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a listener, so unbind needs no second view
   * lookup.
   */
  protected static class InnerUnbinder<T extends RegisterActivityFragment> implements Unbinder {
    private T target;

    View wxLoginView;

    View getVerCodeTVView;

    View registerBtnView;

    View gotoLoginView;

    View disclaimerView;

    View regOutView;

    View actionbarBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes a repeat call fail at the guard above.
      target = null;
    }

    /**
     * Undoes bind in the same order: each stored view loses its listener and each bound field is
     * set to null, so the fragment no longer refers to the destroyed views.
     */
    protected void unbind(T target) {
      wxLoginView.setOnClickListener(null);
      target.mWxLogin = null;
      target.mPhoneNoET = null;
      getVerCodeTVView.setOnClickListener(null);
      target.mGetVerCodeTV = null;
      target.mVerCodeET = null;
      registerBtnView.setOnClickListener(null);
      target.mRegisterBtn = null;
      gotoLoginView.setOnClickListener(null);
      target.mGotoLogin = null;
      disclaimerView.setOnClickListener(null);
      target.mDisclaimer = null;
      regOutView.setOnClickListener(null);
      target.reg_out = null;
      actionbarBackView.setOnClickListener(null);
    }
  }
}
