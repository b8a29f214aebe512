/*
 * Fills the seven view fields of an order-message row holder from its inflated row, and clears
 * them again on unbind. bind looks up each view by id in source, stores it cast to the field's
 * type, and returns an unbinder tied to the same holder.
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

public class MsgOrderEasyRecyclerAdapterV2$OrderMsgViewHolder$$ViewBinder<T extends MsgOrderEasyRecyclerAdapterV2.OrderMsgViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the quoted field when the row has no view
    // with this id. castView does the same when the view is of another type, so every field is
    // non-null once bind returns.
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view = (View) finder.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.bottomView, "field 'mBottomView'");
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = (View) finder.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mTopView = finder.castView(view, R.id.topView, "field 'mTopView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MsgOrderEasyRecyclerAdapterV2.OrderMsgViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one sets target to null. unbind(target) is
      // the hook a subclass extends to clear more fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDelete = null;
      target.mBottomView = null;
      target.mAvatar = null;
      target.mName = null;
      target.mTime = null;
      target.mContent = null;
      target.mTopView = null;
    }
  }
}
