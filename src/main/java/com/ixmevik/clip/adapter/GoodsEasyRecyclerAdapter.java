/*
 * Feeds a list of GoodsBean items to an EasyRecyclerView as two row kinds. getViewType returns
 * TYPE_AD when an item's itemtype is "advert" and TYPE_DATA for any other value.
 * OnCreateViewHolder then builds either an ADViewHolder, which shows one image, or a
 * GoodsViewHolder. GoodsViewHolder is an inner class: it reads the adapter's shared WIDTH,
 * fragment and item-click listener, and it receives the category set through setCategory when it
 * is created. Each of its setData calls sizes a one-row image grid to the item's image count,
 * fills text and colors, and attaches click handlers. These handlers open the seller's shop or the
 * report page, forward like taps to the fragment, or route taps on the empty area to the
 * item-click listener.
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
import com.ixmevik.clip.activity.home.GoodsEasyRecyclerViewFragment;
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

public class GoodsEasyRecyclerAdapter extends RecyclerArrayAdapter<GoodsListResponse.GoodsBean> {
    public static final String TYPE_DATA_TEXT = "goods";
    public static final String TYPE_AD_TEXT = "advert";
    public static final int TYPE_DATA = 0;
    public static final int TYPE_AD = 1;
    private Context context;
    GoodsEasyRecyclerViewFragment fragment;

    /**
     * Static, so every adapter instance and holder shares one value. It starts at 480 and is
     * replaced by MainActivity.WIDTH in each constructor call.
     */
    static float WIDTH = 480;

    public GoodsEasyRecyclerAdapter(Context context, GoodsEasyRecyclerViewFragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        // Assigning a static field through this changes it for every adapter, not just this one.
        this.WIDTH = MainActivity.WIDTH;
    }

    String category;

    /**
     * Read when a GoodsViewHolder is created, not when it is bound. Holders created before a
     * change keep the category they were built with.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int getViewType(int position) {
        // Only the exact string "advert" selects the ad layout. null, "goods" and any other value
        // fall back to TYPE_DATA.
        return TYPE_AD_TEXT.equals(getItem(position).itemtype) ? TYPE_AD : TYPE_DATA;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getViewType, so only 1 maps to the ad holder. Every other value gets
        // a goods holder.
        if (viewType == TYPE_AD) {
            return new ADViewHolder(parent);
        } else {
            return new GoodsViewHolder(parent, category);
        }
    }

    /**
     * Exposes the base adapter's mItemClickListener so code outside this class, such as the image
     * grid adapter, can raise the same row click.
     */
    public RecyclerArrayAdapter.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Non-static, so each holder can reach the adapter's WIDTH, fragment and mItemClickListener.
     */
    class GoodsViewHolder extends BaseViewHolder<GoodsListResponse.GoodsBean> {

        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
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
        @BindView(R.id.picGridViewRootHScrollview)
        HorizontalScrollView mPicGridViewRootHorizontalScrollView;
        @BindView(R.id.picGridViewRoot)
        LinearLayout mPicGridViewRoot;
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
         * Fixed at construction from the adapter's category. It decides whether setData shows the
         * distance or the short address.
         */
        private String category;

        public GoodsViewHolder(ViewGroup view, String category) {
            super(view, R.layout.listitem_home_recommand);
            this.category = category;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Field initializers run after the superclass constructor, so getContext is available
         * here. Both colors are resolved once per holder rather than on every bind.
         */
        int pink = getContext().getResources().getColor(R.color.pink_main);
        int gray = getContext().getResources().getColor(R.color.mid_grey);

        @Override
        public void setData(final GoodsListResponse.GoodsBean data) {
            // Loads the avatar at 100×100, crops it to a circle and fades it in. The default
            // avatar covers both loading and failure.
            Glide.with(getContext())
                    .load(data.user_headimg + "")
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
            mName.setText(data.user_name + "");

            int size = data.getGoods_images().size();
            // The row width, less 20dp converted by DensityUtils and a further 20px, is split into
            // three columns. For example, with WIDTH 480 and dip2px returning 30, (480 - 30 - 20)
            // / 3.0 = 143.3, which truncates to 143.
            int itemWidth = (int) ((WIDTH - DensityUtils.dip2px(getContext(), 20) - 20) / 3.0);
            // All images sit in one row with 10px between each. For 3 images of 140: 140 * 3 + 2 *
            // 10 = 440.
            int gridviewWidth = itemWidth * size + (size - 1) * 10;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            mPicGridView.setLayoutParams(params); // 重点
            mPicGridView.setColumnWidth(itemWidth); // 重点
            mPicGridView.setHorizontalSpacing(10); // 间距
            mPicGridView.setStretchMode(GridView.NO_STRETCH);
            // One column per image keeps every image in a single row. The HorizontalScrollView
            // around the grid scrolls it when the images are wider than the screen.
            mPicGridView.setNumColumns(size); // 重点
            mPicGridView.setHorizontalScrollBarEnabled(false);
            mPicGridView.setVerticalScrollBarEnabled(false);
            // The layout position is captured at bind time and passed to the image adapter along
            // with this adapter, so taps inside the grid can be reported for this row.
            GoodsImageGridAdapter mImageAdapter = new GoodsImageGridAdapter(getContext(), GoodsEasyRecyclerAdapter.this,
                    getLayoutPosition(), data.getGoods_images());
            mPicGridView.setAdapter(mImageAdapter);
            mTempView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.i("空View组件");
                    // getLayoutPosition is read at click time, so the current row is reported even
                    // if items moved after binding.
                    mItemClickListener.onItemClick(getLayoutPosition());
                }
            });
            mMoney.setText(data.price + "");
            try {
                // A null org_price makes valueOf throw a NullPointerException and an empty one a
                // NumberFormatException. Either way, the catch below blanks the original-price
                // text.
                double oPriceDouble = Double.valueOf(data.org_price);
                // A zero original price is hidden rather than shown as "原价￥0". The blank text also
                // overwrites any stale value left on a recycled holder.
                if (TextUtils.isEmpty(data.org_price) || 0 == oPriceDouble) {
                    mOMoney.setText("");
                } else {
                    mOMoney.setText("原价￥" + data.org_price);
                    mOMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间线
                }
            } catch (Exception e) {
                e.printStackTrace();
                mOMoney.setText("");
            }


            mContent.setText(data.goods_name + "");
            // The "fujin" category shows juli. Every other category, including null, shows
            // addressshort.
            if ("fujin".equals(category)) {
                mLocation.setText(data.juli + "");
            } else {
                mLocation.setText(data.addressshort + "");
            }
            mZanCount.setText("赞(" + data.total_good + ")");
            // Both branches set a color, so a recycled holder never keeps the color of the item it
            // showed before.
            if ("1".equals(data.isgood)) {
                mZanCount.setTextColor(pink);
            } else {
                mZanCount.setTextColor(gray);
            }
            mZanCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The like action is delegated to the fragment with the holder's position at
                    // tap time. When no fragment was given, the tap does nothing.
                    if (fragment != null)
                        fragment.setFavAction(getPosition(), data);
                }
            });
            mCommentCount.setText("留言(" + data.total_comment + ")");
            mJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebUrlUtils.gotoJubao_Goods(getContext(), data.goods_id);
                }
            });

        }

    }

    /**
     * Static and independent of the adapter. It needs only the item to draw, whose description
     * field is used as the image address.
     */
    static class ADViewHolder extends BaseViewHolder<GoodsListResponse.GoodsBean> {
        @BindView(R.id.rootView)
        LinearLayout mRootView;
        @BindView(R.id.imageView)
        ImageView mImageView;


        public ADViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_home_recommand_ad);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GoodsListResponse.GoodsBean data) {
            // crossFade blends from the viewpager loading placeholder to the loaded image. A null
            // description becomes "null" and is passed to Glide as that text.
            Glide.with(getContext())
                    .load(data.description + "")
                    .placeholder(R.drawable.img_loading_for_viewpager)
                    .error(R.drawable.unable_show_img_for_viewpager)
                    .centerCrop()
                    .crossFade()
                    .into(mImageView);

        }
    }

}
