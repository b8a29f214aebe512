/*
 * Binds R.id.glide of a TempFragment to its mGlideIV field. With no listener attached, unbind only
 * clears that field. The unbinder keeps the target until unbind, which may run once; a second call
 * throws IllegalStateException.
 */
package com.ixmevik.clip.fragment.test;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;

public class TempFragment$$ViewBinder<T extends TempFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the layout has no R.id.glide, this fails with the field description.
    view = finder.findRequiredView(source, R.id.glide, "field 'mGlideIV'");
    target.mGlideIV = finder.castView(view, R.id.glide, "field 'mGlideIV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TempFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released, so the null check above catches a repeat
      // call.
      target = null;
    }

    protected void unbind(T target) {
      target.mGlideIV = null;
    }
  }
}
