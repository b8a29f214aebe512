/*
 * Lists system messages with rows from the listitem_msg_systemmsg_v2 layout. setData shows only
 * each message's title and time, while the delete text and the top and bottom containers are bound
 * but left as the layout defines them.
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

public class MsgSystemEasyRecyclerAdapterV2 extends RecyclerArrayAdapter<MsgSystemListResponse.SystemMsgBean> {
    public MsgSystemEasyRecyclerAdapterV2(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new SysMsgViewHolder(parent);

    }


    public static class SysMsgViewHolder extends BaseViewHolder<MsgSystemListResponse.SystemMsgBean> {
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.bottomView)
        LinearLayout mBottomView;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.topView)
        LinearLayout mTopView;

        public SysMsgViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_msg_systemmsg_v2);
            // Runs after super, so itemView already holds the inflated v2 row when the five fields
            // are filled.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(MsgSystemListResponse.SystemMsgBean data) {

            // A null title or time is displayed as the text "null" because of the ""
            // concatenation.
            mName.setText(data.title + "");
            mTime.setText(data.add_time + "");

        }
    }

}
