/*
 * Shows picture sources as a grid of square cells, optionally followed by one add-picture cell.
 * getItemCount counts one extra slot while hasAddAction is set, and getItemViewType reports that
 * slot as TYPE_ADD_ACTION. onCreate builds the matching holder, and onBind either loads the
 * picture with Glide or sets the add icon, chosen by the holder's class.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.widget.SquareLayout;

public class PublishGoodsImageGridAdapter_ extends BaseRecyclerAdapter<String> {
    private Context context;

    public PublishGoodsImageGridAdapter_(Context context) {
        this.context = context;
    }

    public final static int TYPE_PIC = 0;
    public final static int TYPE_ADD_ACTION = 1;

    // The add button, when enabled, sits after the last picture.
    @Override
    public int getItemViewType(int position) {
        // Example: with size() returning 3 and the add action on, positions 0 to 2 are TYPE_PIC
        // and position 3 is TYPE_ADD_ACTION. With it off, every position is TYPE_PIC.
        return hasAddAction && position == size() ? TYPE_ADD_ACTION : TYPE_PIC;
    }


    boolean hasAddAction = false;

    public void setAddAction() {
        hasAddAction = true;
        // Announces the one extra slot at index size(), so the RecyclerView animates it in without
        // needing a full refresh.
        notifyItemInserted(size());
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Both branches inflate the same layout; only the holder class differs, and onBind picks
        // its behaviour by that class.
        if (viewType == TYPE_ADD_ACTION) {
            view = LayoutInflater.from(context).inflate(R.layout.griditem_publish_goods_image, parent, false);
            holder = new AddViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.griditem_publish_goods_image, parent, false);
            holder = new PicViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, String data) {
        if (viewHolder instanceof PicViewHolder) {
            PicViewHolder holder = (PicViewHolder) viewHolder;
            if (null != holder) {
                // data is the picture source handed to Glide. It is centre-cropped into the square
                // cell and cached on disk in both original and transformed form.
                Glide.with(context)
                        .load(data)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_loading_for_square)
                        .error(R.drawable.unable_show_img_for_square)
                        .centerCrop()
                        .animate(R.anim.fade_in)
                        .into(holder.mImage);
                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        }
        if (viewHolder instanceof AddViewHolder) {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            if (null != holder) {
                // The add cell shows a fixed icon resource instead of loading anything.
                holder.mImage.setImageResource(R.drawable.ic_addpic);
                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return hasAddAction ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // Must agree with getItemViewType: the extra slot counted here is the one reported as
        // TYPE_ADD_ACTION.
        return hasAddAction ? mDatas.size() + 1 : mDatas.size();
    }


static class PicViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rootView)
    SquareLayout mRootView;
    @BindView(R.id.image)
    ImageView mImage;

    public PicViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}

static class AddViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rootView)
    SquareLayout mRootView;
    @BindView(R.id.image)
    ImageView mImage;

    public AddViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
}
