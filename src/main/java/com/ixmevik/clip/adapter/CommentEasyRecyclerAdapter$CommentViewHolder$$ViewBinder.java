/*
 * Connects a CommentEasyRecyclerAdapter.CommentViewHolder to its row. bind looks up the avatar,
 * name, time, plain content, emoji content and root layout by resource id, casts each one and
 * stores it in its field. It returns an unbinder that nulls those six fields again. setData in the
 * holder relies on every field having been filled by bind first.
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
import com.rockerhieu.emojicon.EmojiconTextView;

public class CommentEasyRecyclerAdapter$CommentViewHolder$$ViewBinder<T extends CommentEasyRecyclerAdapter.CommentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required. The quoted field description goes to the Finder, so a missing or
    // mistyped view can be reported by field name.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.contentEmoji, "field 'mContentEmoji'");
    target.mContentEmoji = finder.castView(view, R.id.contentEmoji, "field 'mContentEmoji'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentEasyRecyclerAdapter.CommentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind assigned, dropping the holder's references to its
     * views.
     */
    protected void unbind(T target) {
      target.mAvatar = null;
      target.mName = null;
      target.mTime = null;
      target.mContent = null;
      target.mContentEmoji = null;
      target.mRootView = null;
    }
  }
}
