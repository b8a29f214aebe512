/*
 * Shows addresses in swipeable rows, using the swipe adapter base from the superrecyclerview
 * library and an ArrayList owned by the caller. onCreateViewHolder inflates listitem_address_swipe
 * and sets each row to pull out from the right edge. onBindViewHolder fills the text, the default
 * marker and two click handlers: the edit icon opens AddressModifyActivity, and bottomView reports
 * a delete to the registered callback. add, insert, remove and clear change mData and then send
 * the matching RecyclerView notification.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.address.AddressModifyActivity;
import com.ixmevik.clip.bean.UserAddressListResponse;
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressSwipeDismissRecyclerAdapter extends BaseSwipeAdapter<AddressSwipeDismissRecyclerAdapter.AddressViewHolder> {
    private Context context;
    /**
     * The constructor keeps this reference without copying, so the caller's list and the adapter's
     * list are the same object, and clear or remove empties it for the caller too.
     */
    private ArrayList<UserAddressListResponse.AddressBean> mData;
    private OnItemDeleteClickCallback<UserAddressListResponse.AddressBean> mListener;

    public AddressSwipeDismissRecyclerAdapter(Context context, ArrayList<UserAddressListResponse.AddressBean> mData) {

        this.context = context;
        this.mData = mData;
    }

    /**
     * Without a listener, taps on bottomView do nothing. The adapter does not remove the row
     * itself; the callback decides what to do.
     */
    public void setOnItemDeleteClickListener(OnItemDeleteClickCallback li) {
        mListener = li;
    }

    public UserAddressListResponse.AddressBean getItem(int position) {
        return mData.get(position);
    }

    public List<UserAddressListResponse.AddressBean> getData() {
        return mData;
    }

    public int size() {
        return mData.size();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater uses the parent's context, while the context field is used to start the
        // edit screen.
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_address_swipe, parent, false);
        AddressViewHolder viewHolder = new AddressViewHolder(view);
        SwipeLayout swipeLayout = viewHolder.swipeLayout;
        // Right edge with PullOut means a left swipe slides the row aside and pulls bottomView in
        // from the right.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder viewHolder, final int position) {
        // The super call comes first so that the base class can set up its swipe state before the
        // row content is filled.
        super.onBindViewHolder(viewHolder, position);

        viewHolder.mAddressNameTv.setText(mData.get(position).receive_name + "");

        viewHolder.mAddressTelTv.setText(mData.get(position).receive_mobile + "");
        viewHolder.mAddressDetailTv.setText(mData.get(position).province_name + mData.get(position).city_name + mData.get(position).county_name + mData.get(position).address);
        viewHolder.mModifyAddressIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // a row moved by insert or remove still edits the right bean. A negative value
                // means the row is no longer in the adapter, and the tap is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                Intent mIntent = new Intent(context, AddressModifyActivity.class);
                mIntent.putExtra(UserAddressListResponse.AddressBean.class.getSimpleName(), mData.get(pos));
                context.startActivity(mIntent);
            }
        });
        // Only the string "1" shows the marker. A null or any other value hides it with GONE.
        if ("1".equals(mData.get(viewHolder.getPosition()).is_default)) {
            viewHolder.mIsDefault.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIsDefault.setVisibility(View.GONE);
        }
        viewHolder.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Like the edit tap, this takes the current adapter position. For example,
                    // after item 0 is removed, a tap on the row that was at 2 reports position 1
                    // together with mData.get(1).
                    int pos = viewHolder.getAdapterPosition();
                    if (pos >= 0) {
                        mListener.onItemDelete(pos, mData.get(pos));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the current index, so an item's id changes whenever rows are inserted or
        // removed before it.
        return position;
    }

    public void add(UserAddressListResponse.AddressBean bean) {
        // Adding at index size() appends. For a list of 3, the bean goes to index 3 and
        // notifyItemInserted(3) runs.
        insert(bean, mData.size());

    }

    public void insert(UserAddressListResponse.AddressBean bean, int position) {
        // Passing null as the exception closes open swipe rows before the positions shift, so an
        // open row does not end up on a different item.
        closeAllExcept(null);
        mData.add(position, bean);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        mData.remove(position);
        // The list shrinks before closeItem and the notification run at the same index, so every
        // later item moves up by one.
        closeItem(position);
        notifyItemRemoved(position);
    }

    /**
     * Implemented by the screen that handles deletion. It receives the tapped position and the
     * bean at that position.
     */
    public interface OnItemDeleteClickCallback<AddressBean> {
        void onItemDelete(int position, UserAddressListResponse.AddressBean bean);
    }

    public static class AddressViewHolder extends BaseSwipeAdapter.BaseSwipeableViewHolder {

        @BindView(R.id.address_name_tv)
        TextView mAddressNameTv;
        @BindView(R.id.address_tel_tv)
        TextView mAddressTelTv;
        @BindView(R.id.address_detail_tv)
        TextView mAddressDetailTv;
        @BindView(R.id.modifyAddressIV)
        ImageView mModifyAddressIV;
        @BindView(R.id.isDefault)
        ImageView mIsDefault;
        @BindView(R.id.topView)
        RelativeLayout topView;
        @BindView(R.id.bottomView)
        LinearLayout bottomView;

        /**
         * ButterKnife binds the seven annotated views from view after the base holder has been
         * built with it.
         */
        public AddressViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
