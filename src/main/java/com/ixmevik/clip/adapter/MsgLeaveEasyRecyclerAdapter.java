/*
 * Shows a list of leave-message beans through a RecyclerArrayAdapter, one row per bean. For each
 * row the adapter creates a LeaveMsgViewHolder, which inflates the row layout and binds its views.
 * setData then copies a bean's preview image, goods name, time and title into those views.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.MsgLeaveListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MsgLeaveEasyRecyclerAdapter extends RecyclerArrayAdapter<MsgLeaveListResponse.LeaveMsgBean> {
	public MsgLeaveEasyRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new LeaveMsgViewHolder(parent);
	}

	public static class LeaveMsgViewHolder extends BaseViewHolder<MsgLeaveListResponse.LeaveMsgBean> {

		@BindView(R.id.avatar)
		ImageView mAvatar;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.time)
		TextView mTime;
		@BindView(R.id.content)
		TextView mContent;
		@BindView(R.id.rootView)
		LinearLayout mRootView;

		public LeaveMsgViewHolder(ViewGroup view) {
			super(view, R.layout.listitem_msg_leavemsg);
			// Fills the annotated fields from the inflated row, and setData relies on them being
			// set before it runs.
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void setData(MsgLeaveListResponse.LeaveMsgBean data) {
			// Loads the preview as a 100 by 100 pixel center crop, cached on disk. A placeholder
			// shows while it loads, and an error drawable shows if the load fails.
			Glide.with(getContext())
				.load(data.preview_image + "")
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.img_loading_for_square)
				.error(R.drawable.unable_show_img_for_square)
				.override(100, 100)
				.centerCrop()
				.animate(R.anim.fade_in)
				.into(mAvatar);


			// Appending an empty string turns each field into text, so a null field shows as the
			// word null.
			mName.setText(data.goods_name + "");
			mTime.setText(data.add_time + "");
			mContent.setText(data.title + "");
		}
	}
}
