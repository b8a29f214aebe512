/*
 * Shows goods images as square RecyclerView cells on top of BaseRecyclerAdapter, which supplies
 * the list through getData and size and calls onCreate and onBind. onBind loads the thumbnail with
 * Glide. It also sets a click listener that opens ImagePreviewActivity on the whole list, starting
 * at the clicked RealPosition and carrying the clicked cell's size and window position.
 */
package com.ixmevik.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class GoodsImageRecyclerAdapter extends BaseRecyclerAdapter<GoodsListResponse.GoodsBean.GoodsImagesBean>{

    private Context context;

    /**
     * context must be an Activity, because the click handler casts it to call
     * overridePendingTransition. The status bar height is read once here.
     */
    public GoodsImageRecyclerAdapter(Context context) {
        super();
        this.context = context;

        statusHeight = CommonUtils.getStatusHeight(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.griditem_home_goods, parent, false);
        RecyclerView.ViewHolder holder = new ImageViewHolder(view);

        return holder;
    }

    private int statusHeight;

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final GoodsListResponse.GoodsBean.GoodsImagesBean data) {

        // Only ImageViewHolder cells are handled; any other holder type is left untouched.
        if (viewHolder instanceof ImageViewHolder) {
            final ImageViewHolder holder = (ImageViewHolder) viewHolder;
            if (holder != null) {

                // Prefixing "" turns a null thumburl into the text "null" rather than a null
                // model.
                Glide.with(context)
                        .load("" + data.thumburl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_loading_for_square)
                        .error(R.drawable.unable_show_img_for_square)
                        .thumbnail(0.8f)
                        .animate(R.anim.fade_in)
                        .centerCrop()
                        .into(holder.mImage);

                // The listener is replaced on each bind, so a recycled cell's click uses the
                // current RealPosition.
                holder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<ImageInfo> imageInfo = ImagePreviewActivity.map(getData());
                        // The min keeps the loop within both the mapped list and the adapter's
                        // size. Every entry gets the clicked cell's bounds.
                        int imgNums = Math.min(imageInfo.size(), size());
                        for (int i = 0; i < imgNums; i++) {
                            ImageInfo info = imageInfo.get(i);
                            info.imageViewWidth = holder.mImage.getWidth();
                            info.imageViewHeight = holder.mImage.getHeight();
                            int[] points = new int[2];
                            holder.mImage.getLocationInWindow(points);
                            info.imageViewX = points[0];
                            // getLocationInWindow counts the status bar, so its height is removed:
                            // window Y 400 with a 60 px bar stores 340.
                            info.imageViewY = points[1] - statusHeight;
                        }
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                        // RealPosition, as handed to onBind by the base adapter, picks the
                        // preview's starting image.
                        bundle.putInt("CURRENT_ITEM", RealPosition);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(0, 0);

                    }
                });
            }
        }
    }


    static class ImageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.rootView)
        SquareLayout mRootView;



        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
