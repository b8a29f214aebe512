/*
 * Connects DonateByMoneyActivityFragment's view fields and click handler to views found in a
 * source object. bind looks up each required view by id and casts it into the matching field. On
 * the three clickable views it installs a debouncing listener that forwards to target.onClick, and
 * it records those views in the InnerUnbinder it returns. Calling unbind later removes the
 * listeners and nulls the fields.
 */
package com.ixmevik.clip.activity.donate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class DonateByMoneyActivityFragment$$ViewBinder<T extends com.ixmevik.clip.activity.donate.DonateByMoneyActivityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);

    View view;
    // findRequiredView fails, with this description in its message, when the id is missing from
    // source, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.donateRightNow, "field 'mDonateRightNow' and method 'onClick'");
    target.mDonateRightNow = (TextView) finder.castView(view, R.id.donateRightNow, "field 'mDonateRightNow'");
    inner.donateRightNowView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.donateTargetTV, "field 'mDonateTargetTV'");
    target.mDonateTargetTV = (TextView) finder.castView(view, R.id.donateTargetTV, "field 'mDonateTargetTV'");
    view = finder.findRequiredView(source, R.id.moneyET, "field 'mMoneyET'");
    target.mMoneyET = (EditText) finder.castView(view, R.id.moneyET, "field 'mMoneyET'");
    view = finder.findRequiredView(source, R.id.renark, "field 'mRenark'");
    target.mRenark = (EditText) finder.castView(view, R.id.renark, "field 'mRenark'");
    view = finder.findRequiredView(source, R.id.curAbiCount, "field 'mCurAbiCount'");
    target.mCurAbiCount = (TextView) finder.castView(view, R.id.curAbiCount, "field 'mCurAbiCount'");
    // actionbar_back and chooseDonateTargetRoot have no field in the target, and these views are
    // kept only so unbind can clear their listeners.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    inner.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseDonateTargetRoot, "method 'onClick'");
    inner.chooseDonateTargetRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Releases the bound views and click listeners so they can be garbage collected.
   */
  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.donate.DonateByMoneyActivityFragment> implements Unbinder {
    private T target;

    View donateRightNowView;

    View actionbarBackView;

    View chooseDonateTargetRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind works once: the first call clears everything and nulls target, and a second call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners on the three stored views and nulls all five view fields, so the
     * fragment holds no view references afterwards.
     */
    protected void unbind(T target) {
      donateRightNowView.setOnClickListener(null);
      target.mDonateRightNow = null;
      target.mDonateTargetTV = null;
      target.mMoneyET = null;
      target.mRenark = null;
      target.mCurAbiCount = null;

      actionbarBackView.setOnClickListener(null);

      chooseDonateTargetRootView.setOnClickListener(null);
    }
  }
}
