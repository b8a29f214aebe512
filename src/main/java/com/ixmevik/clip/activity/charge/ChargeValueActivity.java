/*
 * Hosts one charge-related fragment chosen by the "type" extra: "chongzhi", "alipay", "wechat",
 * "borrow" or "repay". An unknown or missing type adds no fragment.
 */
package com.ixmevik.clip.activity.charge;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class ChargeValueActivity extends SwipeBackActivityBase {

    public String repayday = "0";
    public String repaymoney = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_value);
        String type = getIntent().getStringExtra("type");
        // getStringExtra returns null when an extra is absent, so for every launch except repay
        // these public fields end up null rather than keeping their "0" defaults.
        repayday = getIntent().getStringExtra("repayday");
        repaymoney = getIntent().getStringExtra("repaymoney");
        if ("chongzhi".equals(type))
            transFragment(ChargeValueChongZhiActivityFragment.newInstance());
        if ("alipay".equals(type))
            transFragment(ChargeValueAlipayActivityFragment.newInstance());
        if ("wechat".equals(type))
            transFragment(ChargeValueWechatActivityFragment.newInstance());
        if ("borrow".equals(type))
            transFragment(ChargeValueBorrowActivityFragment.newInstance());
        if ("repay".equals(type))
            transFragment(ChargeValueRepayActivityFragment.newInstance());

    }

}
