package com.ixmevik.clip.activity.charge;

import com.ixmevik.clip.R;

/**
 * Top-up through Alipay: the amount screen without the choice of payment app.
 */
public class ChargeValueAlipayActivityFragment extends ChargeValueChongZhiActivityFragment {

    public static ChargeValueAlipayActivityFragment newInstance() {
        return new ChargeValueAlipayActivityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_value_alipay;
    }
}
