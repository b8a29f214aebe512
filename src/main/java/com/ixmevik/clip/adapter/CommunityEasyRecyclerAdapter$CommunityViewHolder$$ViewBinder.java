/*
 * Looks up each of the twelve views that CommunityEasyRecyclerAdapter.CommunityViewHolder needs
 * from a source and stores them in the holder's fields. It then returns an unbinder that can clear
 * those same fields once. bind creates the InnerUnbinder before any lookup and fills the fields in
 * a fixed order, and the unbinder's unbind(T) nulls exactly the fields bind set. A holder's fields
 * are only valid after bind, and unbind may be called only once per bind.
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
import com.ixmevik.clip.widget.MyGridView;

public class CommunityEasyRecyclerAdapter$CommunityViewHolder$$ViewBinder<T extends CommunityEasyRecyclerAdapter.CommunityViewHolder> implements ViewBinder<T> {

    /**
     * Each field takes two steps. findRequiredView fails if the ID is absent from the source, and
     * castView converts the result to the field's declared type, failing if the view is of another
     * class. The quoted string only names the field in those error messages.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");


        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");


        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");


        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.picGridView, "field 'mPicGridView'");
        target.mPicGridView = finder.castView(view, R.id.picGridView, "field 'mPicGridView'");
        view = finder.findRequiredView(source, R.id.bqGridView, "field 'mBqGridView'");
        target.mBqGridView = finder.castView(view, R.id.bqGridView, "field 'mBqGridView'");
        // mTempView is declared as a plain View, so the found view is stored without going through
        // castView.
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mTempView'");
        target.mTempView = view;
        view = finder.findRequiredView(source, R.id.fav_count, "field 'mFavCount'");
        target.mFavCount = finder.castView(view, R.id.fav_count, "field 'mFavCount'");
        view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
        target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
        view = finder.findRequiredView(source, R.id.pinlun_count, "field 'mPinlunCount'");
        target.mPinlunCount = finder.castView(view, R.id.pinlun_count, "field 'mPinlunCount'");
        view = finder.findRequiredView(source, R.id.jubao, "field 'mJubao'");
        target.mJubao = finder.castView(view, R.id.jubao, "field 'mJubao'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends CommunityEasyRecyclerAdapter.CommunityViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The null check makes a second unbind throw instead of silently repeating. Clearing
         * target afterwards marks the bindings as released and drops the reference to the holder.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
          target.mAvatar = null;
          target.mName = null;
          target.mTime = null;
          target.mContent = null;
          target.mPicGridView = null;
          target.mBqGridView = null;
          target.mTempView = null;
          target.mFavCount = null;
          target.mCommentCount = null;
          target.mPinlunCount = null;
          target.mJubao = null;
          target.mRootView = null;
        }
    }
}
