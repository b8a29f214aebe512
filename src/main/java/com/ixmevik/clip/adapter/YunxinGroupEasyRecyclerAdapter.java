/*
 * Lists chat groups, showing a round icon and a name on each row. RecyclerArrayAdapter stores the
 * group beans and calls OnCreateViewHolder, which always returns a GroupViewHolder. That holder
 * inflates the group row, binds the avatar, name and root views with ButterKnife, and fills them
 * from one bean in setData whenever the row is shown.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.GroupListResponse;
import com.ixmevik.clip.widget.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 云信群组列表
 */
public class YunxinGroupEasyRecyclerAdapter extends RecyclerArrayAdapter<GroupListResponse.GroupBean> {

	public YunxinGroupEasyRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new GroupViewHolder(parent);
	}

	public static class GroupViewHolder extends BaseViewHolder<GroupListResponse.GroupBean> {

		@BindView(R.id.avatar)
		CircleImageView mAvatar;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.rootView)
		LinearLayout mRootView;

		public GroupViewHolder(ViewGroup view) {
			super(view, R.layout.listitem_yunxin_group);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void setData(GroupListResponse.GroupBean data) {
			// The group icon loads at 100 by 100 pixels, center-cropped and cut to a circle, with
			// the default group image as both placeholder and error image.
			Glide.with(getContext())
					.load(data.group_icon+"")
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ic_message_groupmessage)
					.error(R.drawable.ic_message_groupmessage)
					.override(100,100)
					.centerCrop()
					.animate(R.anim.fade_in)
					.bitmapTransform(new CropCircleTransformation(getContext()))
					.into(mAvatar);
			// The group name is set as its string form on every bind, replacing any text left from
			// a recycled row.
			mName.setText(data.group_name+"");
		}
	}

}
