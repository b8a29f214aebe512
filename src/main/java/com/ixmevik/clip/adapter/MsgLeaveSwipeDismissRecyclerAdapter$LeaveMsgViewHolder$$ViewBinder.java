/*
 * Fills and clears the eight view fields of the swipeable leave-message row holder, including its
 * SwipeLayout. bind resolves each id under the source, casts the view to the declared field type
 * and stores it. It returns an unbinder bound to that holder, which later nulls the same fields
 * once and refuses a second call.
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
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

public class MsgLeaveSwipeDismissRecyclerAdapter$LeaveMsgViewHolder$$ViewBinder<T extends MsgLeaveSwipeDismissRecyclerAdapter.LeaveMsgViewHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder unbinder = createUnbinder(target);
		View view;
		// Each lookup is required, so an id missing from the inflated row makes bind fail with the
		// quoted field name. The swipe row layout must contain all eight ids.
		view = finder.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
		target.mBottomView = finder.castView(view, R.id.bottomView, "field 'mBottomView'");
		view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
		target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
		view = finder.findRequiredView(source, R.id.name, "field 'mName'");
		target.mName = finder.castView(view, R.id.name, "field 'mName'");
		view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
		target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
		view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
		target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
		view = finder.findRequiredView(source, R.id.topView, "field 'mTopView'");
		target.mTopView = finder.castView(view, R.id.topView, "field 'mTopView'");
		view = finder.findRequiredView(source, R.id.topView_Real, "field 'mTopViewReal'");
		target.mTopViewReal = finder.castView(view, R.id.topView_Real, "field 'mTopViewReal'");
		view = finder.findRequiredView(source, R.id.recyclerview_swipe, "field 'mRecyclerviewSwipe'");
		// The view at this id must be a SwipeLayout, the type of mRecyclerviewSwipe, or the cast
		// fails.
		target.mRecyclerviewSwipe = finder.castView(view, R.id.recyclerview_swipe, "field 'mRecyclerviewSwipe'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends MsgLeaveSwipeDismissRecyclerAdapter.LeaveMsgViewHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// target is set to null after the first unbind, so a repeated call throws here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			// Clears every bound field so the holder no longer references the row's views.
			target.mBottomView = null;
			target.mAvatar = null;
			target.mName = null;
			target.mTime = null;
			target.mContent = null;
			target.mTopView = null;
			target.mTopViewReal = null;
			target.mRecyclerviewSwipe = null;
		}
	}
}
