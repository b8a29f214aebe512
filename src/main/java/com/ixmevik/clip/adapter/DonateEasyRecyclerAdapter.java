/*
 * Lists donation items through EasyRecyclerView's RecyclerArrayAdapter. Each row is a
 * DonateViewHolder that inflates its own layout and fills itself from a DonateBean in setData. A
 * row shows the preview image, description, latest price, recipient, owner and participant count.
 * Its add-price button opens DonateDetailActivity with the bean and a flag to focus price entry,
 * and its report button hands the item's paimai_id to WebUrlUtils.
 */
package com.ixmevik.clip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ixmevik.clip.activity.donate.DonateDetailActivity;
import com.ixmevik.clip.bean.DonateListResponse;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DonateEasyRecyclerAdapter extends RecyclerArrayAdapter<DonateListResponse.DonateBean> {

    public DonateEasyRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the holder can inflate listitem_donate against it.
        return new DonateViewHolder(parent);
    }


    public static class DonateViewHolder extends BaseViewHolder<DonateListResponse.DonateBean> {
        @BindView(R.id.pic)
        ImageView mPic;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.money)
        TextView mMoney;
        @BindView(R.id.money_tip)
        TextView mMoneyTip;
        @BindView(R.id.cur_money_tip)
        TextView mCurMoneyTip;
        @BindView(R.id.addPriceTV)
        TextView mAddPriceTv;
        @BindView(R.id.donateTarget)
        TextView mDonateTarget;
        @BindView(R.id.attend_count)
        TextView mAttendCount;
        @BindView(R.id.jubao)
        TextView mJubao;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public DonateViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_donate);
            // itemView is the row that the BaseViewHolder constructor inflated from
            // listitem_donate.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Field initializers run after the super constructor, so getContext is available here.
         * Both colours are resolved once per holder.
         */
        int pink = getContext().getResources().getColor(R.color.pink_main);
        int gray = getContext().getResources().getColor(R.color.mid_grey);

        @Override
        public void setData(final DonateListResponse.DonateBean data) {
            // Prefixing with an empty string turns a null image field into the string null rather
            // than a null model.
            Glide.with(getContext()).load("" + data.preview_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_loading_for_square)
                    .error(R.drawable.unable_show_img_for_square)
                    .thumbnail(0.8f)
                    .centerCrop()
                    .into(mPic);
            mTitle.setText("" + data.description);
            mMoney.setText("" + data.last_price);
            // Listeners are set again on every bind, so a recycled holder always acts on the bean
            // it currently shows.
            mAddPriceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, because the transition call after
                    // startActivity casts it to one.
                    Intent mIntent = new Intent(getContext(), DonateDetailActivity.class);
                    mIntent.putExtra(DonateListResponse.DonateBean.class.getSimpleName(), data);
                    mIntent.putExtra("isNeedFocusAddPrice", true);
                    getContext().startActivity(mIntent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            mDonateTarget.setText("送给:" + data.to_name + "   物品来自:" + data.user_name);
            mAttendCount.setText("参与人数(" + data.total_join + ")");
            mJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUrlUtils.gotoJubao_Donate(getContext(), data.paimai_id);
                }
            });
        }
    }
}
