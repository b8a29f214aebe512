/* Stand-in for the NetEase NIM UIKit (not served): the kit's settings that the app reads and sets:
 * the provider of the turntable's plan requests, and the view holders of custom messages. */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKit {
    /** Until the app sets its provider, every plan request ends as not done. */
    private static final PlanProvider NONE = new PlanProvider() {
        @Override
        public void onPlanEvent(Context context, int action, OnPlanEventListener callback, Object... args) {
            if (callback != null) callback.onResult(false, null);
        }
    };

    private static PlanProvider planProvider = NONE;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    private NimUIKit() {
    }

    public static PlanProvider getPlanProvider() {
        return planProvider;
    }

    public static void setPlanProvider(PlanProvider provider) {
        planProvider = provider == null ? NONE : provider;
    }

    /** The view holder that shows messages with this kind of attachment. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : viewHolders.get(attachment.getClass());
    }
}
