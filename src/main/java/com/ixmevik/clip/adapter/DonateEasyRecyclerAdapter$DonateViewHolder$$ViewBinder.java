/*
 * Links a DonateEasyRecyclerAdapter.DonateViewHolder to the ten views of a donation row, looking
 * each up by id in the source and casting it to the type of the matching field. The returned
 * unbinder keeps the holder until unbind is called. Unbinding clears all ten fields and then
 * forgets the holder, so the same unbinder cannot clear it again.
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

public class DonateEasyRecyclerAdapter$DonateViewHolder$$ViewBinder<T extends DonateEasyRecyclerAdapter.DonateViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is obtained through createUnbinder, so a subclass can return its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order. The first id that is missing from the source, or that is bound
    // to a view of another type, stops binding with an exception and leaves the later fields
    // unset.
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

  protected static class InnerUnbinder<T extends DonateEasyRecyclerAdapter.DonateViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a second call throws rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Sets every field bound above back to null. A field added to bind must also be cleared here.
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
