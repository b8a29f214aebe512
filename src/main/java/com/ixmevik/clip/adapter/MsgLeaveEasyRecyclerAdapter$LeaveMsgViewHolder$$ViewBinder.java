/*
 * Fills and clears the view fields of a leave-message row holder. bind looks up each required view
 * under the source by id, casts it to the field's type and stores it on the holder. It then
 * returns an unbinder tied to that holder, and calling unbind on it later nulls the same five
 * fields.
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

public class MsgLeaveEasyRecyclerAdapter$LeaveMsgViewHolder$$ViewBinder<T extends MsgLeaveEasyRecyclerAdapter.LeaveMsgViewHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails for an id missing from the row, and the quoted field name goes
		// into the message. The layout must therefore contain all five ids.
		view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
		target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
		view = finder.findRequiredView(source, R.id.name, "field 'mName'");
		target.mName = finder.castView(view, R.id.name, "field 'mName'");
		view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
		target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
		view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
		target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
		view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
		target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends MsgLeaveEasyRecyclerAdapter.LeaveMsgViewHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// target is cleared right after the first unbind, so the unbinder works once and any
			// second call throws here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			// Nulling the fields drops the holder's references to the row's views.
			target.mAvatar = null;
			target.mName = null;
			target.mTime = null;
			target.mContent = null;
			target.mRootView = null;
		}
	}
}
