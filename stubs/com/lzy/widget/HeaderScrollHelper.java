/* Stand-in for HeaderViewPager (not served): what a page gives HeaderViewPager so it can tell
 * whether the page's list is scrolled to its top. */
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
