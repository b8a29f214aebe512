/*
 * Feeds a GridView with one square cell per goods image, loading each thumbnail through Glide. The
 * cell views are reused through a ViewHolder stored in the view's tag. A cell tap behaves in one
 * of two ways, depending on which constructor was used. Without a parent GoodsEasyRecyclerAdapter,
 * the tap opens ImagePreviewActivity with every image and the tapped index. With a parent adapter,
 * the tap is forwarded to that adapter's item-click listener for the parent row.
 */
package com.ixmevik.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.ImagePreviewActivity;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.local.ImageInfo;
import com.ixmevik.clip.utils.CommonUtils;
import com.ixmevik.clip.widget.SquareLayout;

import java.io.Serializable;
import java.util.List;

public class GoodsImageGridAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    List<GoodsListResponse.GoodsBean.GoodsImagesBean> mGoodsList;
    Context context;
    GoodsEasyRecyclerAdapter goodsEasyRecyclerAdapter;
    /**
     * This is the parent list position captured at construction. It is read only when
     * goodsEasyRecyclerAdapter is set.
     */
    int curParentPos;
    /**
     * The status bar height is measured once, in the constructor. It is subtracted from window y
     * coordinates so that preview positions exclude the status bar.
     */
    private int statusHeight;

    /**
     * This constructor leaves goodsEasyRecyclerAdapter null, so every cell tap opens the image
     * preview.
     */
    public GoodsImageGridAdapter(Context context, List<GoodsListResponse.GoodsBean.GoodsImagesBean> mGoodsList) {
        layoutInflater = LayoutInflater.from(context);
        this.mGoodsList = mGoodsList;
        this.context = context;
        statusHeight = CommonUtils.getStatusHeight(context);
    }
    public GoodsImageGridAdapter(Context context, GoodsEasyRecyclerAdapter goodsEasyRecyclerAdapter, int curParentPos, List<GoodsListResponse.GoodsBean.GoodsImagesBean>mGoodsList) {
        layoutInflater = LayoutInflater.from(context);
        this.mGoodsList = mGoodsList;
        this.context = context;
        this.goodsEasyRecyclerAdapter=goodsEasyRecyclerAdapter;
        this.curParentPos=curParentPos;
        statusHeight = CommonUtils.getStatusHeight(context);
    }
    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public GoodsListResponse.GoodsBean.GoodsImagesBean getItem(int i) {
        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means a new cell must be inflated and given a holder. Otherwise the holder
        // stored in the recycled view's tag is reused.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.griditem_home_goods, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }
        final GoodsListResponse.GoodsBean.GoodsImagesBean data = getItem(i);
        Glide
                .with(context)
                .load("" + data.thumburl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_loading_for_square)
                .error(R.drawable.unable_show_img_for_square)
                .thumbnail(0.8f).animate(R.anim.fade_in)
                .centerCrop()
                .into(holder.mImage);
        if(goodsEasyRecyclerAdapter==null) {

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<ImageInfo> mImageInfos = ImagePreviewActivity.map(mGoodsList);
                    // The loop is bounded by the smaller of the two sizes, so a mapped list of a
                    // different length cannot index past either list.
                    int size = Math.min(mImageInfos.size(), getCount());
                    for (int j = 0; j < size; j++) {
                        ImageInfo imageInfo = mImageInfos.get(j);
                        // Every entry receives the size and window position of the tapped cell,
                        // not the size and position of its own cell.
                        imageInfo.imageViewWidth = holder.mImage.getWidth();
                        imageInfo.imageViewHeight = holder.mImage.getHeight();
                        int[] points = new int[2];
                        holder.mImage.getLocationInWindow(points);
                        imageInfo.imageViewX = points[0];
                        // For example, a window y of 300 with a status bar of 50 gives imageViewY
                        // 250.
                        imageInfo.imageViewY = points[1] - statusHeight;

                    }

                    Intent intent = new Intent(context, ImagePreviewActivity.class);


                    Bundle bundle = new Bundle();
                    // The cast throws ClassCastException at run time unless the list returned by
                    // map implements Serializable.
                    bundle.putSerializable("IMAGE_INFO", (Serializable) mImageInfos);
                    // CURRENT_ITEM is the tapped grid index i, captured when this cell's view was
                    // bound.
                    bundle.putInt("CURRENT_ITEM", i);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });
        }else{
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every image in the grid reports the same parent row, curParentPos, rather
                    // than its own index i.
                    goodsEasyRecyclerAdapter.getItemClickListener().onItemClick(curParentPos);
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.rootView)
        SquareLayout mRootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
