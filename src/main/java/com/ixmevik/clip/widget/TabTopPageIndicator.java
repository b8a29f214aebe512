package com.ixmevik.clip.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.TabPageIndicator;

/**
 * The second tab strip of the home screen, pinned at the top once the header has scrolled away.
 * It is bound to the same pager as the lower strip and forwards page changes to it (through
 * setOnPageChangeListener), so both always mark the same tab.
 */
public class TabTopPageIndicator extends TabPageIndicator {

    public TabTopPageIndicator(Context context) {
        super(context);
    }

    public TabTopPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
