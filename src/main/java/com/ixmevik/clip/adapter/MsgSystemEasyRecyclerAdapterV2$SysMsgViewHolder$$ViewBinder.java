/*
 * Fills the five view fields of the second system-message row holder, which adds a delete text and
 * top and bottom containers to the name and time, and clears them on unbind. Lookups run in field
 * order against source, each view is cast to its field type, and bind returns an unbinder holding
 * the holder.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class MsgSystemEasyRecyclerAdapterV2$SysMsgViewHolder$$ViewBinder<T extends MsgSystemEasyRecyclerAdapterV2.SysMsgViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // When any id is missing, or its view has another type, the finder throws with the quoted
    // field name. So the holder is either fully bound or bind fails.
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view = (View) finder.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.bottomView, "field 'mBottomView'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mTopView = finder.castView(view, R.id.topView, "field 'mTopView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MsgSystemEasyRecyclerAdapterV2.SysMsgViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target makes a repeated unbind throw, rather than null the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDelete = null;
      target.mBottomView = null;
      target.mName = null;
      target.mTime = null;
      target.mTopView = null;
    }
  }
}
