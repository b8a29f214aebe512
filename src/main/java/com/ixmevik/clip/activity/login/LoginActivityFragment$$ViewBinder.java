/*
 * Connects the login fragment's views to its fields and to its click handling through
 * ButterKnife's Finder. bind looks up each required view by id and casts it into the matching
 * field on the target. For each clickable view it installs a DebouncingOnClickListener that
 * forwards to the target's single onClick. Each clickable view is also recorded on an
 * InnerUnbinder, which bind returns. Calling unbind on that object detaches those listeners and
 * nulls the fields, and a second call throws.
 */
package com.ixmevik.clip.activity.login;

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

public class LoginActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.login.LoginActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view found below can be recorded on it
    // for later listener removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text is only used to build the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.loginBtn, "field 'mLoginBtn'");
    unbinder.loginBtnView = view;
    // All seven listeners route to the same target.onClick, which tells the views apart by id; the
    // debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wxLogin, "field 'mWxLogin' and method 'onClick'");
    target.mWxLogin = finder.castView(view, R.id.wxLogin, "field 'mWxLogin'");
    unbinder.wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields get no listener, so they are not recorded on the unbinder, and on
    // unbind only their fields are cleared.
    view = finder.findRequiredView(source, R.id.phoneNoET, "field 'mPhoneNoET'");
    target.mPhoneNoET = finder.castView(view, R.id.phoneNoET, "field 'mPhoneNoET'");
    view = finder.findRequiredView(source, R.id.getVerCodeTV, "field 'mGetVerCodeTV' and method 'onClick'");
    target.mGetVerCodeTV = finder.castView(view, R.id.getVerCodeTV, "field 'mGetVerCodeTV'");
    unbinder.getVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verCodeET, "field 'mVerCodeET'");
    target.mVerCodeET = finder.castView(view, R.id.verCodeET, "field 'mVerCodeET'");
    view = finder.findRequiredView(source, R.id.justWalkTv, "field 'mJustWalkTv' and method 'onClick'");
    target.mJustWalkTv = finder.castView(view, R.id.justWalkTv, "field 'mJustWalkTv'");
    unbinder.justWalkView = view;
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
    view = finder.findRequiredView(source, R.id.outclick, "field 'outclick' and method 'onClick'");
    target.outclick = finder.castView(view, R.id.outclick, "field 'outclick'");
    unbinder.outclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click handler but no field on the target, so only the listener is set and
    // recorded.
    view = finder.findRequiredView(source, R.id.gotoRegisterBtn, "method 'onClick'");
    unbinder.gotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder; bind records views on whatever this
   * returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.login.LoginActivityFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; setting it to null marks the bindings as cleared.
     */
    private T target;

    View loginBtnView;

    View wxLoginView;

    View getVerCodeView;

    View justWalkView;

    View disclaimerView;

    View outclickView;

    View gotoRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, which would otherwise touch views and fields that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind in the same order: listeners come off the recorded views and each bound field
     * on the target is set to null, so the fragment no longer holds the view hierarchy.
     */
    protected void unbind(T target) {
      loginBtnView.setOnClickListener(null);
      target.mLoginBtn = null;

      wxLoginView.setOnClickListener(null);
      target.mWxLogin = null;

      target.mPhoneNoET = null;

      getVerCodeView.setOnClickListener(null);
      target.mGetVerCodeTV = null;

      target.mVerCodeET = null;

      justWalkView.setOnClickListener(null);
      target.mJustWalkTv = null;

      disclaimerView.setOnClickListener(null);
      target.mDisclaimer = null;

      outclickView.setOnClickListener(null);
      target.outclick = null;

      gotoRegisterView.setOnClickListener(null);
    }
  }
}
