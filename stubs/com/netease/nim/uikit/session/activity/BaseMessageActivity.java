/* Stand-in for the NetEase NIM UIKit (not served): the base of the chat screens. It sets the
 * screen's layout and title bar, reads the session from the intent ("account", "customization")
 * and shows the screen's MessageFragment. */
package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.session.OptionsButton;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.fragment.MessageFragment;

public abstract class BaseMessageActivity extends UI {
    /** The other account (one-to-one chat) or the team id (team chat). */
    protected String sessionId;
    protected SessionCustomization customization;
    /** Set while the team's live broadcast runs: a second one may not start. */
    public boolean tishi;

    private MessageFragment messageFragment;

    protected abstract int getContentViewId();

    protected abstract MessageFragment fragment();

    protected abstract void initToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        if (customization != null) {
            addButtons();
        }
        messageFragment = (MessageFragment) switchContent(fragment());
    }

    private void addButtons() {
        Toolbar toolbar = getToolBar();
        if (toolbar == null || customization.buttons == null) {
            return;
        }
        for (final OptionsButton button : customization.buttons) {
            TextView view = new TextView(this);
            view.setText(button.title);
            view.setPadding(24, 0, 24, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(BaseMessageActivity.this, v, sessionId);
                }
            });
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            toolbar.addView(view, params);
        }
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }
}
