/*
 * Shows the users of a red packet detail list, one row per RedPacketUserDetail, with name, time,
 * amount, a round avatar and a marker icon shown only for the entry flagged as most. The adapter
 * keeps the caller's list, so getData and setData work on that same list. Each bind fills the row
 * from the item at its position. Then, if a listener was set, it passes the listener the marker
 * view and the holder's layout position.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.RedPacketUserDetail;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DetailRedPacketAdapter extends RecyclerView.Adapter<DetailRedPacketAdapter.MyViewHolder> {
    /**
     * This is the list passed to the constructor, held by reference. Changes made to it outside
     * the adapter only show after a notify call.
     */
    private List<RedPacketUserDetail> data;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * This is optional; when it is null, onBindViewHolder skips the callback.
     */
    private IsTheMostListener mListener;

    public void setListener(IsTheMostListener listener){
        mListener=listener;
    }

    public DetailRedPacketAdapter(Context context, List<RedPacketUserDetail> datas) {
        super();
        data = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_red_packet_detail_item, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mIvRedPacketDetailItemUsername.setText(getBean(position).getName());
        holder.mIvRedPacketDetailItemTime.setText(getBean(position).getTime());
        holder.mTvRedPacketDetailItemMoney.setText(getBean(position).getMoney());
        // This shows the icon only for the top user and hides it otherwise. The listener below
        // receives the same icon view afterwards and can change its state again.
        if (getBean(position).isMost()) {
            holder.mTvRedPacketDetailItemMoneyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mTvRedPacketDetailItemMoneyIcon.setVisibility(View.GONE);
        }
        // Glide loads the avatar URL with full disk caching and shows the default avatar while
        // loading and on failure. It then crops the image to a circle and fades it in.
        Glide.with(mContext)
                .load(getBean(position).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(holder.mIvRedPacketDetailItemUrl);

        if (mListener != null) {
            // getLayoutPosition reports where the holder sits in the latest laid-out list, which
            // can differ from position while adapter updates are still pending.
            int pos = holder.getLayoutPosition();
            mListener.changStates(holder.mTvRedPacketDetailItemMoneyIcon, pos);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private RedPacketUserDetail getBean(int position) {
        return data.get(position);
    }

    public List<RedPacketUserDetail> getData() {
        return data;
    }

    /**
     * This appends to the held list rather than replacing it, so calling it with the same items
     * twice shows them twice. An empty list leaves the rows unchanged but still rebinds every
     * visible row.
     */
    public void setData(List<RedPacketUserDetail> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Lets a screen adjust the marker view of each row as it is bound; changStates receives that
     * view and the row's layout position.
     */
    public interface IsTheMostListener{
        void changStates(View view,int pos);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_red_packet_detail_item_url)
        ImageView mIvRedPacketDetailItemUrl;
        @BindView(R.id.iv_red_packet_detail_item_username)
        TextView mIvRedPacketDetailItemUsername;
        @BindView(R.id.iv_red_packet_detail_item_time)
        TextView mIvRedPacketDetailItemTime;
        @BindView(R.id.tv_red_packet_detail_item_money)
        TextView mTvRedPacketDetailItemMoney;
        @BindView(R.id.tv_red_packet_detail_item_money_icon)
        TextView mTvRedPacketDetailItemMoneyIcon;


        public MyViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from the inflated row. All five ids must exist in the row
            // layout, or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }

}
