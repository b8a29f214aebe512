/*
 * Finds the fragment's three list views in the source view and stores them in its fields. It also
 * gives the donate_now and actionbar_donate views debounced click listeners that both call
 * onDonateNowClick. bind returns an InnerUnbinder that keeps those two clickable views, so unbind
 * can later clear the fields and remove the listeners.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class DonateEasyRecyclerViewFragment$$ViewBinder<T extends com.ixmevik.clip.activity.main.DonateEasyRecyclerViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source view, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    target.mDonateDyncRecyclerView = finder.castView(view, R.id.donate_tip_list, "field 'mDonateDyncRecyclerView'");
    view = finder.findRequiredView(source, R.id.tip_refreshLayout, "field 'mTipRefreshLayout'");
    target.mTipRefreshLayout = finder.castView(view, R.id.tip_refreshLayout, "field 'mTipRefreshLayout'");
    view = finder.findRequiredView(source, R.id.donateRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.donateRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.donate_now, "method 'onDonateNowClick'");
    // Kept on the unbinder because the fragment has no field for this view, and unbind needs it to
    // remove the listener.
    unbinder.donateNowView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap starts
    // onDonateNowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonateNowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_donate, "method 'onDonateNowClick'");
    unbinder.actionbarDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonateNowClick();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixmevik.clip.activity.main.DonateEasyRecyclerViewFragment> implements Unbinder {
    private T target;

    View donateNowView;
    View actionbarDonateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDonateDyncRecyclerView = null;
      target.mTipRefreshLayout = null;
      target.mRecyclerView = null;

      // Both views were recorded in bind; if bind had failed before recording them, this would
      // throw a NullPointerException.
      donateNowView.setOnClickListener(null);
      actionbarDonateView.setOnClickListener(null);
    }
  }
}
