/*
 * Fills rows of a community post list by copying a CommunityBean into each row's avatar, name,
 * time, text, counters and picture grid. The adapter creates one holder type for every row. Views
 * are bound by ButterKnife in the holder constructor, so setData can only run after construction.
 * The picture grid is sized from the static WIDTH, which each adapter constructor overwrites with
 * MainActivity.WIDTH, so all holders share one width. Clicks on the avatar, body text, the
 * emptyView view and the report label open a profile page, the detail screen or a report page.
 */
package com.ixmevik.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.community.CommunityDetailActivity;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.bean.CommunityListResponse;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.widget.CircleImageView;
import com.ixmevik.clip.widget.MyGridView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommunityEasyRecyclerAdapter extends RecyclerArrayAdapter<CommunityListResponse.CommunityBean>{

    /**
     * Default width in pixels, used only until an adapter is constructed. Because it is static,
     * the last constructed adapter's value applies to every holder.
     */
    static float WIDTH = 480;

    public CommunityEasyRecyclerAdapter(Context context) {
        super(context);
        WIDTH = MainActivity.WIDTH;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row, whatever its type, gets a CommunityViewHolder inflated
        // from listitem_community.
        return new CommunityViewHolder(parent);
    }

    public static class CommunityViewHolder extends BaseViewHolder<CommunityListResponse.CommunityBean> {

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
        @BindView(R.id.bqGridView)
        MyGridView mBqGridView;
        @BindView(R.id.emptyView)
        View mTempView;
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
         * Field initialisers run after the super constructor returns, so each holder resolves both
         * colours once, from the context of its inflated row.
         */
        int pink = getContext().getResources().getColor(R.color.pink_main);
        int gray = getContext().getResources().getColor(R.color.mid_grey);


        public CommunityViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_community);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(final CommunityListResponse.CommunityBean data) {
            // Concatenating with an empty string turns a null URL into text instead of passing
            // null, and a failed load shows the default avatar through error(). The image is
            // decoded at 100x100, center-cropped, then cut to a circle.
            Glide.with(getContext())
                    .load("" + data.user_headimg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .override(100, 100)
                    .centerCrop()
                    .animate(R.anim.fade_in)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(mAvatar);

            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebUrlUtils.gotoTouserShop(getContext(), data.user_id);
                }
            });

            mName.setText("" + data.user_name);

            // Expects getImagesList() to return a list; its size sets both the grid width and its
            // column count.
            int size = data.getImagesList().size();

            // With WIDTH 480 and dip2px(20) giving 40 px, each tile is (480 - 40 - 20) / 3 = 140
            // px.
            int itemWidth = (int) ((WIDTH - DensityUtils.dip2px(getContext(), 20) - 20) / 3);
            // The grid width fits every image on one row. For 3 images: 140*3 + 2*10 = 440.
            int gridviewWidth = itemWidth * size + Math.max(size - 1, 0) * 10;
            // Height -1 is MATCH_PARENT. With no images the width works out to 0, and the column
            // count below is clamped to at least one.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, -1);
            mPicGridView.setLayoutParams(params);
            mPicGridView.setColumnWidth(itemWidth);
            mPicGridView.setHorizontalSpacing(10);
            // NO_STRETCH keeps every column exactly itemWidth wide, so the columns add up to the
            // width computed above.
            mPicGridView.setStretchMode(GridView.NO_STRETCH);
            mPicGridView.setNumColumns(Math.max(size, 1));
            mPicGridView.setHorizontalScrollBarEnabled(false);
            mPicGridView.setVerticalScrollBarEnabled(false);
            GoodsImageGridAdapter mImageAdapter = new GoodsImageGridAdapter(getContext(), data.getImagesList());
            mPicGridView.setAdapter(mImageAdapter);

            //标签流列表
            mBqGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            mBqGridView.setHorizontalScrollBarEnabled(false);
            mBqGridView.setVerticalScrollBarEnabled(false);
            List<String> tags = new ArrayList<>();
            BiaoQianGridAdapter biaoQianGridAdapter = new BiaoQianGridAdapter(getContext(), tags);
            mBqGridView.setAdapter(biaoQianGridAdapter);

            // Listeners are set anew on each bind because holders are recycled; each closure
            // captures the current row's bean, not one from an earlier bind.
            mTempView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.i("空View组件");
                    // The bean travels as an extra keyed by its class's simple name, so the detail
                    // screen must read it back under that key. The cast below requires the context
                    // to be an Activity, and overridePendingTransition must follow startActivity
                    // for the slide animation to apply.
                    Intent mIntent = new Intent(getContext(), CommunityDetailActivity.class);
                    mIntent.putExtra(CommunityListResponse.CommunityBean.class.getSimpleName(), data);
                    getContext().startActivity(mIntent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

            mTime.setText(""+data.add_time);
            mContent.setText("" + data.content_text);
            mContent.setMaxLines(3);
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(getContext(), CommunityDetailActivity.class);
                    mIntent.putExtra(CommunityListResponse.CommunityBean.class.getSimpleName(), data);
                    getContext().startActivity(mIntent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

            mFavCount.setText("赞(" + data.total_good + ")");
            // Both branches set a colour because a recycled holder keeps the previous row's
            // colour. A null isgood falls to gray, since equals is called on the literal.
            if ("1".equals(data.isgood)) {
                mFavCount.setTextColor(pink);
            } else {
                mFavCount.setTextColor(gray);
            }
            mCommentCount.setText("留言(" + data.total_comment + ")");
            mPinlunCount.setText("评论(字段不明确)");
            mJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUrlUtils.gotoJubao_SNS(getContext(), data.sf_id);

                }
            });

        }
    }
}
