/*
 * Hosts the donation-choice screen and closes it when any broadcast with
 * FINISH_DONATE_ACTION_ACTIVITY arrives. The receiver is registered in onCreate and removed in
 * onDestroy, so it listens for the whole life of the activity.
 */
package com.ixmevik.clip.activity.donate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Hosts DonateActionActivityFragment (choosing how to donate). A finished donation broadcasts
 * FINISH_DONATE_ACTION_ACTIVITY, which closes this screen too.
 */
public class DonateActionActivity extends SwipeBackActivityBase {
    public static final String FINISH_DONATE_ACTION_ACTIVITY = "com.ixmevik.clip.FINISH_DONATE_ACTION_ACTIVITY";

    /**
     * Any broadcast matching the action closes this screen; the intent's extras are not read.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(DonateActionActivityFragment.newInstance());
        // Registered right after the fragment is placed, and paired with the unregister in
        // onDestroy; unregistering a receiver that was never registered throws, so the two calls
        // must stay together.
        registerReceiver(mReceiver, new IntentFilter(FINISH_DONATE_ACTION_ACTIVITY));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
