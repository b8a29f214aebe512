package com.ixmevik.clip.activity.common;

import android.os.Bundle;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * An in-app web page: extras "title" (shown in its bar) and "url" (the page loaded), both passed
 * on to WebViewActivityFragment, which fills the screen.
 */
public class WebViewActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle b = new Bundle();
            b.putString("title", getIntent().getStringExtra("title"));
            b.putString("url", getIntent().getStringExtra("url"));
            transFragment(WebViewActivityFragment.getInstance(b));
        }
    }
}
