/*
 * Feeds a list of goods images into a grid, one square cell per image, loading each thumbnail with
 * Glide into a recycled ViewHolder. The constructor decides what a cell click does. With no parent
 * adapter, the click opens ImagePreviewActivity on the whole image list, starting at the clicked
 * index. With a parent adapter, the click is forwarded as a tap on the parent row at curParentPos.
 * Both constructors read the status bar height once, for the preview start positions.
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

public class GoodsImageGridAdapter2 extends BaseAdapter {

    LayoutInflater layoutInflater;
    List<GoodsListResponse.GoodsBean.GoodsImagesBean> mGoodsList;
    Context context;

    GoodsEasyRecyclerAdapter2 goodsEasyRecyclerAdapter;
    int curParentPos; //当前 父Item的位置

    /**
     * Use this when the grid stands alone: goodsEasyRecyclerAdapter stays null, and getView then
     * picks the preview behaviour.
     */
    public GoodsImageGridAdapter2(Context context, List<GoodsListResponse.GoodsBean.GoodsImagesBean> goodsList) {
        this.layoutInflater = LayoutInflater.from(context);
        mGoodsList = goodsList;
        this.context = context;

        statusHeight = CommonUtils.getStatusHeight(context);
    }

    /**
     * Use this when the grid sits inside a row of GoodsEasyRecyclerAdapter2: cell clicks then go
     * to that adapter's item listener with curParentPos instead of opening a preview.
     */
    public GoodsImageGridAdapter2(Context context, GoodsEasyRecyclerAdapter2 goodsEasyRecyclerAdapter, int curParentPos, List<GoodsListResponse.GoodsBean.GoodsImagesBean> goodsList) {
        this.layoutInflater = LayoutInflater.from(context);
        mGoodsList = goodsList;
        this.context = context;
        this.goodsEasyRecyclerAdapter = goodsEasyRecyclerAdapter;
        this.curParentPos = curParentPos;

        statusHeight = CommonUtils.getStatusHeight(context);
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public GoodsListResponse.GoodsBean.GoodsImagesBean getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item if the list changes.
        return position;
    }

    private int statusHeight;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A cell is inflated and its holder stored in the tag only when there is no view to
        // recycle; a recycled view reuses the holder from its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.griditem_home_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsListResponse.GoodsBean.GoodsImagesBean data = getItem(position);

        // Prefixing "" turns a null thumburl into the text "null" rather than a null model.
        Glide.with(context)
                .load("" + data.thumburl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_loading_for_square)
                .error(R.drawable.unable_show_img_for_square)
                .thumbnail(0.8f)
                .animate(R.anim.fade_in)
                .centerCrop()
                .into(holder.mImage);

        final ViewHolder finalHolder = holder;
        // A new listener is set on every call, so a recycled cell never keeps the position of the
        // item it showed before.
        if (goodsEasyRecyclerAdapter == null) {
            finalHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    List<ImageInfo> imageInfo = ImagePreviewActivity.map(mGoodsList);
                    // The min keeps the loop inside both lists if map returns a different count.
                    // Each entry gets the clicked cell's width, height and window position.
                    int imgNums = Math.min(imageInfo.size(), getCount());
                    for (int i = 0; i < imgNums; i++) {
                        ImageInfo info = imageInfo.get(i);
                        info.imageViewWidth = finalHolder.mImage.getWidth();
                        info.imageViewHeight = finalHolder.mImage.getHeight();
                        int[] points = new int[2];
                        finalHolder.mImage.getLocationInWindow(points);
                        info.imageViewX = points[0];
                        // Window Y includes the status bar, so its height is subtracted: a cell at
                        // window Y 300 with a 50 px bar stores 250.
                        info.imageViewY = points[1] - statusHeight;
                    }
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires the list from map to implement Serializable; otherwise it
                    // throws ClassCastException.
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    // The transition call after this passes 0, 0 to switch off the default
                    // activity animation, and its cast requires context to be an Activity.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);

                }
            });
        }else{

            finalHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //调用点击监听
                    //调用父Item（商品列表）的点击事件
                    goodsEasyRecyclerAdapter.getItemClickListener().onItemClick(curParentPos);
                }
            });
        }

        return convertView;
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
