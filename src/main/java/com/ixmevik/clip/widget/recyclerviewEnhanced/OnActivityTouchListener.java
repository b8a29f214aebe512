package com.ixmevik.clip.widget.recyclerviewEnhanced;

import android.view.MotionEvent;

/**
 * Receives every touch that reaches the activity (from its dispatchTouchEvent), so a
 * RecyclerTouchListener can close a swiped-open row when the user touches anywhere else.
 */
public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
