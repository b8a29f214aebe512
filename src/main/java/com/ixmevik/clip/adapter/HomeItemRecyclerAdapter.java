/*
 * Adapter for the recommend tab's list: it inflates one row layout per item and shows each row's
 * position number in the name text. onCreate builds a HomeViewHolder whose widgets ButterKnife
 * fills in its constructor. onBind, the override of BaseHeaderRecyclerAdapter that receives the
 * real position and item, then writes into those widgets.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.HomeItemTestBean;
import com.ixmevik.clip.widget.CircleImageView;
import com.ixmevik.clip.widget.MyGridView;

/**
 * 推荐tab的RecyclerViewAdapter
 *
 */
public class HomeItemRecyclerAdapter extends BaseHeaderRecyclerAdapter<HomeItemTestBean> {
    /**
     * Used only to get a LayoutInflater in onCreate.
     */
    private Context context;

    public HomeItemRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_home_recommand, parent, false);
        RecyclerView.ViewHolder mHolder = new HomeViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HomeItemTestBean data) {
        if (viewHolder instanceof HomeViewHolder) {
            HomeViewHolder mHolder = (HomeViewHolder) viewHolder;
            if (mHolder != null) {
                mHolder.mName.setText("" + RealPosition);
            }
        }
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.picGridView)
        MyGridView mPicGridView;
        @BindView(R.id.money)
        TextView mMoney;
        @BindView(R.id.money_tip)
        TextView mMoneyTip;
        @BindView(R.id.o_money)
        TextView mOMoney;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.location)
        TextView mLocation;
        @BindView(R.id.zan_count)
        TextView mZanCount;
        @BindView(R.id.comment_count)
        TextView mCommentCount;
        @BindView(R.id.pinlun_count)
        TextView mPinlunCount;
        @BindView(R.id.jubao)
        TextView mJubao;
        @BindView(R.id.rootView)
        LinearLayout mRootView;


        public HomeViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the binder class named after this holder with $$ViewBinder
            // appended and fills every @BindView field, so all fields are set once the constructor
            // returns.
            ButterKnife.bind(this, view);
        }

    }
}
