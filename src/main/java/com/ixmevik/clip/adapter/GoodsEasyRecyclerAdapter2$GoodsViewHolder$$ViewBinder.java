/*
 * Binds all sixteen view fields of a GoodsViewHolder to views in the source by resource id, from
 * avatar and name through the picture grid, prices, counters and report link. It returns an
 * InnerUnbinder that nulls the same fields when unbind is called. Each lookup goes through
 * findRequiredView, so binding stops with an exception at the first id that is not present. Each
 * view is then cast to its field's declared type through castView.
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

public class GoodsEasyRecyclerAdapter2$GoodsViewHolder$$ViewBinder<T extends GoodsEasyRecyclerAdapter2.GoodsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected so a subclass can return its own InnerUnbinder. The fields are
    // still assigned here regardless of which unbinder is returned.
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
    // mTempView is declared as a plain View, so the found view is stored directly with no castView
    // step.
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
    // rootView is looked up last. The ADViewHolder binder also uses this id for its own mRootView,
    // so the same id serves both row layouts.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsEasyRecyclerAdapter2.GoodsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind is cleared here, including mTempView. This lets the holder drop its
     * view references. A field added to bind must also be nulled here.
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
