package com.ixmevik.clip.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.photoviewer.widget.GFViewPager;

/**
 * A ViewPager that survives the touch errors that zoomable or nested children can raise while
 * it intercepts a gesture: the photo viewer's GFViewPager, which carries that code.
 */
public class HackyViewPager extends GFViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
