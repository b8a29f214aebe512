/* Stand-in for the NetEase NIM UIKit (not served): the input bar of a chat: the text box, the send
 * button and the buttons of the session's actions. */
package com.netease.nim.uikit.session.module;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.ZhiBoAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub's input bar has only a text box, a send button and one row of action buttons, while
 * the real kit's input bar also has voice recording, an emoji picker and a paged grid of more
 * actions.
 */
public class InputPanel {
    /** Whether voice input may be used (it is off while the team's live broadcast runs). */
    public boolean isCanAudio = true;

    public interface Sender {
        void sendText(String text);
    }

    private final EditText editText;
    private final LinearLayout actionsLayout;
    private final List<BaseAction> actions = new ArrayList<>();
    private final List<View> actionViews = new ArrayList<>();
    private boolean showZhiBo;

    public InputPanel(View root, final Sender sender) {
        editText = (EditText) root.findViewById(R.id.editTextMessage);
        actionsLayout = (LinearLayout) root.findViewById(R.id.actionsLayout);
        Button send = (Button) root.findViewById(R.id.buttonSendMessage);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().length() > 0) {
                    sender.sendText(text);
                    editText.setText("");
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setActions(Activity activity, String sessionId, SessionTypeEnum type, List<BaseAction> list) {
        actions.clear();
        actionViews.clear();
        actionsLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (final BaseAction action : list) {
            action.setContainer(activity, sessionId, type);
            TextView button = new TextView(activity);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setPadding(16, 8, 16, 8);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actions.add(action);
            actionViews.add(button);
            actionsLayout.addView(button);
        }
        showZhiBo(showZhiBo);
    }

    /** The live-broadcast button shows only for the team's owner. */
    public void showZhiBo(boolean show) {
        showZhiBo = show;
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i) instanceof ZhiBoAction) {
                actionViews.get(i).setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }
}
