/*
 * Lists candidate members when creating a group; each row shows a round avatar, a nickname and a
 * check icon for whether the user is chosen. RecyclerArrayAdapter holds the beans and calls
 * OnCreateViewHolder for each new row. The holder inflates the member row layout and binds its
 * views with ButterKnife. setData fills them from one bean every time the row is shown.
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
import com.ixmevik.clip.bean.GroupAddUserResponse;
import com.ixmevik.clip.widget.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 创建群组-添加成员列表
 */
public class YunxinGroupAddUserEasyRecyclerAdapter extends RecyclerArrayAdapter<GroupAddUserResponse.GroupAddUserBean> {

	public YunxinGroupAddUserEasyRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the same holder type, whatever viewType is passed in.
		return new GroupAddUserViewHolder(parent);
	}

	public static class GroupAddUserViewHolder extends BaseViewHolder<GroupAddUserResponse.GroupAddUserBean> {

		@BindView(R.id.avatar)
		CircleImageView mAvatar;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.isCheck)
		ImageView mIsCheck;
		@BindView(R.id.rootView)
		LinearLayout mRootView;

		public GroupAddUserViewHolder(ViewGroup view) {
			super(view, R.layout.listitem_yunxin_group_adduser);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void setData(GroupAddUserResponse.GroupAddUserBean data) {
			// The avatar loads at 100 by 100 pixels, center-cropped and masked to a circle, with
			// the group-message icon shown both while loading and on error.
			Glide.with(getContext())
					.load(data.head_image+"")
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ic_message_groupmessage)
					.error(R.drawable.ic_message_groupmessage)
					.override(100,100)
					.centerCrop()
					.animate(R.anim.fade_in)
					.bitmapTransform(new CropCircleTransformation(getContext()))
					.into(mAvatar);
			mName.setText(data.nickname+"");
			// Both branches set an icon, so a recycled row never keeps the previous member's check
			// state.
			if(data.isCheck)
			{
				mIsCheck.setImageResource(R.drawable.ic_select_checked);

			}
			else
			{
				mIsCheck.setImageResource(R.drawable.ic_select_normal);
			}
		}
	}

}
