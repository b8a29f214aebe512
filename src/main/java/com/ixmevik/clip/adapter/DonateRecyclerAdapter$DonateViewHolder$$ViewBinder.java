/*
 * Wires a donation list row's views into the fields of a DonateRecyclerAdapter.DonateViewHolder
 * and hands back an object that later clears them. bind looks up each field's view by id in the
 * source, casts it to the field's type and assigns it, then returns the InnerUnbinder created up
 * front. The unbinder keeps the holder until unbind is called. It then nulls the same ten fields
 * once. A second unbind call fails.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class DonateRecyclerAdapter$DonateViewHolder$$ViewBinder<T extends DonateRecyclerAdapter.DonateViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes a lookup and then a cast. The quoted field name is the text the finder uses
    // to describe the failing field if the view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.pic, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.pic, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.money_tip, "field 'mMoneyTip'");
    target.mMoneyTip = finder.castView(view, R.id.money_tip, "field 'mMoneyTip'");
    view = finder.findRequiredView(source, R.id.cur_money_tip, "field 'mCurMoneyTip'");
    target.mCurMoneyTip = finder.castView(view, R.id.cur_money_tip, "field 'mCurMoneyTip'");
    view = finder.findRequiredView(source, R.id.addPriceTV, "field 'mAddPriceTv'");
    target.mAddPriceTv = finder.castView(view, R.id.addPriceTV, "field 'mAddPriceTv'");
    view = finder.findRequiredView(source, R.id.donateTarget, "field 'mDonateTarget'");
    target.mDonateTarget = finder.castView(view, R.id.donateTarget, "field 'mDonateTarget'");
    view = finder.findRequiredView(source, R.id.attend_count, "field 'mAttendCount'");
    target.mAttendCount = finder.castView(view, R.id.attend_count, "field 'mAttendCount'");
    view = finder.findRequiredView(source, R.id.jubao, "field 'mJubao'");
    target.mJubao = finder.castView(view, R.id.jubao, "field 'mJubao'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DonateRecyclerAdapter.DonateViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind makes this guard reject every later call, so
      // the fields are cleared at most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the ten fields bind assigned. Subclasses can override this hook. The public
     * unbind still handles the once-only check and drops the holder reference.
     */
    protected void unbind(T target) {
      target.mPic = null;
      target.mTitle = null;
      target.mMoney = null;
      target.mMoneyTip = null;
      target.mCurMoneyTip = null;
      target.mAddPriceTv = null;
      target.mDonateTarget = null;
      target.mAttendCount = null;
      target.mJubao = null;
      target.mRootView = null;
    }
  }
}
