/* Stand-in for the NetEase NIM UIKit (not served): a chat's messages and input bar. It loads the
 * session's history from the IM SDK, sends what is typed, and adds what arrives. */
package com.netease.nim.uikit.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.module.InputPanel;
import com.netease.nim.uikit.session.module.MessageListPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageFragment extends TFragment {
    private static final int HISTORY_LIMIT = 100;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;

    private MessageListPanel messageListPanel;
    private InputPanel inputPanel;
    private boolean showZhiBo;

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage m : messages) {
                if (isMine(m)) mine.add(m);
            }
            if (!mine.isEmpty() && messageListPanel != null) messageListPanel.add(mine);
        }
    };

    private final Observer<IMMessage> status = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isMine(message) && messageListPanel != null) {
                messageListPanel.add(Collections.singletonList(message));
            }
        }
    };

    private boolean isMine(IMMessage m) {
        return m.getSessionType() == sessionType && sessionId != null && sessionId.equals(m.getSessionId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        if (sessionType == null) sessionType = SessionTypeEnum.P2P;
        customization = (SessionCustomization) args.getSerializable("customization");
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(incoming, true);
        observe.observeMsgStatus(status, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nim_message_fragment, container, false);
        messageListPanel = new MessageListPanel((ListView) root.findViewById(R.id.messageListView));
        inputPanel = new InputPanel(root, new InputPanel.Sender() {
            @Override
            public void sendText(String text) {
                sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
            }
        });
        inputPanel.setActions(getActivity(), sessionId, sessionType, customization == null ? null : customization.actions);
        inputPanel.showZhiBo(showZhiBo);
        String draft = getArguments().getString("draft");
        if (draft != null) inputPanel.getEditText().setText(draft);
        loadHistory();
        return root;
    }

    /**
     * This stub loads history once, up to HISTORY_LIMIT older messages, while the real kit loads
     * older messages page by page as the list is pulled down.
     */
    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null && messageListPanel != null) messageListPanel.add(result);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(incoming, false);
        observe.observeMsgStatus(status, false);
        super.onDestroy();
    }

    /** Whether this message may go out now; a team chat refuses when the user is not in the team. */
    protected boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        if (messageListPanel != null) {
            messageListPanel.add(Collections.singletonList(message));
        }
        return true;
    }

    public MessageListPanel getMessageListPanel() {
        return messageListPanel;
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    /** Shows or hides the live-broadcast button of the input bar. */
    public void isShowZhiBo(boolean show) {
        showZhiBo = show;
        if (inputPanel != null) inputPanel.showZhiBo(show);
    }
}
