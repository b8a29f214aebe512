/*
 * Decides each gesture in onInterceptTouchEvent: a down records where and when it began, an up
 * without movement past the touch slop becomes a tap, and a mostly horizontal drag on a row with a
 * foreground and swipe room becomes a swipe. Once a swipe starts it returns true, so RecyclerView
 * routes the rest of the gesture to onTouchEvent, which moves the foreground and on release snaps
 * it open or shut. mOpenForeground holds the one open row; list dragging, detaching, a touch on
 * another row and, through the activity, a touch outside the list all close it.
 */
package com.ixmevik.clip.widget.recyclerviewEnhanced;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Row gestures for a RecyclerView: row taps, taps on "independent" views inside a row, long
 * presses, and swipe-to-reveal. A swipeable row has a foreground view laid over a background view
 * that holds option buttons (such as delete); dragging the foreground left reveals the options,
 * and tapping an option reports it. Only one row is open at a time; touching elsewhere closes it.
 * <p>
 * Add it with RecyclerView.addOnItemTouchListener. When the activity implements
 * {@link RecyclerTouchListenerHelper}, touches outside the list also close an open row.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener, OnActivityTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentViewClicked(int independentViewID, int position);
    }

    public interface OnRowLongClickListener {
        void onRowLongClicked(int position);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    /** Implemented by an activity that hands its touches to an OnActivityTouchListener. */
    public interface RecyclerTouchListenerHelper {
        void setOnActivityTouchListener(OnActivityTouchListener listener);
    }

    /**
     * Duration of the snap open or shut and of the fade views' alpha change.
     */
    private static final long ANIMATION_MS = 150;

    private final RecyclerView mRecyclerView;
    /**
     * Distance in pixels a finger may travel before the gesture counts as moved and may become a
     * swipe.
     */
    private final int mTouchSlop;
    /**
     * Compared with the press length at release, so a long press is only reported when the finger
     * lifts.
     */
    private final long mLongPressTimeout;

    /**
     * Empty arrays let the loops below run zero times until a setter is called.
     */
    private int[] mIndependentViews = new int[0];
    private int[] mFadeViews = new int[0];
    private int[] mOptionViews = new int[0];
    /**
     * Zero means no swipe: foregroundOf then returns null for every row.
     */
    private int mForegroundId;
    private int mBackgroundId;

    private OnRowClickListener mRowClickListener;
    private OnRowLongClickListener mRowLongClickListener;
    private boolean mLongClickable;
    private OnSwipeOptionsClickListener mSwipeOptionsClickListener;

    // The current gesture
    private float mDownX;
    private float mDownY;
    private long mDownTime;
    private View mTouchedRow;
    /**
     * NO_POSITION marks a gesture that is not handled as a row tap or swipe, so later MOVE and UP
     * events skip it.
     */
    private int mTouchedPosition = RecyclerView.NO_POSITION;
    private boolean mSwiping;
    /**
     * Set once the finger passes the slop on either axis; it stops the UP from counting as a tap.
     */
    private boolean mMoved;
    /**
     * The foreground's offset at the down, so dragging an already open row continues from its open
     * offset instead of jumping to zero.
     */
    private float mStartTranslation;

    // The row currently swiped open, if any
    private View mOpenForeground;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
        if (activity instanceof RecyclerTouchListenerHelper) {
            ((RecyclerTouchListenerHelper) activity).setOnActivityTouchListener(this);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only a user drag of the list closes the row; settling or idle states leave it
                // open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeOpenRow(true);
                }
            }
        });
        // Rows are recycled: a row coming back into view always starts closed.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Recycled row views may still carry a swiped offset and faded views; max 1 with
                // offset 0 gives alpha 1, fully reset.
                View foreground = foregroundOf(view);
                if (foreground != null && foreground != mOpenForeground) {
                    setTranslation(foreground, 0, 1);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The open row left the screen, so it is reset at once without animating.
                if (mOpenForeground != null && foregroundOf(view) == mOpenForeground) {
                    closeOpenRow(false);
                }
            }
        });
    }

    /** Views inside a row whose taps are reported with onIndependentViewClicked instead of a row tap. */
    public RecyclerTouchListener setIndependentViews(int... viewIds) {
        // Calling with no ids leaves an empty array, turning the feature off.
        mIndependentViews = viewIds;
        return this;
    }

    /** Views of the foreground that fade out as the row is swiped open. */
    public RecyclerTouchListener setViewsToFade(int... viewIds) {
        mFadeViews = viewIds;
        return this;
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        mRowClickListener = listener;
        return this;
    }

    public RecyclerTouchListener setLongClickable(boolean longClickable, OnRowLongClickListener listener) {
        mLongClickable = longClickable;
        mRowLongClickListener = listener;
        return this;
    }

    /** The option buttons in the background view, reported by onSwipeOptionClicked. */
    public RecyclerTouchListener setSwipeOptionViews(int... viewIds) {
        mOptionViews = viewIds;
        return this;
    }

    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        mForegroundId = foregroundId;
        mBackgroundId = backgroundId;
        mSwipeOptionsClickListener = listener;
        return this;
    }

    @Override
    public void getTouchCoordinates(MotionEvent ev) {
        // Only the start of a touch matters, and only while some row is open.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN || mOpenForeground == null) {
            return;
        }
        // A touch outside the list closes the open row; touches on the list are handled below.
        int[] loc = new int[2];
        mRecyclerView.getLocationOnScreen(loc);
        // Raw screen coordinates minus the list's screen position give list coordinates; e.g. list
        // at screen y 200 and a touch at raw y 150 gives y = -50, outside, so the row closes.
        float x = ev.getRawX() - loc[0];
        float y = ev.getRawY() - loc[1];
        // Points exactly on the list's edges count as inside.
        if (x < 0 || y < 0 || x > mRecyclerView.getWidth() || y > mRecyclerView.getHeight()) {
            closeOpenRow(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDownTime = SystemClock.uptimeMillis();
                mSwiping = false;
                mMoved = false;
                // Null when the down lands on empty list space, which also leaves the position at
                // NO_POSITION.
                mTouchedRow = rv.findChildViewUnder(e.getX(), e.getY());
                mTouchedPosition = mTouchedRow == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(mTouchedRow);
                View foreground = foregroundOf(mTouchedRow);
                mStartTranslation = foreground == null ? 0 : foreground.getTranslationX();
                // A down on any other row, or on empty list space (foreground null), differs from
                // the open foreground.
                if (mOpenForeground != null && mOpenForeground != foreground) {
                    // Touching another row only closes the open one.
                    closeOpenRow(true);
                    // Returning true makes RecyclerView send the rest of this gesture to
                    // onTouchEvent, which ignores it because mSwiping is false, so the touch only
                    // closes the row.
                    mTouchedPosition = RecyclerView.NO_POSITION;
                    return true;
                }
                // Not intercepting lets the row and its children receive the down normally.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mTouchedPosition == RecyclerView.NO_POSITION) {
                    return false;
                }
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mMoved = true;
                }
                // Horizontal movement must exceed the slop and the vertical movement; e.g. slop 8,
                // dx -20, dy 5 starts a swipe, while dx -20, dy 25 lets the list scroll. A
                // rightward drag also qualifies, but onTouchEvent clamps the offset at 0.
                if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && foregroundOf(mTouchedRow) != null && maxSwipe(mTouchedRow) > 0) {
                    mSwiping = true;
                    // Keeps ancestors of the list from taking over the rest of the horizontal
                    // drag.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // A tap is judged here at release because taps are never intercepted; children
                // still get their own events.
                if (!mMoved && mTouchedPosition != RecyclerView.NO_POSITION) {
                    handleTap(e);
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture must not be taken as a tap or swipe later.
                mTouchedPosition = RecyclerView.NO_POSITION;
                return false;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Gestures intercepted only to close another row reach here with mSwiping false and are
        // dropped.
        if (!mSwiping) {
            return;
        }
        View foreground = foregroundOf(mTouchedRow);
        if (foreground == null) {
            return;
        }
        // Recomputed on every event from the current layout of the option views.
        int max = maxSwipe(mTouchedRow);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // The offset follows the finger from where the foreground was at the down; e.g.
                // open at -120 with the finger moved right 50 gives -70, clamped to the range
                // -max..0.
                float translation = mStartTranslation + e.getX() - mDownX;
                translation = Math.max(-max, Math.min(0, translation));
                setTranslation(foreground, translation, max);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mSwiping = false;
                // Opens when more than half of max is uncovered; e.g. max 120 and offset -70 gives
                // 70 > 60, so it snaps to -120.
                boolean open = -foreground.getTranslationX() > max / 2f;
                animateTo(foreground, open ? -max : 0, max);
                // Any other open row was closed at the down, so at most one row is ever open.
                mOpenForeground = open ? foreground : null;
                break;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void handleTap(MotionEvent e) {
        int position = mTouchedPosition;
        View row = mTouchedRow;
        View foreground = foregroundOf(row);
        // An open row takes the tap before long press and row click are considered.
        if (foreground != null && foreground == mOpenForeground) {
            // The row is open: a tap on an option reports it, any other tap closes the row.
            View background = row.findViewById(mBackgroundId);
            for (int id : mOptionViews) {
                View option = background == null ? null : background.findViewById(id);
                // Only visible options are hit-tested, and the first in setSwipeOptionViews order
                // that contains the touch wins.
                if (option != null && option.getVisibility() == View.VISIBLE && hit(option, e)) {
                    // The row is reset instantly before the listener runs, so the listener sees it
                    // closed.
                    closeOpenRow(false);
                    if (mSwipeOptionsClickListener != null) {
                        mSwipeOptionsClickListener.onSwipeOptionClicked(id, position);
                    }
                    return;
                }
            }
            // A tap elsewhere on an open row just closes it, with no click reported.
            closeOpenRow(true);
            return;
        }
        // A press held at least the long-press timeout without moving reports only the long click,
        // never a row click.
        if (mLongClickable && mRowLongClickListener != null
                && SystemClock.uptimeMillis() - mDownTime >= mLongPressTimeout) {
            mRowLongClickListener.onRowLongClicked(position);
            return;
        }
        // Without a row listener, taps on independent views are not reported either.
        if (mRowClickListener == null) {
            return;
        }
        for (int id : mIndependentViews) {
            View v = row.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && hit(v, e)) {
                mRowClickListener.onIndependentViewClicked(id, position);
                return;
            }
        }
        // Reached only when no visible independent view lies under the touch.
        mRowClickListener.onRowClicked(position);
    }

    private View foregroundOf(View row) {
        // row is null when the down hit empty list space.
        if (row == null || mForegroundId == 0) {
            return null;
        }
        return row.findViewById(mForegroundId);
    }

    /** How far the foreground may move left: far enough to uncover all option views. */
    private int maxSwipe(View row) {
        // Without a background there is nothing to reveal, so the row cannot swipe.
        View background = row.findViewById(mBackgroundId);
        if (background == null) {
            return 0;
        }
        // minLeft starts at the full width, the value kept when no option is found.
        int minLeft = background.getWidth();
        for (int id : mOptionViews) {
            View option = background.findViewById(id);
            // INVISIBLE options still take space, so only GONE ones are skipped.
            if (option != null && option.getVisibility() != View.GONE) {
                minLeft = Math.min(minLeft, leftWithin(option, background));
            }
        }
        // Reveals from the leftmost option to the background's right edge; e.g. width 400 with
        // options at left 280 and 340 gives 120, while no options gives the whole 400.
        return minLeft < background.getWidth() ? background.getWidth() - minLeft : background.getWidth();
    }

    /**
     * Adds each view's left offset up the parent chain until ancestor; if ancestor is not above
     * view, the sum runs to the root.
     */
    private static int leftWithin(View view, View ancestor) {
        int left = 0;
        View v = view;
        while (v != null && v != ancestor) {
            left += v.getLeft();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return left;
    }

    /** Whether the event, in list coordinates, falls on view. */
    private boolean hit(View view, MotionEvent e) {
        // Event coordinates are relative to the list, so adding the list's screen position lets
        // them be compared with the view's screen rectangle.
        int[] viewLoc = new int[2];
        int[] listLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        mRecyclerView.getLocationOnScreen(listLoc);
        float x = e.getX() + listLoc[0];
        float y = e.getY() + listLoc[1];
        // Left and top edges are inside, right and bottom edges outside.
        return x >= viewLoc[0] && x < viewLoc[0] + view.getWidth()
                && y >= viewLoc[1] && y < viewLoc[1] + view.getHeight();
    }

    private void setTranslation(View foreground, float translation, int max) {
        foreground.setTranslationX(translation);
        // Alpha falls linearly with the uncovered distance; e.g. max 120 and offset -60 gives 0.5,
        // and max 0 gives 1 to avoid dividing by zero.
        float alpha = max == 0 ? 1f : 1f - Math.abs(translation) / max;
        for (int id : mFadeViews) {
            View v = foreground.findViewById(id);
            if (v != null) {
                v.setAlpha(alpha);
            }
        }
    }

    private void animateTo(final View foreground, float translation, final int max) {
        // The alpha for the target offset: 0 when fully open, 1 when shut.
        final float alpha = max == 0 ? 1f : 1f - Math.abs(translation) / max;
        foreground.animate().translationX(translation).setDuration(ANIMATION_MS).start();
        for (int id : mFadeViews) {
            View v = foreground.findViewById(id);
            if (v != null) {
                // Fade views animate together with the foreground so both finish at the same time.
                v.animate().alpha(alpha).setDuration(ANIMATION_MS).start();
            }
        }
    }

    private void closeOpenRow(boolean animate) {
        View foreground = mOpenForeground;
        // Cleared first, so the field is null as soon as closing starts, even while the animation
        // runs.
        mOpenForeground = null;
        if (foreground == null) {
            return;
        }
        if (animate) {
            animateTo(foreground, 0, 1);
        } else {
            // A running snap animation would otherwise keep moving the foreground after the
            // instant reset.
            foreground.animate().cancel();
            setTranslation(foreground, 0, 1);
        }
    }
}
