/* Stand-in for the NetEase NIM IM SDK (not served): the content of a custom message. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as JSON text; send tells whether it is packed for sending. */
    String toJson(boolean send);
}
