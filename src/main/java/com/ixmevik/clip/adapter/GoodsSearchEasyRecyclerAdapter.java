/*
 * Turns a RecyclerArrayAdapter list of goods beans into two row kinds, an advert row and a goods
 * row, chosen per position from each bean's itemtype. getViewType maps the bean to a type code,
 * OnCreateViewHolder builds the matching holder, which binds its fields with ButterKnife, and each
 * holder's setData loads images through Glide and fills its text views. The constructor reads the
 * display density from the Activity's window.
 */
package com.ixmevik.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.widget.CircleImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GoodsSearchEasyRecyclerAdapter extends RecyclerArrayAdapter<GoodsListResponse.GoodsBean> {
    public static final String TYPE_DATA_TEXT = "goods";
    public static final String TYPE_AD_TEXT = "advert";
    public static final int TYPE_DATA = 0;
    public static final int TYPE_AD = 1;
    private Context context;
    static float density;

    public GoodsSearchEasyRecyclerAdapter(Context context) {
        super(context);
        this.context = context;

        // The context is cast to Activity to reach its window, so passing any other kind of
        // Context throws ClassCastException here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // density is static, so every instance sees the value read by the most recently
        // constructed adapter.
        density = dm.density;
    }

    @Override
    public int getViewType(int position) {
        // equals is called on the constant, so a null itemtype gives false: "advert" maps to
        // TYPE_AD (1), while "goods", null or any other text maps to TYPE_DATA (0).
        return TYPE_AD_TEXT.equals(getItem(position).itemtype) ? TYPE_AD : TYPE_DATA;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_AD ? new ADViewHolder(parent) : new GoodSearchViewHolder(parent);
    }

    static class GoodSearchViewHolder extends BaseViewHolder<GoodsListResponse.GoodsBean> {

        @BindView(R.id.item_img)
        ImageView mItemImg;
        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.money)
        TextView mMoney;
        @BindView(R.id.money_tip)
        TextView mMoneyTip;
        @BindView(R.id.o_money)
        TextView mOMoney;
        @BindView(R.id.location)
        TextView mLocation;

        public GoodSearchViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_good1);
            // Binding reads itemView, set by the super call with this layout, so every bound
            // field's id must exist in that layout.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(GoodsListResponse.GoodsBean data) {
            String imgPath = "";
            // getGoods_images() is used without a null check, and only the first image's thumbnail
            // is shown; with no images imgPath stays empty.
            if (data.getGoods_images().size() > 0) {
                GoodsListResponse.GoodsBean.GoodsImagesBean firstImg = data.getGoods_images().get(0);
                imgPath = firstImg.thumburl;
            }

            // The thumbnail is requested at 200 by 200 and centre-cropped, with a square loading
            // drawable and a square fallback drawable on failure.
            Glide.with(getContext()).load("" + imgPath).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_loading_for_square).error(R.drawable.unable_show_img_for_square)
                    .override(200, 200).centerCrop().animate(R.anim.fade_in).into(mItemImg);
            // The avatar is cropped to a circle at 100 by 100 and uses the default avatar both
            // while loading and on failure.
            Glide.with(getContext()).load("" + data.user_headimg).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)
                    .override(100, 100).centerCrop().animate(R.anim.fade_in).bitmapTransform(new CropCircleTransformation(getContext())).into(mAvatar);
            // Concatenating with "" turns a null field into the text "null" instead of passing
            // null to setText.
            mName.setText("" + data.user_name);
            mMoney.setText("" + data.price);
            mOMoney.setText("￥" + data.org_price);
            mItemTitle.setText("" + data.goods_name);
            mLocation.setText("" + data.addressfull);
        }
    }

    static class ADViewHolder extends BaseViewHolder<GoodsListResponse.GoodsBean> {

        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public ADViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_home_recommand_ad);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GoodsListResponse.GoodsBean data) {
            // The advert's image URL is read from the bean's description; it is centre-cropped and
            // cross-faded in with no fixed size.
            Glide.with(getContext()).load("" + data.description).placeholder(R.drawable.img_loading_for_viewpager).error(R.drawable.unable_show_img_for_viewpager)
                    .centerCrop().crossFade().into(mImageView);
        }
    }
}
