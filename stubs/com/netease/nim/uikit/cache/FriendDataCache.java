/* Stand-in for the NetEase NIM UIKit (not served): the observers of the friend list. The IM
 * replacement keeps no friend list (friends are the app server's), so they are only kept. */
package com.netease.nim.uikit.cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FriendDataCache {
    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> account);

        void onRemoveUserFromBlackList(List<String> account);
    }

    private static final FriendDataCache INSTANCE = new FriendDataCache();
    private final List<FriendDataChangedObserver> observers = new CopyOnWriteArrayList<>();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public void registerFriendDataChangedObserver(FriendDataChangedObserver o, boolean register) {
        if (o == null) return;
        if (register) {
            if (!observers.contains(o)) observers.add(o);
        } else {
            observers.remove(o);
        }
    }
}
