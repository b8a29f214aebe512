/*
 * TAdapter over RecentContact items that also carries a RecentContactsCallback2, so code holding
 * the adapter can call back into the host. The constructor does not set the callback; setCallback
 * must run before anything reads getCallback, which otherwise returns null.
 */
package com.netease.nim.uikit.recent.viewholder;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.recent.RecentContactsCallback2;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactAdapter2 extends TAdapter<RecentContact> {
    /**
     * 最近联系人回调
     */
    private RecentContactsCallback2 callback;


    public RecentContactAdapter2(Context context, List<RecentContact> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }

    public RecentContactsCallback2 getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback2 callback) {
        this.callback = callback;
    }
}
