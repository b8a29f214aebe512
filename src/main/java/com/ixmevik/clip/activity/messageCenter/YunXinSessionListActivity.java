/*
 * Shows the one-to-one recent contacts tab on this screen. onCreate sets the layout, binds the
 * back button and builds the tab's fragment by reflection. It then places the fragment in the
 * container view, or closes the screen if the fragment could not be built.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.netease.nim.demo.main.fragment.MainTabFragment;
import com.netease.nim.demo.main.model.MainTab;
import com.netease.nim.uikit.common.activity.UI;

public class YunXinSessionListActivity extends UI {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yunxin_session_list_2);

        ButterKnife.bind(this);
        final MainTab tab = MainTab.RECENT_CONTACTS_P2P;
        MainTabFragment fragment = null;


        try {
            // newInstance needs an accessible no-argument constructor. Either reflective failure
            // is only printed and leaves fragment null.
            fragment = tab.clazz.newInstance();
            fragment.attachTabData(tab);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (fragment != null) {
            fragment.setContainerId(R.id.container);
            switchContent(fragment);
        } else {
            finish();
        }

    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }
}
