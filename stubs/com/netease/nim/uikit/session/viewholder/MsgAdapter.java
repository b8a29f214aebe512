/* Stand-in for the NetEase NIM UIKit (not served): the adapter of a chat's message list. */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgAdapter extends TAdapter<IMMessage> {
    public final Context mContext;

    public MsgAdapter(Context context, final List<IMMessage> items) {
        super(context, items, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 8;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                IMMessage message = items.get(position);
                Class<? extends MsgViewHolderBase> holder = null;
                // Only custom messages look up a holder of their own here, so images, voice and
                // other built-in types show as text, unlike the real kit.
                if (message.getMsgType() == MsgTypeEnum.custom) {
                    holder = NimUIKit.getMsgItemViewHolder(message.getAttachment());
                }
                return holder == null ? MsgViewHolderText.class : holder;
            }

            @Override
            public boolean enabled(int position) {
                return true;
            }
        });
        this.mContext = context;
    }
}
