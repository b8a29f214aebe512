/*
 * Adapts the goods beans in mDatas into advert and goods rows on a BaseRecyclerAdapter, inflating
 * layouts itself and binding views into plain RecyclerView holders. getItemViewType picks the row
 * kind from each bean's itemtype, onCreate inflates the matching layout and wraps it in a holder,
 * and onBind checks the holder's class to decide which fields to fill, loading images through
 * Glide with the adapter's context.
 */
package com.ixmevik.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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

import jp.wasabeef.glide.transformations.CropCircleTransformation;

@Deprecated
public class GoodsSearchRecyclerAdapter extends BaseRecyclerAdapter<GoodsListResponse.GoodsBean> {
    public static final String TYPE_DATA_TEXT = "goods";
    public static final String TYPE_AD_TEXT = "advert";
    public static final int TYPE_DATA = 0;
    public static final int TYPE_AD = 1;
    private Context context;
    float density;

    public GoodsSearchRecyclerAdapter(Context context) {
        this.context = context;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;

    }

    @Override
    public int getItemViewType(int position) {//返回新增加的条目类型（后台返回条目和广告类型）
        // equals on the constant makes a null itemtype count as TYPE_DATA; only the exact text
        // "advert" yields TYPE_AD.
        return TYPE_AD_TEXT.equals(mDatas.get(position).itemtype) ? TYPE_AD : TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_AD) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params while leaving RecyclerView to attach the view itself.
            view = LayoutInflater.from(context).inflate(R.layout.listitem_home_recommand_ad, parent, false);
            holder = new ADViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_good1, parent, false);
            holder = new GoodSearchViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, GoodsListResponse.GoodsBean data) {
        // Dispatch goes by holder class rather than view type; since onCreate pairs each type with
        // one holder class, each holder matches exactly one branch.
        if (viewHolder instanceof GoodSearchViewHolder) {
            GoodSearchViewHolder holder = (GoodSearchViewHolder) viewHolder;
            if (null != holder) {
                String imgPath = "";
                // getGoods_images() must not be null; only the first image's thumbnail is used,
                // and with none the path stays empty.
                if (data.getGoods_images().size() > 0) {
                    GoodsListResponse.GoodsBean.GoodsImagesBean firstImg = data.getGoods_images().get(0);
                    imgPath = firstImg.thumburl;
                }
                // Thumbnail is fetched at 200 by 200 and centre-cropped, with square loading and
                // failure drawables.
                Glide.with(context).load("" + imgPath).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_loading_for_square).error(R.drawable.unable_show_img_for_square)
                        .override(200, 200).centerCrop().animate(R.anim.fade_in).into(holder.mItemImg);
                // Avatar is loaded at 100 by 100 and cropped to a circle, with the default avatar
                // while loading and on failure.
                Glide.with(context).load("" + data.user_headimg).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)
                        .override(100, 100).centerCrop().animate(R.anim.fade_in).bitmapTransform(new CropCircleTransformation(context)).into(holder.mAvatar);
                holder.mName.setText("" + data.user_name);
                holder.mMoney.setText("" + data.price);
                // Only the original price is prefixed with ￥.
                holder.mOMoney.setText("￥" + data.org_price);
                // The title comes from description, the same field the advert row uses as its
                // image URL.
                holder.mItemTitle.setText("" + data.description);
                holder.mLocation.setText("" + data.addressfull);
            }
        }
        if (viewHolder instanceof ADViewHolder) {
            ADViewHolder holder = (ADViewHolder) viewHolder;
            if (null != holder)
                Glide.with(context).load("" + data.description).placeholder(R.drawable.img_loading_for_viewpager).error(R.drawable.unable_show_img_for_viewpager)
                        .centerCrop().crossFade().into(holder.mImageView);
        }
    }

    static class GoodSearchViewHolder extends RecyclerView.ViewHolder {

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

        public GoodSearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    static class ADViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public ADViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
