/* Stand-in for the NetEase NIM UIKit (not served): a text message, and any message that has no
 * view holder of its own. */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView textView;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        textView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        if (message.getMsgType() == MsgTypeEnum.text || message.getContent() != null) {
            textView.setText(message.getContent());
        } else {
            textView.setText(R.string.nim_unknown_message);
        }
    }
}
