/*
 * Shows leave-message beans in a RecyclerArrayAdapter using the second row layout. Each row's
 * holder binds eight views. setData writes the bean's preview image, nickname, time and title into
 * four of them and leaves the delete, bottom and top views as the layout defines them.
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

public class MsgLeaveEasyRecyclerAdapterV2 extends RecyclerArrayAdapter<MsgLeaveListResponse.LeaveMsgBean> {
	public MsgLeaveEasyRecyclerAdapterV2(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new LeaveMsgViewHolder(parent);
	}

	public static class LeaveMsgViewHolder extends BaseViewHolder<MsgLeaveListResponse.LeaveMsgBean> {


		/**
		 * The bottom, delete and two top layouts are bound for access, but setData never writes to
		 * them.
		 */
		@BindView(R.id.bottomView)
		LinearLayout mBottomView;
		@BindView(R.id.delete)
		TextView mDelete;
		@BindView(R.id.avatar)
		ImageView mAvatar;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.time)
		TextView mTime;
		@BindView(R.id.content)
		TextView mContent;
		@BindView(R.id.topView_Real)
		LinearLayout mTopViewReal;
		@BindView(R.id.topView)
		LinearLayout mTopView;

		public LeaveMsgViewHolder(ViewGroup view) {
			super(view, R.layout.listitem_msg_leavemsg_v2);
			// Binding fills all eight fields from the inflated row; setData uses only four of
			// them.
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void setData(MsgLeaveListResponse.LeaveMsgBean data) {
			// Requests the preview at 100 by 100 pixels, center-cropped and disk cached, with a
			// loading placeholder and an error drawable on failure.
			Glide.with(getContext())
				.load(data.preview_image + "")
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.img_loading_for_square)
				.error(R.drawable.unable_show_img_for_square)
				.override(100, 100)
				.centerCrop()
				.animate(R.anim.fade_in)
				.into(mAvatar);


			// Shows the nickname where the first leave-message adapter shows the goods name;
			// appending an empty string makes a null field display as null.
			mName.setText(data.nickname + "");
			mTime.setText(data.add_time + "");
			mContent.setText(data.title + "");
		}
	}
}
