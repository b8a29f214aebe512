/*
 * Attaches a GoodsImageRecyclerAdapter.ImageViewHolder to its cell layout through ButterKnife.
 * bind finds the image and rootView ids in the source view, casts each into the holder field, and
 * returns an unbinder that nulls the same fields.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.SquareLayout;

public class GoodsImageRecyclerAdapter$ImageViewHolder$$ViewBinder<T extends GoodsImageRecyclerAdapter.ImageViewHolder>
implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If either id is missing, or castView meets the wrong view type, binding fails with an error
    // quoting the field description.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsImageRecyclerAdapter.ImageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target makes unbind one-shot, so a repeat call hits the IllegalStateException
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.mImage = null;
      target.mRootView = null;
    }
  }
}
