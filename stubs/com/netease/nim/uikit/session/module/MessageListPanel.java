/* Stand-in for the NetEase NIM UIKit (not served): the message list of a chat. */
package com.netease.nim.uikit.session.module;

import android.widget.ListView;

import com.netease.nim.uikit.session.viewholder.MsgAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanel {
    private final ListView listView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;

    public MessageListPanel(ListView listView) {
        this.listView = listView;
        this.adapter = new MsgAdapter(listView.getContext(), items);
        listView.setAdapter(adapter);
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public List<IMMessage> getItems() {
        return items;
    }

    /** Adds the messages not in the list yet, at the end, and scrolls to the last one. */
    public void add(List<IMMessage> messages) {
        for (IMMessage m : messages) {
            boolean known = false;
            for (IMMessage old : items) {
                if (old.isTheSame(m)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                items.add(m);
            }
        }
        refreshMessageList();
        listView.setSelection(items.size() - 1);
    }
}
