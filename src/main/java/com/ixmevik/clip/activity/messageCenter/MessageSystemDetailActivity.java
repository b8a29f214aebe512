/*
 * Opens the detail screen for one system message: the bean passed by the list's row click is read
 * from the intent and handed to a new detail fragment given to transFragment.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.MsgSystemListResponse;

public class MessageSystemDetailActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system_detail);
        MsgSystemListResponse.SystemMsgBean bean = (MsgSystemListResponse.SystemMsgBean)  getIntent().getSerializableExtra(MsgSystemListResponse.SystemMsgBean.class.getSimpleName());
        transFragment(MessageContainerSystemMsgDetailActivityFragment.newInstance(bean));
    }
}
