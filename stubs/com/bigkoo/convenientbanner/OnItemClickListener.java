/* Stand-in for ConvenientBanner (not served): tap on a banner page. */
package com.bigkoo.convenientbanner;

public interface OnItemClickListener {
    void onItemClick(int position);
}
