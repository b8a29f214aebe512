/*
 * Wires the thirteen widgets of a HomeItemRecyclerAdapter row holder to their views and later
 * clears them. bind looks up each id under the source view, casts the view to the field's declared
 * type and stores it. It then hands back an InnerUnbinder that remembers the holder, and calling
 * unbind on that nulls the same thirteen fields. bind must run before any field is read, and
 * unbind may run only once per bind.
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

public class HomeItemRecyclerAdapter$HomeViewHolder$$ViewBinder<T extends HomeItemRecyclerAdapter.HomeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first through the overridable createUnbinder, so a subclass can return
    // its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted string
    // names the field in that error. A layout that drops an id therefore fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    // castView returns the view as the field's type, CircleImageView here; a view of another type
    // fails with an exception that names the same field.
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
    // Looked up under source like the rest, so the inflated row must contain, or itself be, a
    // LinearLayout with id rootView.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends HomeItemRecyclerAdapter.HomeViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, so the per-field step in unbind(T) still
      // has the holder to write to.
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
