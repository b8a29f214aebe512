/*
 * Shows the order detail screen by inflating its layout on creation, inside the swipe-back
 * activity base; it holds no other logic.
 */
package com.ixmevik.clip.activity.order;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class OrderDetailActivity extends SwipeBackActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }
}
