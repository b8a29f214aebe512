/* Stand-in for the NetEase NIM UIKit (not served): the one-to-one chat screen. */
package com.netease.nim.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class P2PMessageActivity extends BaseMessageActivity {
    /** Opens the chat with contactId; draft, if any, is put in the text box. */
    public static void start(Context context, String contactId, SessionCustomization customization, String draft) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (draft != null) {
            intent.putExtra("draft", draft);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * This stub sets the title once from the user cache, while the real screen also updates it
     * when the user's info changes and shows when the other side is typing.
     */
    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        String account = getIntent().getStringExtra("account");
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        options.titleString = user != null && user.getName() != null && user.getName().length() > 0 ? user.getName() : account;
        setToolBar(R.id.toolbar, options);
    }
}
