package com.ixmevik.clip.activity.address;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * TEMP: the smallest class that lets its callers compile; the orders and addresses issue writes it.
 */
public class AddressAddActivity extends SwipeBackActivityBase {
}
