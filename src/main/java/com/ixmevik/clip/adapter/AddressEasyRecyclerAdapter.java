/*
 * Shows the user's addresses as rows in an EasyRecyclerView list, one AddressBean per row. The
 * RecyclerArrayAdapter base class keeps the items, and OnCreateViewHolder supplies a row holder
 * that inflates listitem_address_v2 and binds its views. For each item, setData fills the name,
 * phone and full address, shows the default marker and wires the edit icon to open
 * AddressModifyActivity with that bean.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AddressEasyRecyclerAdapter extends RecyclerArrayAdapter<UserAddressListResponse.AddressBean> {

    public AddressEasyRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Every viewType gets the same holder type, because the list has only one kind of row.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new AddressViewHolder(parent);
    }

    public static class AddressViewHolder extends BaseViewHolder<UserAddressListResponse.AddressBean> {
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.bottomView)
        LinearLayout mBottomView;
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
        RelativeLayout mTopView;
        /**
         * The base constructor inflates the layout into parent, so itemView exists before
         * ButterKnife binds the annotated fields from it.
         */
        public AddressViewHolder(ViewGroup view) {
            super(view, R.layout.listitem_address_v2);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(final UserAddressListResponse.AddressBean data) {

            // Appending an empty string turns the value into a String, so a null name or number
            // shows as the text "null".
            mAddressNameTv.setText(data.receive_name+"");
            mAddressTelTv.setText(data.receive_mobile+"");
            // The address parts are joined with no separator, in the order province, city, county,
            // street.
            mAddressDetailTv.setText(data.province_name+data.city_name+data.county_name+data.address);
            // The listener captures this call's data. Each rebind replaces it, so a tap always
            // opens the bean that was bound last.
            mModifyAddressIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(getContext(), AddressModifyActivity.class);
                    // The bean is stored under the simple class name of AddressBean, which is the
                    // key the receiving screen must read.
                    mIntent.putExtra(UserAddressListResponse.AddressBean.class.getSimpleName(),data);
                    getContext().startActivity(mIntent);
                }
            });
            // Only the exact string "1" counts as the default address. Null or any other value
            // hides the marker and frees its space (GONE).
            if ("1".equals(data.is_default)){
                mIsDefault.setVisibility(View.VISIBLE);
            }else{
                mIsDefault.setVisibility(View.GONE);
            }

        }
    }
}
