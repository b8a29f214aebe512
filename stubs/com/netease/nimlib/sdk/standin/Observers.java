/* Stand-in for the NetEase NIM IM SDK (not served): the registered observers; events reach them on the main looper. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one copy-on-write list of observers per event kind; each observeX call adds the observer
 * when register is true, skipping one already present, and removes it otherwise. fire posts one
 * task per observer to Call.MAIN, and each task checks the list again before calling onEvent, so
 * an observer removed before its task runs gets nothing.
 */
final class Observers implements AuthServiceObserver, TeamServiceObserver, MsgServiceObserve {
    final List<Observer<StatusCode>> online = new CopyOnWriteArrayList<>();
    final List<Observer<List<Team>>> teamUpdate = new CopyOnWriteArrayList<>();
    final List<Observer<Team>> teamRemove = new CopyOnWriteArrayList<>();
    final List<Observer<List<TeamMember>>> memberUpdate = new CopyOnWriteArrayList<>();
    final List<Observer<TeamMember>> memberRemove = new CopyOnWriteArrayList<>();
    final List<Observer<List<IMMessage>>> receive = new CopyOnWriteArrayList<>();
    final List<Observer<IMMessage>> msgStatus = new CopyOnWriteArrayList<>();
    final List<Observer<List<RecentContact>>> recent = new CopyOnWriteArrayList<>();
    final List<Observer<RecentContact>> recentDeleted = new CopyOnWriteArrayList<>();
    final List<Observer<CustomNotification>> notification = new CopyOnWriteArrayList<>();

    private static <T> void set(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    /** Posts event to every observer in list that is still registered when it runs. */
    static <T> void fire(final List<Observer<T>> list, final T event) {
        for (final Observer<T> observer : list) {
            Call.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (list.contains(observer)) observer.onEvent(event);
                }
            });
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        set(online, observer, register);
    }

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        set(teamUpdate, observer, register);
    }

    @Override
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        set(teamRemove, observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        set(memberUpdate, observer, register);
    }

    @Override
    public void observeMemberRemove(Observer<TeamMember> observer, boolean register) {
        set(memberRemove, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        set(receive, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        set(msgStatus, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        set(recent, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        set(recentDeleted, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        set(notification, observer, register);
    }
}
