/*
 * Wires the thirteen widgets of a normal row holder in the ad-capable adapter to their views and
 * clears them again on unbind. bind looks up each id under the source view, casts it to the
 * field's type, stores it and returns an InnerUnbinder holding the holder. unbind nulls the same
 * thirteen fields, and a second call throws. The ids match the listitem_home_recommand layout that
 * onCreate inflates for TYPE_DATA rows.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.CircleImageView;
import com.ixmevik.clip.widget.MyGridView;

public class HomeItemWithADTypeRecyclerAdapter$HomeViewHolder$$ViewBinder<T extends HomeItemWithADTypeRecyclerAdapter.HomeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected and overridable, so a subclass binder can supply an unbinder
    // that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id throws here, and the quoted field name appears in the error message, so layout
    // and holder must keep the same ids.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    // castView checks the found view against CircleImageView and throws with the field name on a
    // mismatch.
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.picGridView, "field 'mPicGridView'");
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
    // rootView is bound last; lookup order does not matter because each field is set on its own.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the holder between bind and unbind; the null check in unbind relies on
   * this field.
   */
  protected static class InnerUnbinder<T extends HomeItemWithADTypeRecyclerAdapter.HomeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so calling unbind twice raises
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing goes through the overridable unbind(T) before target is dropped, so an override
      // can still reach the holder.
      unbind(target);
      target = null;
    }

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
