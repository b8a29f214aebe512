/* Stand-in for the NetEase NIM demo (not served): the pages of the recent chats, each with the
 * fragment class that shows it. The app reads the third by the name ECENT_CONTACTS_TEAM_FIXED. */
package com.netease.nim.demo.main.model;

import com.netease.nim.demo.main.fragment.MainTabFragment;
import com.netease.nim.demo.main.fragment.SessionListFragment;

public enum MainTab {
    /** Recent one-to-one chats. */
    RECENT_CONTACTS_P2P(SessionListFragment.class),
    /** Recent team chats. */
    RECENT_CONTACTS_TEAM(SessionListFragment.class),
    /** Every team of the user, those with recent messages first. */
    ECENT_CONTACTS_TEAM_FIXED(SessionListFragment.class);

    public final Class<? extends MainTabFragment> clazz;

    MainTab(Class<? extends MainTabFragment> clazz) {
        this.clazz = clazz;
    }
}
