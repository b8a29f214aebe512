/* Stand-in for the NetEase NIM IM SDK (not served): messages and recent chats of the logged-in account in NimStore. */
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

final class MsgServiceImpl implements MsgService {
    @Override
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        // The resend argument is ignored: every call takes the same send path, while the NIM SDK
        // takes true as a retry of a message that failed.
        final MessageImpl m = (MessageImpl) message;
        m.status = MsgStatusEnum.sending;
        return Call.start(new Call.Op<Void>() {
            @Override
            public Void run() {
                synchronized (NimStore.LOCK) {
                    try {
                        NimStore.doSend(NimStore.me(), m);
                    } catch (Call.Refused r) {
                        m.status = MsgStatusEnum.fail;
                        Observers.fire(NimStore.OBS.msgStatus, (IMMessage) m);
                        throw r;
                    }
                }
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(final CustomNotification notification) {
        return Call.start(new Call.Op<Void>() {
            @Override
            public Void run() {
                synchronized (NimStore.LOCK) {
                    NimStore.doNotify(NimStore.me(), notification);
                }
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(final IMMessage anchor, final QueryDirectionEnum direction,
                                                                final int limit, final boolean asc) {
        return Call.start(new Call.Op<List<IMMessage>>() {
            @Override
            public List<IMMessage> run() {
                synchronized (NimStore.LOCK) {
                    return NimStore.doQuery(anchor, direction, limit, asc);
                }
            }
        });
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return Call.start(new Call.Op<List<RecentContact>>() {
            @Override
            public List<RecentContact> run() {
                synchronized (NimStore.LOCK) {
                    return NimStore.doRecents();
                }
            }
        });
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        synchronized (NimStore.LOCK) {
            NimStore.doDeleteRecent(recent);
        }
    }

    @Override
    public int getTotalUnreadCount() {
        synchronized (NimStore.LOCK) {
            return NimStore.doUnreadTotal();
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        synchronized (NimStore.LOCK) {
            NimStore.doClearUnread(account, sessionType);
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (NimStore.LOCK) {
            NimStore.doSetChatting(account, sessionType);
        }
    }
}
