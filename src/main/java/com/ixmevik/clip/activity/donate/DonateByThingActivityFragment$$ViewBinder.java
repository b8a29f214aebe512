/*
 * Wires the views of a DonateByThingActivityFragment to its fields and click handler, and later
 * undoes that wiring. bind finds each view in source by id and casts it into the matching target
 * field. For three ids it also attaches a debouncing listener that forwards clicks to
 * target.onClick. It returns an InnerUnbinder holding those three views so their listeners can be
 * removed, and that unbinder may be used only once.
 */
package com.ixmevik.clip.activity.donate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class DonateByThingActivityFragment$$ViewBinder<T extends DonateByThingActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleET, "field 'mTitleET'");
    target.mTitleET = (EditText) finder.castView(view, R.id.titleET, "field 'mTitleET'");
    view = finder.findRequiredView(source, R.id.contextET, "field 'mContextET'");
    target.mContextET = (EditText) finder.castView(view, R.id.contextET, "field 'mContextET'");
    view = finder.findRequiredView(source, R.id.picRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.picRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.numET, "field 'mNumET'");
    target.mNumET = (EditText) finder.castView(view, R.id.numET, "field 'mNumET'");
    view = finder.findRequiredView(source, R.id.donateTargetTV, "field 'mDonateTargetTV'");
    target.mDonateTargetTV = (TextView) finder.castView(view, R.id.donateTargetTV, "field 'mDonateTargetTV'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = (EditText) finder.castView(view, R.id.remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.donateRightNow, "field 'mDonateNow' and method 'onClick'");
    target.mDonateNow = (TextView) finder.castView(view, R.id.donateRightNow, "field 'mDonateNow'");
    unbinder.donateRightNowView = view;
    // DebouncingOnClickListener collapses taps that arrive in quick succession before they reach
    // onClick, so a double tap on the donate button is not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // actionbar_back has no field on the target, so the unbinder's slot is the only reference
    // through which its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseDonateTargetRoot, "method 'onClick'");
    unbinder.chooseDonateTargetRootView = view;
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

  /**
   * Holds the target and the three clickable views; target doubles as a flag, where null means the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends DonateByThingActivityFragment> implements Unbinder {
    private T target;

    View donateRightNowView;

    View actionbarBackView;

    View chooseDonateTargetRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of clearing fields on a target that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTitleET = null;
      target.mContextET = null;
      target.mRecyclerView = null;
      target.mNumET = null;
      target.mDonateTargetTV = null;
      target.mRemark = null;
      donateRightNowView.setOnClickListener(null);
      target.mDonateNow = null;
      actionbarBackView.setOnClickListener(null);
      chooseDonateTargetRootView.setOnClickListener(null);
    }
  }
}
