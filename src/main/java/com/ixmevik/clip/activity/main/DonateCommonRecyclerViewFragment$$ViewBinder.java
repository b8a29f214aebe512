/*
 * Wires the fragment's four list and refresh-layout fields to views found in the layout source,
 * and attaches a click handler on the donate_now view that calls onDonateNowClick. bind returns an
 * InnerUnbinder that holds the target and the clicked view, so a later unbind can null the fields
 * and drop the listener. createUnbinder is the hook a subclass can override to supply its own
 * unbinder.
 */
package com.ixmevik.clip.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.ixmevik.clip.R;

public class DonateCommonRecyclerViewFragment$$ViewBinder<T extends DonateCommonRecyclerViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the click view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error raised when the id is missing, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    target.mDonateDyncRecyclerView = finder.castView(view, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    view = finder.findRequiredView(source, R.id.tip_refreshLayout, "field 'mTipRefreshLayout'");
    target.mTipRefreshLayout = finder.castView(view, R.id.tip_refreshLayout, "field 'mTipRefreshLayout'");
    view = finder.findRequiredView(source, R.id.donate_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.donate_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.donate_now, "method 'onDonateNowClick'");
    // Kept here so unbind can clear the listener, because no field on the target holds this view.
    unbinder.donateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonateNowClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DonateCommonRecyclerViewFragment> implements Unbinder {
    private T target;

    View donateNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDonateDyncRecyclerView = null;
      target.mTipRefreshLayout = null;
      target.mRecyclerView = null;
      target.mRefreshLayout = null;

      // The click listener is removed so the view no longer calls into the fragment.
      donateNowView.setOnClickListener(null);
    }
  }
}
