/*
 * Shows the message-center screen. onCreate runs the swipe-back base setup first, then sets
 * activity_message_center as the content view.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class MessageCenterActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
    }
}
