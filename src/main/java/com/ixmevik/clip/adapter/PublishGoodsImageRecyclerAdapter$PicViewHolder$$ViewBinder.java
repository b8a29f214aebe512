/*
 * Binds the image, delete-action and root views of a picture holder to its fields, and returns an
 * unbinder that clears them. bind finds each id as a required view, casts it to the field's
 * declared type and assigns it to the holder. unbind nulls all three fields once, then drops its
 * target so that a repeat call fails.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.SquareLayout;

public class PublishGoodsImageRecyclerAdapter$PicViewHolder$$ViewBinder<T extends PublishGoodsImageRecyclerAdapter.PicViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    // The delete view is required, so a row layout without this id fails at bind time rather than
    // later, when the adapter sets its visibility.
    view = finder.findRequiredView(source, R.id.deleteAction, "field 'mDeleteIV'");
    target.mDeleteIV = finder.castView(view, R.id.deleteAction, "field 'mDeleteIV'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PublishGoodsImageRecyclerAdapter.PicViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after the fields are nulled is what makes the next unbind call throw.
      target = null;
    }

    /**
     * Override point that releases every view the holder kept.
     */
    protected void unbind(T target) {
      target.mImage = null;
      target.mDeleteIV = null;
      target.mRootView = null;
    }
  }
}
