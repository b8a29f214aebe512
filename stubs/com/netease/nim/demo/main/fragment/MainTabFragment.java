/* Stand-in for the NetEase NIM demo (not served): a page of the demo's main screen, made from a MainTab. */
package com.netease.nim.demo.main.fragment;

import com.netease.nim.demo.main.model.MainTab;
import com.netease.nim.uikit.common.fragment.TFragment;

public abstract class MainTabFragment extends TFragment {
    private MainTab tabData;

    public void attachTabData(MainTab tabData) {
        this.tabData = tabData;
    }

    protected MainTab getTabData() {
        return tabData;
    }
}
