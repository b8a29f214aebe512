/* Stand-in for the NetEase NIM demo (not served): opens the chat screens, with what this app adds
 * to them: the red-packet and live buttons of a team chat, and its title-bar button to the group's
 * detail screen. */
package com.netease.nim.demo.session;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixmevik.clip.activity.group.GroupDetailActivity;
import com.netease.nim.uikit.session.OptionsButton;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.MoneyAction;
import com.netease.nim.uikit.session.actions.ZhiBoAction;
import com.netease.nim.uikit.session.actions.turntable.PlanModelAction;
import com.netease.nim.uikit.session.actions.turntable.PlanNoticeAction;
import com.netease.nim.uikit.session.actions.turntable.PlanStartAction;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

import java.util.ArrayList;

public final class SessionHelper {
    private SessionHelper() {
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, null, null);
    }

    /** The chat with the seller of the goods, with the goods' link ready to send. */
    public static void startP2PSession(Context context, String account, String goodsUrl) {
        P2PMessageActivity.start(context, account, null, goodsUrl);
    }

    public static void startTeamSession(Context context, String tid) {
        TeamMessageActivity.start(context, tid, getTeamCustomization(tid), null, null);
    }

    private static SessionCustomization getTeamCustomization(String tid) {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new MoneyAction());
        actions.add(new ZhiBoAction());
        // The turntable: notice, mode and start (the server lets only the group's creator run it).
        actions.add(new PlanNoticeAction(tid));
        actions.add(new PlanModelAction(tid));
        actions.add(new PlanStartAction(tid));
        customization.actions = actions;

        OptionsButton detail = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                Intent intent = new Intent(context, GroupDetailActivity.class);
                intent.putExtra("groupid", sessionId);
                context.startActivity(intent);
            }
        };
        detail.title = "群资料";
        ArrayList<OptionsButton> buttons = new ArrayList<>();
        buttons.add(detail);
        customization.buttons = buttons;
        return customization;
    }
}
