/*
 * Shows address rows in a plain RecyclerView, built on BaseRecyclerAdapter. That class calls
 * onCreate to inflate listitem_address into an AddressViewHolder and calls onBind with a position
 * and the matching AddressBean. onBind writes the name, phone and joined address, shows the
 * default icon and makes the edit icon start AddressModifyActivity with that bean.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.address.AddressModifyActivity;
import com.ixmevik.clip.bean.UserAddressListResponse;

public class AddressRecyclerAdapter extends BaseRecyclerAdapter<UserAddressListResponse.AddressBean> {
    /**
     * Used both to inflate rows and to start the edit screen, so it must be able to start
     * activities.
     */
    private Context context;

    public AddressRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing false attaches nothing yet, but parent's layout parameters still apply to the
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_address, parent, false);

        return new AddressViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final UserAddressListResponse.AddressBean data) {
        // Only AddressViewHolder rows are filled, and any other holder type that onCreate might
        // return is left as it is.
        if (viewHolder instanceof AddressViewHolder) {
            AddressViewHolder holder = (AddressViewHolder) viewHolder;
            if (holder != null) {

                holder.mAddressNameTv.setText(data.receive_name + "");
                holder.mAddressTelTv.setText(data.receive_mobile + "");
                // The four parts are joined with no separator. A null part appears as "null".
                holder.mAddressDetailTv.setText(data.province_name + data.city_name + data.county_name + data.address);
                holder.mModifyAddressIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener keeps the data given to this bind, and a later bind of the
                        // same holder replaces it.
                        Intent mIntent = new Intent(context, AddressModifyActivity.class);
                        mIntent.putExtra(UserAddressListResponse.AddressBean.class.getSimpleName(), data);
                        context.startActivity(mIntent);
                    }
                });
                // Comparing with "1".equals handles a null is_default, which falls through to
                // GONE.
                if ("1".equals(data.is_default)) {
                    holder.mIsDefault.setVisibility(View.VISIBLE);
                } else {
                    holder.mIsDefault.setVisibility(View.GONE);
                }
            }
        }
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_name_tv)
        TextView mAddressNameTv;
        @BindView(R.id.address_tel_tv)
        TextView mAddressTelTv;
        @BindView(R.id.address_detail_tv)
        TextView mAddressDetailTv;
        @BindView(R.id.modifyAddressIV)
        ImageView mModifyAddressIV;
        @BindView(R.id.root)
        RelativeLayout mRoot;
        @BindView(R.id.isDefault)
        ImageView mIsDefault;
        /**
         * ButterKnife reads the annotated ids from view, which must be the inflated row.
         */
        public AddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
