/*
 * Binds the mImage and mRootView fields of a GoodsImageGridAdapter.ViewHolder to the views with
 * ids image and rootView in the source. It returns an unbinder that nulls them again;
 * findRequiredView throws if either id is missing.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.SquareLayout;

public class GoodsImageGridAdapter$ViewHolder$$ViewBinder<T extends GoodsImageGridAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsImageGridAdapter.ViewHolder> implements Unbinder {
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
     * Both fields assigned in bind are released here, so the holder stops referencing the grid
     * cell's views.
     */
    protected void unbind(T target) {
      target.mImage = null;
      target.mRootView = null;
    }
  }
}
