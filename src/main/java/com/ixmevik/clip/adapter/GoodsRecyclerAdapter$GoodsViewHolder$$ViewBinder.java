/*
 * Attaches GoodsRecyclerAdapter.GoodsViewHolder to the goods row layout through ButterKnife. bind
 * looks up thirteen required views by id, in the same order as the holder's fields. It casts each
 * to its declared field type and stores it on the target. The returned unbinder later sets the
 * same thirteen fields back to null.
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
import com.ixmevik.clip.widget.MyGridView;
import com.ixmevik.clip.widget.ScrollForeverTextView;

public class GoodsRecyclerAdapter$GoodsViewHolder$$ViewBinder<T extends GoodsRecyclerAdapter.GoodsViewHolder>
implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup and cast
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws, naming the field in its message, if the id is absent from the
    // row. castView does the same when the view is not the field's type.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.picGridView, "field 'mPicGridView'");
    // mPicGridView and mLocation are cast to the app's MyGridView and ScrollForeverTextView, so
    // the layout must use those view classes for these ids.
    target.mPicGridView = finder.castView(view, R.id.picGridView, "field 'mPicGridView'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.money_tip, "field 'mMoneyTip'");
    target.mMoneyTip = finder.castView(view, R.id.money_tip, "field 'mMoneyTip'");
    view = finder.findRequiredView(source, R.id.o_money, "field 'mOMoney'");
    target.mOMoney = finder.castView(view, R.id.o_money, "field 'mOMoney'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.zan_count, "field 'mZanCount'");
    target.mZanCount = finder.castView(view, R.id.zan_count, "field 'mZanCount'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.pinlun_count, "field 'mPinlunCount'");
    target.mPinlunCount = finder.castView(view, R.id.pinlun_count, "field 'mPinlunCount'");
    view = finder.findRequiredView(source, R.id.jubao, "field 'mJubao'");
    target.mJubao = finder.castView(view, R.id.jubao, "field 'mJubao'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsRecyclerAdapter.GoodsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so a second unbind throws; final keeps this check for
     * subclasses, which can only override unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the thirteen fields that bind set, dropping the holder's references to the
     * row views.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.mPicGridView = null;
      target.mMoney = null;
      target.mMoneyTip = null;
      target.mOMoney = null;
      target.mContent = null;
      target.mLocation = null;
      target.mZanCount = null;
      target.mCommentCount = null;
      target.mPinlunCount = null;
      target.mJubao = null;
      target.mRootView = null;
    }
  }
}
