/*
 * Shows the order confirmation screen: it reads the created order from the launching intent,
 * passes it to a fragment it shows with transFragment, and hands any activity result on to that
 * fragment.
 */
package com.ixmevik.clip.activity.order;

import android.content.Intent;
import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.CreateOrderResponse;

public class OrderConfirmActivity extends SwipeBackActivityBase {

    OrderConfirmActivityFragment mOrderConfirmActivityFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);

        // The extra is looked up by the bean class's simple name, so the sender must use that same
        // key; a missing extra gives null, which goes to the fragment unchanged.
        CreateOrderResponse.CreateOrderBean createOrderBean = (CreateOrderResponse.CreateOrderBean) getIntent().getSerializableExtra(CreateOrderResponse.CreateOrderBean.class.getSimpleName());

        mOrderConfirmActivityFragment = OrderConfirmActivityFragment.newInstance(createOrderBean);
        transFragment(mOrderConfirmActivityFragment);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The field is set only in onCreate, so this check guards against a result arriving before
        // then.
        if (mOrderConfirmActivityFragment != null) {
            mOrderConfirmActivityFragment.onActivityResult(requestCode, resultCode, intent);
        }

    }
}
