/*
 * Shows a list of order messages. Each item becomes a row built from the listitem_msg_ordermsg_v2
 * layout, with a 100 by 100 centre-cropped preview image and the goods name, time and title as
 * text. The adapter only creates holders; RecyclerArrayAdapter keeps the items and passes each one
 * to setData.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.MsgOrderListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MsgOrderEasyRecyclerAdapterV2 extends RecyclerArrayAdapter<MsgOrderListResponse.OrderMsgBean> {
    public MsgOrderEasyRecyclerAdapterV2(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new OrderMsgViewHolder(parent);

    }


    public static class OrderMsgViewHolder extends BaseViewHolder<MsgOrderListResponse.OrderMsgBean> {
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.bottomView)
        LinearLayout mBottomView;
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.topView)
        LinearLayout mTopView;

        public OrderMsgViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_msg_ordermsg_v2);
            // This has to follow super, which inflates the layout into itemView. The
            // package-private fields are what the matching ViewBinder assigns.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(MsgOrderListResponse.OrderMsgBean data) {

            // Appending "" turns a null field into the text "null" here and below, instead of
            // passing null on. The image is decoded at 100 by 100 pixels, and
            // DiskCacheStrategy.ALL caches both the source and the resized result on disk.
            Glide.with(getContext())
                    .load(data.preview_image + "")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_loading_for_square)
                    .error(R.drawable.unable_show_img_for_square)
                    .override(100, 100)
                    .centerCrop()
                    .animate(R.anim.fade_in)
                    .into(mAvatar);

            mName.setText(data.goods_name + "");
            mTime.setText(data.add_time + "");
            mContent.setText(data.title + "");


        }
    }

}
