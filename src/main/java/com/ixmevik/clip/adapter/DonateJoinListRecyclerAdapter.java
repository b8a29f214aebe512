/*
 * Lists the bids on a donation item through BaseHeaderRecyclerAdapter, one row per JoinListBean.
 * onCreate inflates listitem_comment_donate into a JoinViewHolder. onBind works only on holders of
 * that type and writes the bidder's name, time and price, then loads a circular avatar.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.DonateDetailResponse;
import com.ixmevik.clip.widget.CircleImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DonateJoinListRecyclerAdapter extends BaseHeaderRecyclerAdapter<DonateDetailResponse.DonateExtendBean.JoinListBean> {
    private Context context;

    public DonateJoinListRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_comment_donate, parent, false);
        return new JoinViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, DonateDetailResponse.DonateExtendBean.JoinListBean data) {
        // Holders of other types are skipped, and the row is filled from data alone.
        if (viewHolder instanceof JoinViewHolder) {
            JoinViewHolder holder = (JoinViewHolder) viewHolder;
            if (holder != null) {
                holder.mName.setText(data.user_name);
                // The avatar is decoded at 100 by 100 pixels, cropped to a circle, fully disk
                // cached and faded in. The default avatar shows while loading and on error.
                Glide.with(context)
                        .load(""+data.user_headimg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .override(100,100)
                        .centerCrop()
                        .animate(R.anim.fade_in)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(holder.mAvatar);
                // Concatenating with an empty string turns add_time into text whatever its type,
                // and turns a null value into the word null.
                holder.mTime.setText(""+data.add_time);
                // The raw price value is wrapped with fixed text before and after it, and a null
                // price prints as null.
                holder.mPrice.setText("出价:"+data.price+"阿币");
            }
        }
    }

    static class JoinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public JoinViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
