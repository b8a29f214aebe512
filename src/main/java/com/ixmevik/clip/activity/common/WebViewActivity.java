package com.ixmevik.clip.activity.common;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/** TEMP: the smallest WebViewActivity that lets the donate screens compile; its owner's version replaces it. */
public class WebViewActivity extends SwipeBackActivityBase {
}
