/*
 * Supplies the rows of a goods feed list built on RecyclerArrayAdapter, choosing between a banner
 * row and a goods row from each item's itemtype. Items whose itemtype is exactly "advert" get an
 * ADViewHolder that shows one image. All other items get a GoodsViewHolder. The GoodsViewHolder
 * fills in the avatar, name, a one-row image strip, prices, location and counters. Its taps are
 * sent to the shop page, the report page, the fragment's favourite action, or the inherited
 * item-click listener. setCategory must run before holders are created, because each
 * GoodsViewHolder copies the category when it is built.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.GoodsEasyRecyclerViewFragment2;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.widget.MyGridView;
import com.ixmevik.clip.widget.ScrollForeverTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.util.LogUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GoodsEasyRecyclerAdapter2 extends RecyclerArrayAdapter<GoodsListResponse.GoodsBean> {

        public static final String TYPE_DATA_TEXT = "goods";
        public static final String TYPE_AD_TEXT = "advert";

    public static final int TYPE_DATA = 0;
    public static final int TYPE_AD = 1;
    /**
     * WIDTH is static, so every instance shares it. Each new adapter overwrites it from
     * MainActivity.WIDTH in its constructor. The value 480 applies only until the first adapter is
     * constructed.
     */
    static float WIDTH = 480;
    private Context context;
    GoodsEasyRecyclerViewFragment2 fragment;
    String category;
    /**
     * Compares ignoring case, so "Tuijian" also matches. A null category gives false.
     */
    public boolean isTuijian() {
        return "tuijian".equalsIgnoreCase(category);
    }
    public void setCategory(String category) {
        this.category = category;
    }

    public GoodsEasyRecyclerAdapter2(Context context, GoodsEasyRecyclerViewFragment2 fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        WIDTH = MainActivity.WIDTH;
    }

    /**
     * Only an exact, case-sensitive "advert" selects TYPE_AD. "goods", null, or any other text
     * falls back to TYPE_DATA.
     */
    @Override
    public int getViewType(int position) {
        String typeText = getItem(position).itemtype;
        if (TYPE_AD_TEXT.equals(typeText)) {
            return TYPE_AD;
        } else {
            return TYPE_DATA;
        }
    }

    /**
     * The adapter's current category is handed to each new GoodsViewHolder. Holders already
     * created keep the value they were given.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_AD:
                return new ADViewHolder(parent);
            default:
                return new GoodsViewHolder(parent, category);
        }
    }

    /**
     * Exposes the inherited mItemClickListener so that code outside this class can report a tap as
     * a click on a given row.
     */
    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    static class ADViewHolder extends BaseViewHolder<GoodsListResponse.GoodsBean> {
        @BindView(R.id.rootView)
        LinearLayout mRootView;
        @BindView(R.id.imageView)
        ImageView mImageView;


        public ADViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.listitem_home_recommand_ad);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(GoodsListResponse.GoodsBean data) {
            // The "" + prefix turns a null description into the text "null" rather than passing
            // null to Glide. The error drawable then shows if that load fails.
            Glide.with(getContext()).load("" + data.description)
                    .placeholder(R.drawable.img_loading_for_viewpager)
                    .error(R.drawable.unable_show_img_for_viewpager).centerCrop().crossFade().into(mImageView);
        }
    }

    /**
     * Declared as a non-static inner class so that setData can read the adapter's WIDTH, fragment
     * and mItemClickListener.
     */
    class GoodsViewHolder extends BaseViewHolder<GoodsListResponse.GoodsBean> {
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.picGridViewRootHScrollview)
        HorizontalScrollView mPicGridViewRootHorizontalScrollView;
        @BindView(R.id.picGridViewRoot)
        LinearLayout mPicGridViewRoot;
        @BindView(R.id.picGridView)
        MyGridView mPicGridView;
        @BindView(R.id.emptyView)
        View mTempView;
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

        /**
         * These field initializers run right after the super(...) call returns, before
         * ButterKnife.bind. Both colours are therefore resolved once per holder, not once per
         * bind.
         */
        int pink = getContext().getResources().getColor(R.color.pink_main);
        int gray = getContext().getResources().getColor(R.color.mid_grey);
