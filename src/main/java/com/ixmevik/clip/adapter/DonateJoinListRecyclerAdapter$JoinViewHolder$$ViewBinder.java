/*
 * Connects a DonateJoinListRecyclerAdapter.JoinViewHolder to the avatar, name, price, time and
 * root views of a bid row by id, storing each cast view on the holder. The returned unbinder
 * clears those five fields once. Unbinding a second time throws, because its held target is
 * already null.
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

public class DonateJoinListRecyclerAdapter$JoinViewHolder$$ViewBinder<T extends DonateJoinListRecyclerAdapter.JoinViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The avatar must be a CircleImageView in the layout, or castView fails for this field.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  /**
   * This is overridable, so a subclass can return its own unbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DonateJoinListRecyclerAdapter.JoinViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after the fields are cleared is what makes a repeated unbind
      // detectable.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.mPrice = null;
      target.mTime = null;
      target.mRootView = null;
    }
  }
}
