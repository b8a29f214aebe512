/*
 * Connects a CompleteProfileActivityFragment to the views inside its inflated layout. bind looks
 * up each view by id, stores it in the fragment's field, and attaches a click listener that
 * forwards to the fragment's single onClick method. For every view that gets a listener, it also
 * keeps that view on the returned InnerUnbinder. Later, unbind uses those saved views to detach
 * the listeners and null the fragment's fields. Each binding can be released only once.
 */
package com.ixmevik.clip.activity.register;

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

// Generated code from Butter Knife. Do not modify!
public class CompleteProfileActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.register.CompleteProfileActivityFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the layout stops binding at that view; the
   * quoted description names the field or method for that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // on it as soon as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.nameTV, "field 'mNameTV'");
    target.mNameTV = (TextView) finder.castView(view, R.id.nameTV, "field 'mNameTV'");
    view = (View) finder.findRequiredView(source, R.id.sexTV, "field 'mSexTV'");
    target.mSexTV = (TextView) finder.castView(view, R.id.sexTV, "field 'mSexTV'");
    view = (View) finder.findRequiredView(source, R.id.areaTV, "field 'mAreaTV'");
    target.mAreaTV = (TextView) finder.castView(view, R.id.areaTV, "field 'mAreaTV'");
    view = (View) finder.findRequiredView(source, R.id.idcard, "field 'mIdcard'");
    target.mIdcard = (EditText) finder.castView(view, R.id.idcard, "field 'mIdcard'");
    // This one view fills a field and also takes a click listener, which is why its description
    // mentions both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.bankcard_check, "field 'mBankcardCheck' and method 'onClick'");
    target.mBankcardCheck = (ImageView) finder.castView(view, R.id.bankcard_check, "field 'mBankcardCheck'");
    // Saved here because unbind needs the view itself to clear its listener, even after the
    // fragment's field has been set to null.
    unbinder.bankcardCheckView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession before
    // handing one to doClick, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.alipay_check, "field 'mAlipayCheck' and method 'onClick'");
    target.mAlipayCheck = (ImageView) finder.castView(view, R.id.alipay_check, "field 'mAlipayCheck'");
    unbinder.alipayCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bankno_alipay_account, "field 'mBanknoAlipayAccount'");
    target.mBanknoAlipayAccount = (EditText) finder.castView(view, R.id.bankno_alipay_account, "field 'mBanknoAlipayAccount'");
    view = (View) finder.findRequiredView(source, R.id.completeBtn, "field 'mCompleteBtn' and method 'onClick'");
    target.mCompleteBtn = (Button) finder.castView(view, R.id.completeBtn, "field 'mCompleteBtn'");
    unbinder.completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every listener in bind forwards to the same target.onClick, which tells the sources apart by
    // view id.
    view = (View) finder.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onClick'");
    target.mSkip = (TextView) finder.castView(view, R.id.skip, "field 'mSkip'");
    unbinder.skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the three row roots have no field on the fragment, so the reference kept
    // on the unbinder is the only handle to them.
    view = (View) finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nameRoot, "method 'onClick'");
    unbinder.nameRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sexRoot, "method 'onClick'");
    unbinder.sexRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.areaRoot, "method 'onClick'");
    unbinder.areaRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this object to release the bindings later; nothing else holds the saved
    // views.
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own InnerUnbinder subclass and add
   * more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a click listener, which is exactly the state
   * unbind has to undo.
   */
  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.register.CompleteProfileActivityFragment> implements Unbinder {
    View bankcardCheckView;

    View alipayCheckView;

    View completeBtnView;

    View skipView;

    View actionbarBackView;

    View nameRootView;

    View sexRootView;

    View areaRootView;

    /**
     * Set to null after the first unbind, so it also records whether the bindings have already
     * been released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared check always runs, whatever a subclass does; a second call
     * throws instead of touching views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners on all eight click views and nulls the nine view fields, so neither the
     * views nor the fragment keep references to each other.
     */
    protected void unbind(T target) {
      target.mNameTV = null;
      target.mSexTV = null;
      target.mAreaTV = null;
      target.mIdcard = null;
      bankcardCheckView.setOnClickListener(null);
      target.mBankcardCheck = null;
      alipayCheckView.setOnClickListener(null);
      target.mAlipayCheck = null;
      target.mBanknoAlipayAccount = null;
      completeBtnView.setOnClickListener(null);
      target.mCompleteBtn = null;
      skipView.setOnClickListener(null);
      target.mSkip = null;
      actionbarBackView.setOnClickListener(null);
      nameRootView.setOnClickListener(null);
      sexRootView.setOnClickListener(null);
      areaRootView.setOnClickListener(null);
    }
  }
}
