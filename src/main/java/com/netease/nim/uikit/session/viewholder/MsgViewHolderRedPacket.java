/*
 * Renders a chat message whose attachment is a RedPacketAttachment. The base holder inflates the
 * red-packet layout, and this class binds the packet description into the text view. On tap it
 * broadcasts the packet id and description so that a receiver in the app's own package can act on
 * them.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.extension.RedPacketAttachment;

/**
 * 红包消息
 */
public class MsgViewHolderRedPacket extends MsgViewHolderBase {

    private TextView desView;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_red_packet;
    }

    @Override
    protected void inflateContentView() {
        desView = (TextView) findViewById(R.id.hongbao_des);
    }

    @Override
    protected void bindContentView() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // When the message carries no attachment, the description view keeps whatever text the
        // layout or an earlier bind left in it.
        if (attachment != null) {
            desView.setText(attachment.getPacketdes());
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Intent intent = new Intent("com.ixmevik.clip.MAIN_ACTIVITY_MSG");
        // The msgType extra carries the fixed value 3 alongside the packet id and description.
        intent.putExtra("msgType", 3);
        intent.putExtra("RedId", ((RedPacketAttachment) message.getAttachment()).getPacketid());
        intent.putExtra("RedDes", ((RedPacketAttachment) message.getAttachment()).getPacketdes());
        // setPackage limits delivery to receivers inside the adapter context's own package.
        intent.setPackage(getAdapter().mContext.getPackageName());
        getAdapter().mContext.sendBroadcast(intent);
    }

    @Override
    protected int leftBackground() {
        return R.drawable.hbbjl;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.hbbgr;
    }
}
