/*
 * Binds the tag cell holder's text view and root layout by id from the source and returns an
 * unbinder that sets both fields back to null.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.ScrollForeverTextView;

public class GoodsTagRecyclerAdapter$TagViewHolder$$ViewBinder<T extends GoodsTagRecyclerAdapter.TagViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The tag name must be a ScrollForeverTextView in the layout, since castView casts to the
    // field's declared type and fails otherwise, naming mTagName.
    view = finder.findRequiredView(source, R.id.tagName, "field 'mTagName'");
    target.mTagName = finder.castView(view, R.id.tagName, "field 'mTagName'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsTagRecyclerAdapter.TagViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, since the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTagName = null;
      target.mRootView = null;
    }
  }
}
