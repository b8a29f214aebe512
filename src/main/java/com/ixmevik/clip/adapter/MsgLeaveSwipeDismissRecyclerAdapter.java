/*
 * Shows a caller-owned list of leave-message beans as swipeable rows. Dragging a row reveals a
 * bottom view whose click asks the fragment to delete that message. add, insert, remove and clear
 * change the list in place and send the matching RecyclerView notifications. Each row is set up
 * once in onCreateViewHolder and filled from its bean in onBindViewHolder.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.messageCenter.MessageContainerLeaveMsgSuperRecyclerViewActivityFragment;
import com.ixmevik.clip.bean.MsgLeaveListResponse;
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgLeaveSwipeDismissRecyclerAdapter extends BaseSwipeAdapter<MsgLeaveSwipeDismissRecyclerAdapter.LeaveMsgViewHolder> {

	private Context context;
	/**
	 * This is the list object the caller passed in, not a copy. getData hands out the same object,
	 * and outside changes to it bring no notification.
	 */
	private ArrayList<MsgLeaveListResponse.LeaveMsgBean> mData;
	MessageContainerLeaveMsgSuperRecyclerViewActivityFragment fragment;


	public MsgLeaveSwipeDismissRecyclerAdapter(Context context, MessageContainerLeaveMsgSuperRecyclerViewActivityFragment fragment, ArrayList<MsgLeaveListResponse.LeaveMsgBean> data) {
		this.context = context;
		this.fragment = fragment;
		this.mData = data;
	}

	public MsgLeaveListResponse.LeaveMsgBean getItem(int position) {
		return mData.get(position);
	}

	public List<MsgLeaveListResponse.LeaveMsgBean> getData() {
		return mData;
	}

	public int size() {
		return mData.size();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}


	@Override
	public LeaveMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View v = LayoutInflater.from(context).inflate(R.layout.listitem_msg_leavemsg_swipe, parent, false);
		final MsgLeaveSwipeDismissRecyclerAdapter.LeaveMsgViewHolder viewHolder = new MsgLeaveSwipeDismissRecyclerAdapter.LeaveMsgViewHolder(v);
		SwipeLayout swipeLayout = viewHolder.swipeLayout;
		// Rows open by dragging from the right edge, and LayDown keeps the bottom view in place
		// beneath while the top view slides.
		swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
		swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

		viewHolder.mBottomView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the click happens, so a reused holder sends the id of
				// the bean it shows now. This adapter removes nothing here.
				fragment.deleteAction(mData.get(viewHolder.getPosition()).id);
			}
		});
		return viewHolder;
	}


	@Override
	public void onBindViewHolder(MsgLeaveSwipeDismissRecyclerAdapter.LeaveMsgViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);
		// Requests the preview at 100 by 100 pixels, center-cropped and disk cached, with
		// placeholder and error drawables.
		Glide.with(context)
			.load(mData.get(position).preview_image + "")
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.placeholder(R.drawable.img_loading_for_square)
			.error(R.drawable.unable_show_img_for_square)
			.override(100, 100)
			.centerCrop()
			.animate(R.anim.fade_in)
			.into(holder.mAvatar);


		holder.mName.setText(mData.get(position).goods_name + "");
		holder.mTime.setText(mData.get(position).add_time + "");
		holder.mContent.setText(mData.get(position).title + "");
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes whenever rows before it are inserted or
		// removed.
		return position;
	}


	public void add(MsgLeaveListResponse.LeaveMsgBean item) {
		// Appends by inserting at the current size; with 3 items, the new one goes to index 3.
		insert(item, mData.size());
	}

	public void insert(MsgLeaveListResponse.LeaveMsgBean item, int position) {
		closeAllExcept(null);
		mData.add(position, item);
		// For example, inserting at 1 into [a, b] gives [a, item, b] and notifies a new row at 1.
		notifyItemInserted(position);
	}

	public void remove(int position) {
		// ArrayList.remove throws for a position outside the list, before any row is closed or
		// notified.
		mData.remove(position);
		closeItem(position);
		notifyItemRemoved(position);
	}


	public static class LeaveMsgViewHolder extends BaseSwipeAdapter.BaseSwipeableViewHolder {
		@BindView(R.id.bottomView)
		LinearLayout mBottomView;
		@BindView(R.id.avatar)
		ImageView mAvatar;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.time)
		TextView mTime;
		@BindView(R.id.content)
		TextView mContent;
		@BindView(R.id.topView)
		LinearLayout mTopView;
		@BindView(R.id.topView_Real)
		LinearLayout mTopViewReal;
		@BindView(R.id.recyclerview_swipe)
		SwipeLayout mRecyclerviewSwipe;

		public LeaveMsgViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}



}
