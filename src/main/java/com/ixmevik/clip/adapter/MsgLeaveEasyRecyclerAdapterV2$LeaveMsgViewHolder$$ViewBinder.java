/*
 * Fills and clears the eight view fields of the second leave-message row holder. bind finds each
 * id under the source in the order shown, casts the view to the field's declared type and assigns
 * it. It then returns an unbinder for that holder, whose unbind nulls the same eight fields and
 * can run only once.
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

public class MsgLeaveEasyRecyclerAdapterV2$LeaveMsgViewHolder$$ViewBinder<T extends MsgLeaveEasyRecyclerAdapterV2.LeaveMsgViewHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder unbinder = createUnbinder(target);
		View view;
		// Every lookup is required: an id absent from the layout makes bind fail, with the field
		// named in the message. The layout must hold delete, bottomView, avatar, name, time,
		// content, topView_Real and topView.
		view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
		target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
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
		view = finder.findRequiredView(source, R.id.topView_Real, "field 'mTopViewReal'");
		target.mTopViewReal = finder.castView(view, R.id.topView_Real, "field 'mTopViewReal'");
		view = finder.findRequiredView(source, R.id.topView, "field 'mTopView'");
		target.mTopView = finder.castView(view, R.id.topView, "field 'mTopView'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends MsgLeaveEasyRecyclerAdapterV2.LeaveMsgViewHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// After the first unbind, target is null, so a later call lands here and throws
			// instead of touching the holder.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			// Nulling all eight fields drops the holder's references to the row's views.
			target.mDelete = null;
			target.mBottomView = null;
			target.mAvatar = null;
			target.mName = null;
			target.mTime = null;
			target.mContent = null;
			target.mTopViewReal = null;
			target.mTopView = null;
		}
	}
}
