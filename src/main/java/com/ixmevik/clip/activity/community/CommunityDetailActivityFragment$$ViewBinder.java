/*
 * Looks up each view of the fragment's inflated layout by id, casts it and stores it in the
 * matching field of the target, and gives five ids a click listener that forwards to
 * target.onClick. bind returns an InnerUnbinder that keeps the five clickable views, so unbind can
 * later detach their listeners and null every field that bind filled. bind must run before the
 * fragment touches any of these fields, and unbind may run only once per bind.
 */
package com.ixmevik.clip.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.CircleImageView;
import com.ixmevik.clip.widget.MyGridView;
import com.rockerhieu.emojicon.EmojiconEditText;

public class CommunityDetailActivityFragment$$ViewBinder<T extends CommunityDetailActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found; createUnbinder is the hook a subclass can override to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup takes two steps: findRequiredView fetches the view from source, then castView
    // converts it to the field's type; the quoted text names the field or method that needs the
    // view.
    view = finder.findRequiredView(source, R.id.fl_face_container, "field 'emojiIconContainer'");
    target.emojiIconContainer = (FrameLayout) finder.castView(view, R.id.fl_face_container, "field 'emojiIconContainer'");
    view = finder.findRequiredView(source, R.id.editEmoji, "field 'mEditEmoji'");
    target.mEditEmoji = (EmojiconEditText) finder.castView(view, R.id.editEmoji, "field 'mEditEmoji'");
    view = finder.findRequiredView(source, R.id.material_ptr, "field 'mRefreshLayout'");
    target.mRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.material_ptr, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = (CircleImageView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.picGridView, "field 'mPicGridView'");
    target.mPicGridView = (MyGridView) finder.castView(view, R.id.picGridView, "field 'mPicGridView'");
    // fav_count is the only id that is both a field and a click target, which is why its
    // description names both 'mFavCount' and 'onClick'.
    view = finder.findRequiredView(source, R.id.fav_count, "field 'mFavCount' and method 'onClick'");
    target.mFavCount = (TextView) finder.castView(view, R.id.fav_count, "field 'mFavCount'");
    // Kept in the unbinder so unbind can detach the listener from the view itself, apart from the
    // target's field.
    unbinder.favCountView = view;
    // DebouncingOnClickListener passes a click on to doClick while ignoring rapid repeats, and
    // doClick hands the clicked view to target.onClick, which tells the ids apart by View.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = (TextView) finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.pinlun_count, "field 'mPinlunCount'");
    target.mPinlunCount = (TextView) finder.castView(view, R.id.pinlun_count, "field 'mPinlunCount'");
    view = finder.findRequiredView(source, R.id.jubao, "field 'mJubao'");
    target.mJubao = (TextView) finder.castView(view, R.id.jubao, "field 'mJubao'");
    view = finder.findRequiredView(source, R.id.msgCountTV, "field 'mMsgCountTV'");
    target.mMsgCountTV = (TextView) finder.castView(view, R.id.msgCountTV, "field 'mMsgCountTV'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so it is stored without a castView step.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.loading_message_empty, "field 'mEmptyTextView'");
    target.mEmptyTextView = (TextView) finder.castView(view, R.id.loading_message_empty, "field 'mEmptyTextView'");
    view = finder.findRequiredView(source, R.id.commentRecyclerView, "field 'mCommentRecyclerView'");
    target.mCommentRecyclerView = (RecyclerView) finder.castView(view, R.id.commentRecyclerView, "field 'mCommentRecyclerView'");
    // Views bound only for their click, like this one, have no field on the target; the unbinder's
    // reference is the only one kept.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    unbinder.actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_emoji, "method 'onClick'");
    unbinder.commentEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_send, "method 'onClick'");
    unbinder.commentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leaveMsgTV, "method 'onClick'");
    unbinder.leaveMsgTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five clickable views between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CommunityDetailActivityFragment> implements Unbinder {
    private T target;

    View favCountView;

    View actionbarBackView;

    View commentEmojiView;

    View commentSendView;

    View leaveMsgTVView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is final, so every call goes through this once-only check; a second call throws
      // IllegalStateException because target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear extra bindings; it nulls each bound field and detaches
     * each of the five listeners through the saved views, so those views stop calling into the
     * fragment.
     */
    protected void unbind(T target) {
      target.emojiIconContainer = null;
      target.mEditEmoji = null;
      target.mRefreshLayout = null;
      target.mAvatar = null;
      target.mName = null;
      target.mTime = null;
      target.mContent = null;
      target.mPicGridView = null;
      favCountView.setOnClickListener(null);
      target.mFavCount = null;
      target.mCommentCount = null;
      target.mPinlunCount = null;
      target.mJubao = null;
      target.mMsgCountTV = null;
      target.mEmptyView = null;
      target.mEmptyTextView = null;
      target.mCommentRecyclerView = null;
      actionbarBackView.setOnClickListener(null);
      commentEmojiView.setOnClickListener(null);
      commentSendView.setOnClickListener(null);
      leaveMsgTVView.setOnClickListener(null);
    }
  }
}
