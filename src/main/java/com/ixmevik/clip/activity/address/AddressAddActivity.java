package com.ixmevik.clip.activity.address;

import android.os.Bundle;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Hosts the form that adds a delivery address.
 */
public class AddressAddActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(AddressAddActivityFragment.newInstance());
    }
}
