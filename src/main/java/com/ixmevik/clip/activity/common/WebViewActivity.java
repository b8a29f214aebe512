package com.ixmevik.clip.activity.common;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * TEMP: the web page screen (extras "title" and "url"); the goods-detail area writes the real one.
 */
public class WebViewActivity extends SwipeBackActivityBase {
}
