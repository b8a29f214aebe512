/*
 * Hosts one message list chosen by the "type" string extra of the launching intent, and relays
 * every touch event the activity receives to a listener registered through the
 * RecyclerTouchListener helper interface. The touchListener field stays null until something
 * registers a listener from outside.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.widget.recyclerviewEnhanced.OnActivityTouchListener;
import com.ixmevik.clip.widget.recyclerviewEnhanced.RecyclerTouchListener;

/**
 * "消息中心容器"界面  Activity
 */
public class MessageContainerActivity extends SwipeBackActivityBase
    implements RecyclerTouchListener.RecyclerTouchListenerHelper{

    // The callback interface
    public OnActivityTouchListener touchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_container);

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");

        // The literals call equals, so a missing extra (null) throws nothing; any value other than
        // "leave", "system" or "order" matches no branch and no fragment is added.
        if ("leave".equals(type)) {
            MessageContainerLeaveMsgSwipeActivityFragment leaveFG = MessageContainerLeaveMsgSwipeActivityFragment.newInstance();
            transFragment(leaveFG);
        }else if("system".equals(type)) {
            MessageContainerSystemMsgSwipeActivityFragment systemFG = MessageContainerSystemMsgSwipeActivityFragment.newInstance();
            transFragment(systemFG);
        }else if("order".equals(type)) {
            MessageContainerOrderMsgSwipeActivityFragment orderFG = MessageContainerOrderMsgSwipeActivityFragment.newInstance();
            transFragment(orderFG);
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Coordinates reach the listener before normal dispatch, so it sees each event, even one
        // that a child view later consumes.
        if (touchListener != null) {
            touchListener.getTouchCoordinates(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        this.touchListener = listener;
    }
}