/**
 * This field shadows the adapter's category. The location text follows the value captured when the
 * holder was constructed, not later calls to setCategory.
 */
private String  category;
        public GoodsViewHolder(ViewGroup itemView, String category) {
            super(itemView, R.layout.listitem_home_recommand);
            this.category=category;
            ButterKnife.bind(this, this.itemView);
        }


        @Override
        public void setData(final GoodsListResponse.GoodsBean data) {
            // The avatar is cached on disk, scaled to 100 by 100 pixels, center-cropped and then
            // cut to a circle, with the default avatar shown while loading and on error.
            Glide.with(getContext()).load("" + data.user_headimg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .override(100, 100)
                    .centerCrop().animate(R.anim.fade_in)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(mAvatar);
            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebUrlUtils.gotoTouserShop(getContext(), data.user_id);
                }
            });
            mName.setText("" + data.user_name);
            // The grid is a single row with one column per image, and three columns fill the
            // screen width. With WIDTH 480, padding 40 px (density 2) and arg 20 for the two 10 px
            // gaps: columnWidth = (480 - 40 - 20) / 3 = 140, and 3 images give width 3*140 + 2*10 =
            // 440.
            int size = data.getGoods_images().size();
            int padding = DensityUtils.dip2px(getContext(), 20);
            int arg = 20;
            int columnWidth = (int) ((WIDTH - padding - arg) / 3.0);
            int width = columnWidth * size + (size - 1) * 10;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            mPicGridView.setLayoutParams(layoutParams);
            mPicGridView.setColumnWidth(columnWidth);
            mPicGridView.setHorizontalSpacing(10);
            mPicGridView.setStretchMode(GridView.NO_STRETCH);
            mPicGridView.setNumColumns(size);
            mPicGridView.setHorizontalScrollBarEnabled(false);
            mPicGridView.setVerticalScrollBarEnabled(false);
            // The image adapter receives this outer adapter and the row's layout position as it is
            // at bind time.
            final GoodsImageGridAdapter2 mImageAdapter = new GoodsImageGridAdapter2(getContext(), GoodsEasyRecyclerAdapter2.this, getLayoutPosition(), data.getGoods_images());

            mPicGridView.setAdapter(mImageAdapter);

            // A tap on the empty view is reported as a click on the whole row, at the current
            // layout position.
            mTempView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.i("空View组件");
                    mItemClickListener.onItemClick(getLayoutPosition());
                }
            });

            mMoney.setText("" + data.price);
            // Double.valueOf throws on null or non-numeric text, and the catch then blanks the
            // original price. Because the parse runs first, an empty string is also handled by the
            // catch rather than by the isEmpty test. For example, "0.00" parses to 0 and leaves
            // the text blank. "59" instead shows 原价￥59, struck through.
            try {
                double oPrice = Double.valueOf(data.org_price);
                if (TextUtils.isEmpty(data.org_price) || 0d == oPrice) {
                    mOMoney.setText("");
                } else {
                    mOMoney.setText("原价￥" + data.org_price);
                    mOMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                }
            } catch (Exception e) {
                e.printStackTrace();
                mOMoney.setText("");
            }
            mContent.setText("" + data.goods_name);
            // The match is case-sensitive, unlike isTuijian. In the "fujin" category the distance
            // juli is shown; in every other category the short address is shown.
            if("fujin".equals(category)){
                mLocation.setText("" + data.juli);
            }else {
                mLocation.setText("" + data.addressshort);
            }
            mZanCount.setText("(" + data.total_good + ")");
            // Only the string "1" counts as already liked. Any other value, including null, shows
            // the count in grey.
            if ("1".equals(data.isgood)) {
                mZanCount.setTextColor(pink);
            } else {
                mZanCount.setTextColor(gray);
            }
            // The fragment receives the row position and the item. When no fragment was given, the
            // tap does nothing.
            mZanCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fragment != null)
                        fragment.setFavAction(getPosition(), data);
                }
            });
            mCommentCount.setText("("+data.total_comment+")");
            mJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report page for this goods_id.
                    WebUrlUtils.gotoJubao_Goods(getContext(), data.goods_id);
                }
            });
        }
    }

}
