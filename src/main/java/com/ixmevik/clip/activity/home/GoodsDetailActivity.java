package com.ixmevik.clip.activity.home;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * TEMP: stands for the first commit's 商品详情页 until the goods detail issue builds it (its
 * fragment waits for the order, address and charge screens); restore the first commit's file then.
 */
public class GoodsDetailActivity extends SwipeBackActivityBase {
}
