/*
 * Connects the donation detail fragment to its layout. bind looks up each required view by id and
 * casts it into the fragment's matching field. For the four clickable views it also installs a
 * listener that forwards to the fragment's onClick. The InnerUnbinder it returns keeps those
 * views, so unbind can detach their listeners and null the fragment's fields. It works once per
 * bind.
 */
package com.ixmevik.clip.activity.donate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixmevik.clip.R;

public class DonateDetailActivityFragment$$ViewBinder<T extends DonateDetailActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it right
    // after its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, so every field below is
    // non-null once bind returns; the quoted text only labels that error.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.editEmoji, "field 'mPriceET'");
    target.mPriceET = finder.castView(view, R.id.editEmoji, "field 'mPriceET'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // This view both fills a field and takes a click, so the label names both and the view is kept
    // for unbind.
    view = finder.findRequiredView(source, R.id.addPriceTV, "field 'mAddPriceTv' and method 'onClick'");
    target.mAddPriceTv = finder.castView(view, R.id.addPriceTV, "field 'mAddPriceTv'");
    unbinder.addPriceTvView = view;
    // The debouncing listener ignores further clicks until the current one has been handed on,
    // then doClick passes the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.donateTarget, "field 'mDonateTarget'");
    target.mDonateTarget = finder.castView(view, R.id.donateTarget, "field 'mDonateTarget'");
    view = finder.findRequiredView(source, R.id.attend_count, "field 'mAttendCount'");
    target.mAttendCount = finder.castView(view, R.id.attend_count, "field 'mAttendCount'");
    view = finder.findRequiredView(source, R.id.jubao, "field 'mJubao' and method 'onClick'");
    target.mJubao = finder.castView(view, R.id.jubao, "field 'mJubao'");
    unbinder.jubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_countdown_real, "field 'mTimeCountdown'");
    target.mTimeCountdown = finder.castView(view, R.id.time_countdown_real, "field 'mTimeCountdown'");
    view = finder.findRequiredView(source, R.id.joinRecyclerView, "field 'mJoinRecyclerView'");
    target.mJoinRecyclerView = finder.castView(view, R.id.joinRecyclerView, "field 'mJoinRecyclerView'");
    // actionbar_back and comment_send have no field; they are looked up only to attach the onClick
    // forwarder and kept for unbind.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_send, "method 'onClick'");
    unbinder.commentSendView = view;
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
   * Holds the target until unbind, plus the four views whose listeners must be detached; bind
   * writes those package fields directly.
   */
  protected static class InnerUnbinder<T extends DonateDetailActivityFragment> implements Unbinder {
    private T target;

    View addPriceTvView;

    View jubaoView;

    View actionbarBackView;

    View commentSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first unbind, so a
      // second call throws instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned and clears the listeners on the four stored views. Clearing
     * a listener also removes any listener the fragment set later on the same view.
     */
    protected void unbind(T target) {
      target.mRefreshLayout = null;
      target.mPriceET = null;
      target.mConvenientBanner = null;
      target.mTitle = null;
      addPriceTvView.setOnClickListener(null);
      target.mAddPriceTv = null;
      target.mMoney = null;
      target.mDonateTarget = null;
      target.mAttendCount = null;
      jubaoView.setOnClickListener(null);
      target.mJubao = null;
      target.mTimeCountdown = null;
      target.mJoinRecyclerView = null;
      actionbarBackView.setOnClickListener(null);
      commentSendView.setOnClickListener(null);
    }
  }
}
