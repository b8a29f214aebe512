/*
 * Binds the avatar, name and root views of a group row to the holder's fields, and returns an
 * unbinder for them. bind fetches each id as a required view, casts it to the declared field type
 * and stores it. The unbinder later nulls the three fields a single time, then clears its own
 * target so that a further unbind throws.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.CircleImageView;

public class YunxinGroupEasyRecyclerAdapter$GroupViewHolder$$ViewBinder<T extends YunxinGroupEasyRecyclerAdapter.GroupViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A required lookup fails at once if the row layout lacks this id, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends YunxinGroupEasyRecyclerAdapter.GroupViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reaching this with a null target means the bindings were cleared before, so the call is
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound view; subclasses can override it, and it runs only through the final
     * unbind().
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.mRootView = null;
    }
  }
}
