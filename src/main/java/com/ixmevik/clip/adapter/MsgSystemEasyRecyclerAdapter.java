/*
 * Lists system messages, one row per item from the listitem_msg_systemmsg layout, showing each
 * message's title and time. RecyclerArrayAdapter holds the items and passes each one to setData.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.MsgSystemListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MsgSystemEasyRecyclerAdapter extends RecyclerArrayAdapter<MsgSystemListResponse.SystemMsgBean> {
    public MsgSystemEasyRecyclerAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new SysMsgViewHolder(parent);

    }


    public static class SysMsgViewHolder extends BaseViewHolder<MsgSystemListResponse.SystemMsgBean> {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.rootView)
        LinearLayout mRootView;

        public SysMsgViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_msg_systemmsg);
            // Must run after super, which inflates the row into itemView. It fills the three
            // package-private fields through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(MsgSystemListResponse.SystemMsgBean data) {

            // Concatenating "" shows a null title or time as the text "null". mRootView is bound
            // but not touched here.
            mName.setText(data.title + "");
            mTime.setText(data.add_time + "");

        }
    }

}
