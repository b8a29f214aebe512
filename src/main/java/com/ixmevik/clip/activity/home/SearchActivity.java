/*
 * Screen that hosts the search list fragment from its layout and starts it with either a category
 * refresh or a plain refresh. It reads the category id and name from the "c1" and "c2" extras,
 * treating missing extras as empty. Only when both values are non-empty does it use the
 * two-argument refresh.
 */
package com.ixmevik.clip.activity.home;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class SearchActivity extends SwipeBackActivityBase {

    private SearchEasyRecyclerViewActivityFragment2 fragment;
    private String categoryid1 = "";
    private String categoryName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Only works after setContentView, because the fragment is declared in that layout.
        fragment = (SearchEasyRecyclerViewActivityFragment2) getSupportFragmentManager().findFragmentById(R.id.fragment);

        categoryid1 = getIntent().getStringExtra("c1");
        categoryName = getIntent().getStringExtra("c2");
        if (categoryid1 == null) {
            categoryid1 = "";
        }

        if (categoryName == null) {
            categoryName = "";
        }

        // If either value is empty, for example when "c1" is given without "c2", it falls back to
        // the plain refresh.
        if (!categoryid1.isEmpty() && !categoryName.isEmpty()) {
            fragment.onRefresh(categoryid1, categoryName);
        } else {
            fragment.onRefresh();
        }
    }

    /**
     * Never null, because onCreate replaces a missing extra with "".
     */
    public String getCategoryid1() {
        return categoryid1;
    }
}
