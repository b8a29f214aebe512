/*
 * Binds category entries to grid cells, each showing a name and an icon loaded through Glide, and
 * reports taps to a listener. The list starts empty and is replaced wholesale through setmDatas.
 * The adapter never notifies itself, so the caller must do so after setting data. Taps are ignored
 * until a listener is set.
 */
package com.ixmevik.clip.activity.main.classification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.main.classification.MoreBean;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MyViewHolder> {

    private Context mContext;
    private onAdapterItemClickLitener mOnItemClickLitener;
    /**
     * Starts empty so getItemCount returns 0 before any data is set.
     */
    private List<MoreBean> mDatas = new ArrayList<>();

    public MoreAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setOnItemClickLitener(onAdapterItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_more, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position).getCategory_name());
        // Uses the default avatar drawable both while the icon loads and when loading fails, and
        // caches icons on disk.
        Glide.with(mContext)
                .load(mDatas.get(position).getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .animate(R.anim.fade_in)
                .into(holder.iv);
        // A new listener is attached on every bind, replacing the one left from the holder's
        // earlier row.
        holder.more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    // The id and name are read from mDatas when the tap happens, at the position
                    // captured during binding.
                    mOnItemClickLitener.onAdapterItemClick(mDatas.get(position).getCategory_id(),mDatas.get(position).getCategory_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up its three views once per inflated cell, so binding does no view searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        RelativeLayout more_info;

        public MyViewHolder(View view) {
            super(view);
            more_info = (RelativeLayout) view.findViewById(R.id.more_info);
            tv = (TextView) view.findViewById(R.id.more_name);
            iv = (ImageView) view.findViewById(R.id.more_icon);
        }
    }

    public interface onAdapterItemClickLitener {
        void onAdapterItemClick(String id,String name);
    }

    public List<MoreBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<MoreBean> mDatas) {
        // Keeps the caller's list object rather than a copy, and does not notify observers.
        this.mDatas = mDatas;
    }
}
