/*
 * Shows a grid of locally picked goods images for a publish screen, with an optional add tile
 * after them. mDatas holds the images. When hasAddAction is on, getItemCount reports one extra
 * item, and getItemViewType maps the position equal to size() to the add tile, so the tile always
 * comes after the last picture. Bound holders pass taps to an OnItemClickListener: picture and
 * delete taps send the position and bean, and add-tile taps call onAddActionClick. Taps are
 * dropped while no listener is set.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.local.PublishGoodImageBean;
import com.ixmevik.clip.widget.SquareLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布商品页面使用的 RecyclerView
 */
public class PublishGoodsImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	/**
	 * Public and also returned by getDatas, so code that changes it directly must call a
	 * RecyclerView notify method itself to keep the grid in step.
	 */
	public ArrayList<PublishGoodImageBean> mDatas = new ArrayList<>();
	private Context context;

	public interface OnItemClickListener<String> {
		void onItemClick(int position, String bean);
		void onAddActionClick();
		void onDeleteAction(int position, String bean);
	}

	private OnItemClickListener mListener;

	/**
	 * When true, one add tile follows the images; setAddView turns it on.
	 */
	public boolean hasAddAction = false;

	public static final int TYPE_ADD_ACTION = 0;

	public static final int TYPE_NORMAL_PIC = TYPE_ADD_ACTION + 1;

	public PublishGoodsImageRecyclerAdapter(Context context) {
		this.context = context;
	}

	public void setOnItemClickListener(OnItemClickListener li) {
		this.mListener = li;
	}

	/**
	 * The tile takes index size(), so the insert is reported there; for example, with 3 images the
	 * tile appears at position 3 and getItemCount becomes 4.
	 */
	public void setAddView() {
		this.hasAddAction = true;
		notifyItemInserted(size());
	}

	public void addDatas(List<PublishGoodImageBean> datas) {
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * The items after the removed one are re-bound so that their click listeners pick up their new
	 * indices. For example, removing index 1 of 4 leaves 3 images, and positions 1 and 2 are
	 * marked changed. Removing the last image makes position equal the new size, and nothing
	 * follows it to refresh.
	 */
	public void removeItem(int position) {
		mDatas.remove(position);
		notifyItemRemoved(position);
		if (position != size()) {
			notifyItemRangeChanged(position, size() - position);
		}
	}

	public int size() {
		return mDatas.size();
	}

	public void clear() {
		mDatas.clear();
	}

	@Override
	public int getItemViewType(int position) {
		// With 2 images and the tile on, positions 0 and 1 are pictures and position 2 is the add
		// tile.
		if (hasAddAction) {
			return (hasAddAction && (position == size()))? TYPE_ADD_ACTION: TYPE_NORMAL_PIC;
		} else {
			return TYPE_NORMAL_PIC;
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		View view;
		// Both view types inflate the same item layout; only the holder class decides which of its
		// views are bound and used.
		if (viewType == TYPE_NORMAL_PIC) {
			view = LayoutInflater.from(context).inflate(R.layout.griditem_publish_goods_image, parent, false);
			holder = new PicViewHolder(view);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.griditem_publish_goods_image, parent, false);
			holder = new AddViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		// ---------------该方法会较频繁地调用----------------
		if (viewHolder instanceof PicViewHolder) {
			PicViewHolder holder = (PicViewHolder) viewHolder;
			if (null != holder) {
				// Loads the bean's local path, showing a square loading image until it arrives and
				// an error image if it fails, cropped to fill the square.
				Glide.with(context).load(mDatas.get(position).getLocalurl())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.img_loading_for_square)
						.error(R.drawable.unable_show_img_for_square)
						.centerCrop()
						.animate(R.anim.fade_in)
						.into(holder.mImage);
				holder.mDeleteIV.setVisibility(View.VISIBLE);
				// These listeners keep the position from bind time, which is why removeItem
				// re-binds the items after a removed one.
				holder.mDeleteIV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mListener != null) {
							mListener.onDeleteAction(position, mDatas.get(position));
						}
					}
				});
				holder.mImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onItemClick(position, mDatas.get(position));
						}
					}
				});
			}
		}
		if (viewHolder instanceof AddViewHolder) {
			AddViewHolder holder = (AddViewHolder) viewHolder;
			if (null != holder) {
				// The add tile shows a fixed icon, and its tap carries no position or bean.
				holder.mImage.setImageResource(R.drawable.ic_addpic);
				holder.mImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onAddActionClick();
						}
					}
				});
			}
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// Only under a StaggeredGridLayoutManager: the item at layout position 0 spans all columns
		// and every other item takes one. Params from other layout managers are left as they are.
		if (lp != null
				&& lp instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
			p.setFullSpan(holder.getLayoutPosition() == 0);
		}
	}

	@Override
	public int getItemCount() {
		// For example, 5 images with the tile on give 6 items.
		return (hasAddAction) ? (mDatas.size() + 1): mDatas.size();
	}

	/**
	 * Reads mDatas directly, so it is valid only for picture positions, not for the add tile's
	 * index.
	 */
	public PublishGoodImageBean getItem(final int position) {
		return mDatas.get(position);
	}

	public ArrayList<PublishGoodImageBean> getDatas() {
		return mDatas;
	}


	/**
	 * Holder for one picture row; ButterKnife fills its root, image and delete views in the
	 * constructor.
	 */
	static class PicViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rootView)
		SquareLayout mRootView;
		@BindView(R.id.image)
		ImageView mImage;
		@BindView(R.id.deleteAction)
		ImageView mDeleteIV;

		public PicViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


	/**
	 * Holder for the add tile, which binds only the root and image views.
	 */
	static class AddViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rootView)
		SquareLayout mRootView;
		@BindView(R.id.image)
		ImageView mImage;

		public AddViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
