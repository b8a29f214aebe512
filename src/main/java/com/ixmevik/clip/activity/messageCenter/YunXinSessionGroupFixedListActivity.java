/*
 * Hosts a single group-session tab fragment under the action bar. Back closes the screen and add
 * opens AddGroupActivity.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.group.AddGroupActivity;
import com.netease.nim.demo.main.fragment.MainTabFragment;
import com.netease.nim.demo.main.model.MainTab;
import com.netease.nim.uikit.common.activity.UI;

public class YunXinSessionGroupFixedListActivity extends UI {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yunxin_session_list_group);
        ButterKnife.bind(this);
        // The tab constant selects which MainTabFragment subclass is created reflectively below.
        // It is the only difference from YunXinSessionGroupListActivity, which uses
        // RECENT_CONTACTS_TEAM.
        MainTab tab = MainTab.ECENT_CONTACTS_TEAM_FIXED;
        MainTabFragment fragment = null;
        try {
            fragment = tab.clazz.newInstance();
            fragment.attachTabData(tab);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reflective creation failed and left fragment null, so there is nothing to show and the
        // activity closes.
        if (fragment == null) {
            finish();
        } else {
            // The container id is set before the fragment is handed to switchContent.
            fragment.setContainerId(R.id.container);
            switchContent(fragment);
        }
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.actionbar_add)
    public void onAddGroupClick() {
        startActivity(new Intent(YunXinSessionGroupFixedListActivity.this, AddGroupActivity.class));
    }
}
