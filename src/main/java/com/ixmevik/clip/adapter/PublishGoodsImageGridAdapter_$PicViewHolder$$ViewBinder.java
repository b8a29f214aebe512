/*
 * Binds the image and rootView views of the grid's picture holder, casting rootView to
 * SquareLayout, and returns an unbinder that nulls both fields again. The add-button holder is
 * inflated from the same layout, so the two binders resolve the same ids.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.SquareLayout;

public class PublishGoodsImageGridAdapter_$PicViewHolder$$ViewBinder<T extends PublishGoodsImageGridAdapter_.PicViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The finder throws with the quoted field name when the id is missing or the view is not an
    // ImageView, so mImage is set whenever bind returns.
    view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = (View) finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PublishGoodsImageGridAdapter_.PicViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImage = null;
      target.mRootView = null;
    }
  }
}
