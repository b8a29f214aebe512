/*
 * Binds CommunityBean rows for a list built on BaseHeaderRecyclerAdapter. onCreate inflates
 * listitem_community into a CommunityViewHolder whose fields ButterKnife fills, and onBind copies
 * the avatar, name, picture grid, time, text and counts into it. Unlike
 * CommunityEasyRecyclerAdapter, it sizes nothing and colours nothing, leaving the picture grid to
 * the layout's own attributes.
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
import com.ixmevik.clip.bean.CommunityListResponse;
import com.ixmevik.clip.widget.CircleImageView;
import com.ixmevik.clip.widget.MyGridView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Marked deprecated; the same row layout is also bound by CommunityEasyRecyclerAdapter.
 */
@Deprecated
public class CommunityRecyclerAdapter extends BaseHeaderRecyclerAdapter<CommunityListResponse.CommunityBean> {

    private Context context;

    public CommunityRecyclerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_community, parent, false);
        return new CommunityViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CommunityListResponse.CommunityBean data) {
        // Holders of any other type are left untouched by this method.
        if (viewHolder instanceof CommunityViewHolder) {
            CommunityViewHolder holder = (CommunityViewHolder) viewHolder;
            if (holder != null) {

                // A null avatar URL becomes text through the concatenation, and a failed load
                // falls back to the default avatar. The result is 100x100, center-cropped and
                // circular.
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
                // A new image adapter is set on every bind, so a recycled grid never shows the
                // previous row's pictures.
                GoodsImageGridAdapter mImageAdapter = new GoodsImageGridAdapter(context, data.getImagesList());
                holder.mPicGridView.setAdapter(mImageAdapter);

                holder.mTime.setText(""+data.add_time);
                holder.mContent.setText("" + data.content_text);
                holder.mContent.setMaxLines(3);

                // The like count's colour is never set here, so it keeps the layout's text colour
                // whatever isgood holds.
                holder.mFavCount.setText("赞(" + data.total_good + ")");
                holder.mCommentCount.setText("留言(" + data.total_comment + ")");
                holder.mPinlunCount.setText("评论(字段不明确)");
                holder.mJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        }
    }

    static class CommunityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.picGridView)
        MyGridView mPicGridView;
        @BindView(R.id.fav_count)
        TextView mFavCount;
        @BindView(R.id.comment_count)
        TextView mCommentCount;
        @BindView(R.id.pinlun_count)
        TextView mPinlunCount;
        @BindView(R.id.jubao)
        TextView mJubao;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        /**
         * Binding in the constructor means every field is filled before onBind can run.
         */
        public CommunityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
