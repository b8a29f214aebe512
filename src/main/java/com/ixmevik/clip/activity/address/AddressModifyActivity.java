/*
 * Opens the address edit screen: it reads the address passed under its bean's simple class name
 * and hands it to AddressModifyActivityFragment, shown through transFragment.
 */
package com.ixmevik.clip.activity.address;

import android.os.Bundle;

import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.UserAddressListResponse;

public class AddressModifyActivity extends SwipeBackActivityBase {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserAddressListResponse.AddressBean bean = (UserAddressListResponse.AddressBean) getIntent().getSerializableExtra(UserAddressListResponse.AddressBean.class.getSimpleName());

        transFragment(AddressModifyActivityFragment.newInstance(bean));
    }
}
