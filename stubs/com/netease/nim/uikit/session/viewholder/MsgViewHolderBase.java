/* Stand-in for the NetEase NIM UIKit (not served): a message row: the sender's name over a bubble,
 * on the left for messages received and on the right for messages sent. Subclasses fill the bubble. */
package com.netease.nim.uikit.session.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * This stub's row has no avatar, time, progress bar or long-click menu, all of which the real
 * kit's row has, and shows a sender name in every chat, where the real row names the sender in
 * team chats only.
 */
public abstract class MsgViewHolderBase extends TViewHolder {
    protected IMMessage message;
    private TextView nameView;
    private TextView statusView;
    private FrameLayout contentContainer;
    private LinearLayout root;

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return R.drawable.nim_message_item_left;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_item_right;
    }

    @Override
    public MsgAdapter getAdapter() {
        return (MsgAdapter) adapter;
    }

    @Override
    protected final int getResId() {
        return R.layout.nim_message_item;
    }

    @Override
    protected final void inflate() {
        root = (LinearLayout) view;
        nameView = (TextView) view.findViewById(R.id.message_item_nickname);
        statusView = (TextView) view.findViewById(R.id.message_item_status);
        contentContainer = (FrameLayout) view.findViewById(R.id.message_item_content);
        LayoutInflater.from(view.getContext()).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        inflateContentView();
    }

    @Override
    protected final void refresh(Object item) {
        message = (IMMessage) item;
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        root.setGravity(out ? Gravity.END : Gravity.START);
        nameView.setText(senderName());
        contentContainer.setBackgroundResource(out ? rightBackground() : leftBackground());
        statusView.setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        bindContentView();
    }

    private String senderName() {
        String from = message.getFromAccount();
        if (from == null) {
            return "";
        }
        if (message.getSessionType() == SessionTypeEnum.Team) {
            return TeamDataCache.getInstance().getTeamMemberDisplayName(message.getSessionId(), from);
        }
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(from);
        return user != null && user.getName() != null && user.getName().length() > 0 ? user.getName() : from;
    }
}
