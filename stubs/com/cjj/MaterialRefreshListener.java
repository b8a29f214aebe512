/* Stand-in for MaterialRefreshLayout (not served): pull-down refresh and pull-up load-more
 * callbacks. */
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
