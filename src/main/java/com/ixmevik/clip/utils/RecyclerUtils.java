/*
 * Turns raw touches on a RecyclerView into row clicks. The listener sees each event before the
 * list does and asks a GestureDetector whether the event completes a single tap. On a tap it
 * reports the row under the finger and that row's adapter position. It never takes an event, so
 * scrolling and the rows' own touch handling carry on unchanged.
 */
package com.ixmevik.clip.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView helpers.
 */
public class RecyclerUtils {

    /**
     * Reports single taps on RecyclerView rows, with the tapped row view and its adapter position.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private final OnItemClickListener mListener;
        private final GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returning true makes the detector's onTouchEvent return true for the
            // up event of a tap, but not for downs or drags; that is how a tap is told apart from
            // a scroll.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is fed only while a row is under the touch and a listener is set,
            // because && stops at the first false check.
            if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                int position = rv.getChildAdapterPosition(child);
                // A row that is being removed, or that is not yet laid out by the adapter, has no
                // position, so no click is reported for it.
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(child, position);
                }
            }
            // Returning false means the list is never intercepted, so the empty onTouchEvent below
            // is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
