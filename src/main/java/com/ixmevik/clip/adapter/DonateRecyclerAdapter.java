/*
 * Renders donation entries in a RecyclerView through the onCreate and onBind hooks of
 * BaseRecyclerAdapter. onCreate inflates the listitem_donate row and wraps it in a
 * DonateViewHolder, whose constructor fills its annotated view fields through ButterKnife. onBind
 * then loads the preview image with Glide and writes the title, last price, recipient and donor,
 * and participant count into those fields. The Context passed to the constructor is kept and used
 * for both inflation and image loading.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.DonateListResponse;

@Deprecated
public class DonateRecyclerAdapter extends BaseRecyclerAdapter<DonateListResponse.DonateBean> {

    /**
     * Stored for LayoutInflater and Glide. It must stay valid for as long as rows are created or
     * bound.
     */
    private Context context;

    public DonateRecyclerAdapter(Context context) {
        super();
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply layout params for the row without
        // adding it. The RecyclerView attaches the row itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.listitem_donate, parent, false);
        return new DonateViewHolder(layout);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final DonateListResponse.DonateBean data) {
        // Only DonateViewHolder instances are filled. Any other holder type the base class passes
        // in is left untouched.
        if (viewHolder instanceof DonateViewHolder) {
            final DonateViewHolder holder = (DonateViewHolder) viewHolder;
            if (holder != null) {
                // Appending "" turns a null preview_image into the string "null" rather than
                // passing null to load. The placeholder shows while loading and the error drawable
                // shows if the load fails. thumbnail(0.8f) first shows a copy at 80% size.
                Glide.with(context)
                        .load(data.preview_image + "")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_loading_for_square)
                        .error(R.drawable.unable_show_img_for_square)
                        .thumbnail(0.8f)
                        .centerCrop()
                        .into(holder.mPic);
                // The + "" on each field means a null value is shown as the text "null" and never
                // reaches setText as null.
                holder.mTitle.setText(data.description + "");
                holder.mMoney.setText(data.last_price+"");
                holder.mAddPriceTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Joins recipient and donor into one line. For to_name "A" and user_name "B" the
                // text reads "捐献给:A   捐献人:B", with three spaces between the parts.
                holder.mDonateTarget.setText("捐献给:" + data.to_name + "   捐献人:" + data.user_name);
                holder.mAttendCount.setText("参与人数(" + data.total_join + ")");
                holder.mJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });


            }
        }
    }


    static class DonateViewHolder extends RecyclerView.ViewHolder {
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

        public DonateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
