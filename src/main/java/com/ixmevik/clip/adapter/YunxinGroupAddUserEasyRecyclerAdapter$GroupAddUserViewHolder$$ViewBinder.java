/*
 * Binds the avatar, name, check-mark and root views of a group-member row to the holder's fields,
 * and returns an unbinder that clears them. bind finds each id as a required view, casts it to the
 * field's type and assigns it. If a lookup fails, the fields assigned before it stay set. The
 * unbinder nulls all four fields once, then forgets the holder so that a second call throws.
 */
package com.ixmevik.clip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.CircleImageView;

public class YunxinGroupAddUserEasyRecyclerAdapter$GroupAddUserViewHolder$$ViewBinder<T extends YunxinGroupAddUserEasyRecyclerAdapter.GroupAddUserViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    // mIsCheck is the icon the holder switches between the checked and normal images for each
    // member.
    view = finder.findRequiredView(source, R.id.isCheck, "field 'mIsCheck'");
    target.mIsCheck = finder.castView(view, R.id.isCheck, "field 'mIsCheck'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends YunxinGroupAddUserEasyRecyclerAdapter.GroupAddUserViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows the bindings were already released, so a repeated unbind fails at
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses may override this to clear more fields; the final unbind() calls it exactly once
     * before dropping the target.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.mIsCheck = null;
      target.mRootView = null;
    }
  }
}
