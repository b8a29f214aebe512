/*
 * Adapter for the recommend tab that mixes normal rows with ad rows. getItemViewType reads each
 * item's type field, onCreate inflates the matching layout and holder for that view type, and
 * onBind fills a data row with its position number or loads one of three fixed images into an ad
 * row with Glide. The view-type constants tie these steps together: a row created for TYPE_AD gets
 * a HomeADViewHolder, which onBind tells apart by instanceof.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.HomeItemTestBean;
import com.ixmevik.clip.widget.CircleImageView;
import com.ixmevik.clip.widget.MyGridView;

/**
 * 推荐tab的RecyclerViewAdapter
 *
 */
public class HomeItemWithADTypeRecyclerAdapter extends BaseRecyclerAdapter<HomeItemTestBean> {
    /**
     * Used for the layout inflater and as Glide's context.
     */
    private Context context;

    /**
     * View-type codes returned by getItemViewType and handed back to onCreate; any code other than
     * TYPE_AD gets a data row.
     */
    public static final int TYPE_DATA = 0;
    public static final int TYPE_AD = 1;

    @Override
    public int getItemViewType(int position) {
        // position indexes mDatas directly, so it must line up with that list. Only the exact type
        // "ad" gives an ad row; any other value, null included, gives TYPE_DATA because equals is
        // called on the literal.
        if ("ad".equals(mDatas.get(position).type)) {
            return TYPE_AD;
        }
        return TYPE_DATA;
    }

    public HomeItemWithADTypeRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder mHolder;
        // Uses the same codes as getItemViewType; RecyclerView reuses holders only among rows of
        // the same view type, so each ad row keeps the ad layout.
        if (viewType == TYPE_AD) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_home_recommand_ad, parent, false);
            mHolder = new HomeADViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_home_recommand, parent, false);
            mHolder = new HomeViewHolder(view);
        }
        return mHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HomeItemTestBean data) {
        // Data rows show only their position, e.g. RealPosition 7 gives "7"; data is not read.
        if (viewHolder instanceof HomeViewHolder) {
            HomeViewHolder mHolder = (HomeViewHolder) viewHolder;
            if (mHolder != null) {
                mHolder.mName.setText("" + RealPosition);
            }
        }

        // Both checks run in turn, but a holder matches at most one since the two holder classes
        // are unrelated.
        if (viewHolder instanceof HomeADViewHolder) {
            HomeADViewHolder mHolder = (HomeADViewHolder) viewHolder;
            if (mHolder != null) {
                String testURL;
                // Math.random() lies in [0, 1), so the product truncates to 0, 1 or 2; e.g. 0.72 *
                // 3 = 2.16 becomes 2 and picks the third address. A new choice is made on every
                // bind, so a rebound ad row can show a different image.
                int random = (int) (Math.random() * 3);
                if (random == 0) {
                    testURL = "http://image.tianjimedia.com/uploadImages/upload/20160323/4r5pxroajujjpg.jpg";
                } else if (random == 1) {
                    testURL = "http://i.ce.cn/fashion/mlc/201510/02/W020151002311186859917.jpg";
                } else {
                    testURL = "http://f.hiphotos.baidu.com/image/h%3D200/sign=7fd74f14afd3fd1f2909a53a004e25ce/c995d143ad4bd1138eac6b085dafa40f4bfb05a3.jpg";
                }
                // The placeholder shows while loading and the error drawable if the load fails;
                // centerCrop fills the view and crossFade blends the result in.
                Glide.with(context)
                        .load(testURL)
                        .placeholder(R.drawable.img_loading_for_viewpager)
                        .error(R.drawable.unable_show_img_for_viewpager)
                        .centerCrop()
                        .crossFade()
                        .into(mHolder.mImageView);
            }
        }
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView mAvatar;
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
        TextView mLocation;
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


        public HomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for ad rows; its ImageView is the Glide target in onBind.
     */
    static class HomeADViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootView)
        LinearLayout mRootView;
        @BindView(R.id.imageView)
        ImageView mImageView;

        public HomeADViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
