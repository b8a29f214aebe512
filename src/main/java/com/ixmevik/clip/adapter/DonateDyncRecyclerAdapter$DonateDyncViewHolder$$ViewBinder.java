/*
 * Links a DonateDyncRecyclerAdapter.DonateDyncViewHolder to its avatar, description and root views
 * by id, casting each to the holder's field type. It returns an unbinder that later clears those
 * three fields. The unbinder can run once; after that its target is null and another unbind call
 * throws.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.ScrollForeverTextView;

public class DonateDyncRecyclerAdapter$DonateDyncViewHolder$$ViewBinder<T extends DonateDyncRecyclerAdapter.DonateDyncViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is missing from the source, so the layout must contain all
    // three views.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DonateDyncRecyclerAdapter.DonateDyncViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * This only clears the holder's references; the views themselves are left as they are.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mDesc = null;
      target.mRootView = null;
    }
  }
}
