/*
 * Shows a goods feed in a RecyclerView built on BaseRecyclerAdapter, mixing two row kinds chosen
 * by each bean's itemtype. Rows marked "advert" inflate the ad layout and load one image. Every
 * other row shows the seller avatar as a circle, the name, prices, description, address, and like
 * and comment counts. It also shows the goods images in a one-row GridView sized from the screen
 * density. getItemViewType, onCreate and onBind must agree on the TYPE_ constants, and onBind
 * relies on the density read in the constructor.
 */
package com.ixmevik.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.widget.MyGridView;
import com.ixmevik.clip.widget.ScrollForeverTextView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

@Deprecated
public class GoodsRecyclerAdapter extends BaseRecyclerAdapter<GoodsListResponse.GoodsBean>{

    private Context context;


    public static final int TYPE_DATA = 0;
    public static final String TYPE_DATA_TEXT = "goods";

    public static final int TYPE_AD = 1;
    public static final String TYPE_AD_TEXT = "advert";

    /**
     * context must be an Activity: it is cast to reach the window manager, and a plain Context
     * throws ClassCastException here.
     */
    public GoodsRecyclerAdapter(Context context) {
        super();
        this.context = context;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE_AD_TEXT is compared, and from the constant side, so a null or any other
        // itemtype gives TYPE_DATA. position indexes mDatas directly.
        if (TYPE_AD_TEXT.equals(mDatas.get(position).itemtype)) {
            return TYPE_AD;
        }

        return TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder;

        // Any view type other than TYPE_AD, not only TYPE_DATA, gets the goods layout.
        if (viewType == TYPE_AD) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_home_recommand_ad, parent, false);
            holder = new ADViewHolder(view);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_home_recommand, parent, false);
            holder = new GoodsViewHolder(view);
        }

        return holder;
    }

    //屏幕密度，用于dp转px
    float density;

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final GoodsListResponse.GoodsBean data) {

        // The two instanceof blocks run independently, but a holder matches at most one, since
        // neither holder class extends the other.
        if (viewHolder instanceof GoodsViewHolder) {
            GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
            if (holder != null) {

                // The avatar is requested at 100 by 100 px, center-cropped and then cut to a
                // circle. The "" prefix turns a null user_headimg into the text "null".
                Glide.with(context)
                        .load("" + data.user_headimg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .override(100, 100)
                        .centerCrop()
                        .animate(R.anim.fade_in)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(holder.mAvatar);

                holder.mName.setText("" + data.user_name);

                //计算mGridView宽度,动态更改其宽度（默认高度）
                int gridViewWidth = 0;
                int pic_count_per_line = 0; //default
                int verticalSpecing = 5;
                // There is one column per image, so the grid is a single row; a bean with no
                // images gives a width of 0.
                pic_count_per_line = data.getGoods_images().size();
                int itemWidth = 100;
                // Example: 3 images at density 2.0 give 3 * 104 * 2 = 624 px of grid width and 100
                // * 2 = 200 px per column. The 5 px spacing is not scaled by density.
                gridViewWidth = (int) (pic_count_per_line * 104 * density);
                int columnWidth = (int) (itemWidth * density);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.mPicGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
                holder.mPicGridView.setColumnWidth(columnWidth); // 设置列表项宽
                holder.mPicGridView.setHorizontalSpacing(verticalSpecing); // 设置列表项水平间距
                holder.mPicGridView.setStretchMode(GridView.NO_STRETCH);
                holder.mPicGridView.setNumColumns(pic_count_per_line); // 设置列数量=列表集合数

                // A new image adapter is built on every bind, so a recycled row never shows the
                // previous bean's images.
                GoodsImageGridAdapter mImageAdapter = new GoodsImageGridAdapter(context, data.getGoods_images());
                holder.mPicGridView.setAdapter(mImageAdapter);

                holder.mMoney.setText("" + data.price);
                // Only the original price gets the ￥ sign; the price is shown as the raw value.
                holder.mOMoney.setText("￥" + data.org_price);
                holder.mContent.setText("" + data.description);
                holder.mLocation.setText("" + data.addressfull);
                holder.mZanCount.setText("赞(" + data.total_good + ")");

                //当前登陆用户是否赞
                if ("1".equals(data.isgood)) {
                    // Only an isgood equal to "1" colours the like count pink; null or any other
                    // value falls through to grey.
                    holder.mZanCount.setTextColor(context.getResources().getColor(R.color.pink_main));
                } else {
                    holder.mZanCount.setTextColor(context.getResources().getColor(R.color.mid_grey));
                }

                holder.mCommentCount.setText("留言(" + data.total_comment + ")");

            }
        }

        if (viewHolder instanceof ADViewHolder) {
            ADViewHolder holder = (ADViewHolder) viewHolder;
            if (holder != null) {
                // For advert rows the description field is passed to Glide as the image source,
                // center-cropped with a cross-fade.
                Glide.with(context)
                        .load("" + data.description)
                        .placeholder(R.drawable.img_loading_for_viewpager)
                        .error(R.drawable.unable_show_img_for_viewpager)
                        .centerCrop()
                        .crossFade()
                        .into(holder.mImageView);
            }
        }

    }



    static class GoodsViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.picGridView)
        MyGridView mPicGridView;
        @BindView(R.id.money)
        TextView mMoney;
        @BindView(R.id.money_tip)
        TextView mMoneyTip;
        @BindView(R.id.o_money)
        TextView mOMoney;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.location)
        ScrollForeverTextView mLocation;
        @BindView(R.id.zan_count)
        TextView mZanCount;
        @BindView(R.id.comment_count)
        TextView mCommentCount;
        @BindView(R.id.pinlun_count)
        TextView mPinlunCount;
        @BindView(R.id.jubao)
        TextView mJubao;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ADViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public ADViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
