/*
 * Binds the R.id.image view of an ADImageFragment to its mImageView field and routes clicks to
 * onImageClick. bind keeps the view in the unbinder so that unbind can detach the listener and
 * clear the field. unbind may run only once; a second call throws IllegalStateException.
 */
package com.ixmevik.clip.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class ADImageFragment$$ViewBinder<T extends ADImageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the layout has no R.id.image, this fails with the given description.
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    unbinder.view = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap calls onImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ADImageFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the field is cleared, so the detached view no longer holds
      // the fragment.
      view.setOnClickListener(null);
      target.mImageView = null;
    }
  }
}
