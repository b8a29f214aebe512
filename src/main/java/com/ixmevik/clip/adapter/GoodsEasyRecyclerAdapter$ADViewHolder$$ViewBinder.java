/*
 * Assigns the two views of an advertisement row, the root layout and its image, to a
 * GoodsEasyRecyclerAdapter.ADViewHolder and returns an unbinder. The unbinder later nulls both
 * fields, and it does so only once.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class GoodsEasyRecyclerAdapter$ADViewHolder$$ViewBinder<T extends GoodsEasyRecyclerAdapter.ADViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The rootView field is looked up and assigned first, then imageView. Both must exist in the
    // row layout, or the lookup reports the quoted field.
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsEasyRecyclerAdapter.ADViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is nulled, a repeated unbind hits this guard and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRootView = null;
      target.mImageView = null;
    }
  }
}
