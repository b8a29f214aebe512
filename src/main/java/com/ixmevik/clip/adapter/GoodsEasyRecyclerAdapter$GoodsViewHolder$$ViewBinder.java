/*
 * Assigns the sixteen views of a goods row to a GoodsEasyRecyclerAdapter.GoodsViewHolder. These
 * include the avatar, name, horizontally scrolling image grid, price texts, location, counters and
 * report link. bind finds each view by id and casts it to its field's type. emptyView is the
 * exception: it is stored as a plain View. The returned InnerUnbinder holds the holder until
 * unbind, which nulls the same sixteen fields and then refuses any further call.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.MyGridView;
import com.ixmevik.clip.widget.ScrollForeverTextView;

public class GoodsEasyRecyclerAdapter$GoodsViewHolder$$ViewBinder<T extends GoodsEasyRecyclerAdapter.GoodsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Built before the lookups, so the returned unbinder always refers to the holder whose fields
    // were assigned here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.picGridViewRootHScrollview, "field 'mPicGridViewRootHorizontalScrollView'");
    target.mPicGridViewRootHorizontalScrollView = finder.castView(view, R.id.picGridViewRootHScrollview, "field 'mPicGridViewRootHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.picGridViewRoot, "field 'mPicGridViewRoot'");
    target.mPicGridViewRoot = finder.castView(view, R.id.picGridViewRoot, "field 'mPicGridViewRoot'");
    view = finder.findRequiredView(source, R.id.picGridView, "field 'mPicGridView'");
    target.mPicGridView = finder.castView(view, R.id.picGridView, "field 'mPicGridView'");
    // The layout id emptyView fills the field mTempView. No cast is applied because the field is
    // declared as View, so any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mTempView'");
    target.mTempView = view;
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
    // rootView is the last field bound. Every field assigned above has a matching null assignment
    // in unbind(T).
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsEasyRecyclerAdapter.GoodsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the once-only flag. A non-null value means the bindings are still live.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The order here mirrors bind. A field added to bind needs a matching line here, or unbind
     * leaves it holding its view.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.mPicGridViewRootHorizontalScrollView = null;
      target.mPicGridViewRoot = null;
      target.mPicGridView = null;
      target.mTempView = null;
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
