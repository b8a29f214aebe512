/*
 * Drives the red-packet and turntable features end to end in Robolectric: each test creates users
 * on the in-process test server, logs one in through the IM SDK, opens a team chat from a fresh
 * app launch, and taps through the real activities. Assertions read the server's own stores
 * through the helpers near the end, such as packet() and wheel(), rather than only the screens, so
 * balances, shares and votes are checked where they are kept. Each test uses its own phone numbers
 * because server data outlives a single test.
 */
package com.ixmevik.clip.activity.redPacket;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;

import clipserver.RedPacketData;
import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.constant.LocalPreferences;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.session.activity.PlanRecentlyActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.team.activity.turntable.PlanModelActivity;
import com.netease.nim.uikit.team.activity.turntable.PlanNoticeActivity;
import com.netease.nim.uikit.team.activity.turntable.PlanStartActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.standin.NimStore;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.ixmevik.clip.TestSupport.click;
import static com.ixmevik.clip.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Red packets and the turntable in a group chat, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    @Before
    public void setUp() {
        // Runs before any launch in the tests, so each app start sees the intro flag for this key
        // already set; NimStore is reset so teams and accounts from earlier tests start over.
        LocalPreferences.setIntroIsShown("code_1", true);
        NimStore.reset();
        // Keeps a wheel spin to one second, which the 1100 ms sleep in the turntable test relies
        // on.
        System.setProperty("clipserver.wheelSpinSeconds", "1");
    }

    @Test
    public void sendAndOpenARedPacket() throws Exception {
        Store.User friend = user("13800000002", "小乙");
        Store.User me = logIn("13800000001", "小甲");
        // The balance is set directly on the server's user object, so later reads of me.abi see
        // server-side debits and credits.
        me.abi = new BigDecimal("100");
        String tid = NimStore.createTeam(me.userid, "红包群", null, TeamTypeEnum.Normal, Collections.singletonList(friend.userid));
        Activity chat = chat(tid);

        Activity send = sendScreen(chat);
        TestSupport.waitFor(() -> AppStart.describe(send).contains("本群共2人"));
        // A user without the official profile flag gets no appoint-members row; the official test
        // checks the opposite case.
        assertEquals(View.GONE, send.findViewById(R.id.linear_send_red_packet_appoint).getVisibility());
        ((EditText) send.findViewById(R.id.et_red_packet_count)).setText("2");
        ((EditText) send.findViewById(R.id.et_red_packet_total_money)).setText("10");
        send.findViewById(R.id.bt_send_red_packet).performClick();
        TestSupport.waitFor(send::isFinishing);
        TestSupport.waitFor(() -> AppStart.describe(chat).contains("恭喜发财,大吉大利"));
        // compareTo is used because BigDecimal.equals also compares scale, so 90 and 90.00 would
        // differ; 100 minus the 10 sent leaves 90.
        assertEquals(0, new BigDecimal("90").compareTo(me.abi));
        RedPacketData.Packet packet = packet(me.userid);
        assertEquals(0, new BigDecimal("10").compareTo(packet.shares.get(0).add(packet.shares.get(1))));

        Activity show = click(bubble(chat, "恭喜发财,大吉大利"));
        assertTrue(show instanceof RedPacketShowActivity);
        show.findViewById(R.id.bt_red_packet_show_open).performClick();
        TestSupport.waitFor(show::isFinishing);
        Activity detail = AppStart.top();
        assertTrue(detail instanceof RedPacketDetailActivity);
        // setScale(2) with no rounding mode throws if a share has more than two decimals, so this
        // also checks that shares are whole cents.
        String mine = packet.grabOf(me.userid).money.setScale(2).toPlainString();
        TestSupport.waitFor(() -> AppStart.describe(detail).contains(mine) && AppStart.describe(detail).contains("小甲"));
        // After opening, the balance is 90 plus this user's own share of the packet.
        assertEquals(0, new BigDecimal("90").add(new BigDecimal(mine)).compareTo(me.abi));
        detail.finish();

        // Grabbing twice: the server refuses, the screen shows the too-late panel, which leads to the list.
        Activity again = click(bubble(AppStart.top(), "恭喜发财,大吉大利"));
        // Clears earlier toasts so the wait below can only match the one raised by this second
        // grab.
        ShadowToast.reset();
        again.findViewById(R.id.bt_red_packet_show_open).performClick();
        TestSupport.waitForToast("您已经领过这个红包了");
        assertEquals(View.VISIBLE, again.findViewById(R.id.red_meile).getVisibility());
        Activity list = click(again.findViewById(R.id.hongbao_meile));
        TestSupport.waitFor(() -> AppStart.top() instanceof RedPacketDetailActivity);
        // The refused second grab must not add a record, so the packet still holds only the first
        // grab.
        assertEquals(1, packet.grabs.size());
    }

    @Test
    public void sendingChecksCountAmountAndMembers() throws Exception {
        Store.User friend = user("13800001002", "阿乙");
        Store.User me = logIn("13800001001", "阿甲");
        me.abi = new BigDecimal("5");
        String tid = NimStore.createTeam(me.userid, "小群", null, TeamTypeEnum.Normal, Collections.singletonList(friend.userid));
        Activity send = sendScreen(chat(tid));

        // With both fields empty the send button only toasts and nothing is sent.
        assertEquals("请输入红包个数及红包金额", toast(send.findViewById(R.id.bt_send_red_packet)));
        // A lone decimal point is no amount yet.
        ((EditText) send.findViewById(R.id.et_red_packet_count)).setText("2");
        ((EditText) send.findViewById(R.id.et_red_packet_total_money)).setText(".");
        // A lone "." is treated the same as an empty amount.
        assertEquals("请输入红包个数及红包金额", toast(send.findViewById(R.id.bt_send_red_packet)));
        ((EditText) send.findViewById(R.id.et_red_packet_count)).setText("3");
        ((EditText) send.findViewById(R.id.et_red_packet_total_money)).setText("3");
        // The team has two members, so a count of 3 is refused and the message names the member
        // count.
        assertEquals("红包个数不能超过群人数(2人)", toast(send.findViewById(R.id.bt_send_red_packet)));
        ((EditText) send.findViewById(R.id.et_red_packet_count)).setText("2");
        ((EditText) send.findViewById(R.id.et_red_packet_total_money)).setText("8");
        // Amount 8 exceeds the balance of 5, so sending fails on funds.
        assertEquals("阿币余额不足", toast(send.findViewById(R.id.bt_send_red_packet)));
        // No packet from this user exists, showing that none of the refused attempts reached the
        // server.
        assertEquals(null, packet(me.userid));
    }

    @Test
    public void amountIsSentWithADotInAnyLocale() throws Exception {
        Store.User friend = user("13800005002", "阿戊");
        Store.User me = logIn("13800005001", "阿己");
        me.abi = new BigDecimal("20");
        String tid = NimStore.createTeam(me.userid, "德语群", null, TeamTypeEnum.Normal, Collections.singletonList(friend.userid));
        Activity send = sendScreen(chat(tid));
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; it is switched after the screen opens
        // and before the send, then restored in finally so later tests keep the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            ((EditText) send.findViewById(R.id.et_red_packet_count)).setText("2");
            ((EditText) send.findViewById(R.id.et_red_packet_total_money)).setText("10.5");
            send.findViewById(R.id.bt_send_red_packet).performClick();
            TestSupport.waitFor(send::isFinishing);
        } finally {
            Locale.setDefault(locale);
        }
        // The server must have parsed 10.5 exactly, not 105 or a failed parse.
        assertEquals(0, new BigDecimal("10.5").compareTo(packet(me.userid).total));
    }

    @Test
    public void officialUserAppointsMembers() throws Exception {
        Store.User friend = user("13800002002", "丙");
        Store.User me = logIn("13800002001", "丁");
        // The official flag in the profile is what makes the appoint row visible below.
        me.profile.put("isOfficial", "1");
        me.abi = new BigDecimal("50");
        String tid = NimStore.createTeam(me.userid, "官方群", null, TeamTypeEnum.Normal, Collections.singletonList(friend.userid));
        Activity send = sendScreen(chat(tid));
        assertEquals(View.VISIBLE, send.findViewById(R.id.linear_send_red_packet_appoint).getVisibility());
        ((SendRedPacketActivity) send).onEvent(new com.ixmevik.clip.bean.MessageEvent(Collections.singletonList(
                new com.ixmevik.clip.bean.AppointMember("", "丙", friend.userid, "7", true))));
        ((EditText) send.findViewById(R.id.et_red_packet_count)).setText("2");
        ((EditText) send.findViewById(R.id.et_red_packet_total_money)).setText("10");
        send.findViewById(R.id.bt_send_red_packet).performClick();
        TestSupport.waitFor(send::isFinishing);
        RedPacketData.Packet packet = packet(me.userid);
        // The appointed event is fed straight into the activity; the friend is assigned 7 of the
        // total 10.
        assertEquals(0, new BigDecimal("7").compareTo(packet.appointed.get(friend.userid)));
        // The remaining 10 - 7 = 3 goes into the one random share.
        assertEquals(0, new BigDecimal("3").compareTo(packet.shares.get(0)));
    }

    @Test
    public void turntableNoticeModeVoteSpinAndHistory() throws Exception {
        Store.User member = user("13800003002", "玩家");
        Store.User me = logIn("13800003001", "群主");
        String tid = NimStore.createTeam(me.userid, "转盘群", null, TeamTypeEnum.Normal, Collections.singletonList(member.userid));
        Activity chat = chat(tid);

        Activity notice = click(viewWithText(chat, "转盘预告"));
        assertTrue(notice instanceof PlanNoticeActivity);
        notice.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(notice::isFinishing);

        Activity model = click(viewWithText(AppStart.top(), "转盘模式"));
        assertTrue(model instanceof PlanModelActivity);
        // Waits for both the server's wheel and a model answer through the plan provider before
        // touching the screen.
        TestSupport.waitFor(() -> wheel(tid) != null && call(PlanCode.PLAN_MODEL, tid) != null);
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        model.findViewById(R.id.m1).performClick();
        com.netease.nim.uikit.common.ui.dialog.XDialog dialog = (com.netease.nim.uikit.common.ui.dialog.XDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) dialog.findViewById(R.id.cbx1)).setChecked(true);
        dialog.findViewById(R.id.tvOk).performClick();
        TestSupport.waitFor(model::isFinishing);
        // Choosing the first model option and ticking the first box in the dialog stores mode 1 on
        // the server's wheel.
        assertEquals(1, wheel(tid).mode);

        Activity start = click(viewWithText(AppStart.top(), "开启转盘"));
        assertTrue(start instanceof PlanStartActivity);
        TestSupport.waitFor(() -> start.findViewById(R.id.tvOpen).isEnabled());
        start.findViewById(R.id.tvOpen).performClick();
        // Status 1 is the open wheel that accepts votes; 2, checked later, follows the spin.
        TestSupport.waitFor(() -> wheel(tid).status == 1);

        // Votes cost one lottery ticket each: without enough tickets the server refuses them.
        Map<String, Object> refused = call(PlanCode.PLAN_BETTING, tid, "5", "", "", "" + wheel(tid).id);
        // The vote goes straight through the plan provider with "5" in the red slot; this user has
        // no tickets yet, so it is refused.
        assertEquals("抽奖券数量不足", refused.get("msg"));
        TestSupport.server().store.area(clipserver.WalletData.class).wallet(me.userid).tickets = 5;
        Map<String, Object> voted = call(PlanCode.PLAN_BETTING, tid, "5", "", "", "" + wheel(tid).id);
        assertEquals("5", Util.getItemString((Map<String, Object>) voted.get("info"), "red"));
        // Five votes on red used all five tickets, one ticket each.
        assertEquals(0, TestSupport.server().store.area(clipserver.WalletData.class).wallet(me.userid).tickets);

        TestSupport.waitFor(() -> "转动".equals(((android.widget.TextView) start.findViewById(R.id.tvOpen)).getText().toString()));
        start.findViewById(R.id.tvOpen).performClick();
        TestSupport.waitFor(() -> wheel(tid).status == 2);
        String result = wheel(tid).result;
        // Sleeps past the one-second spin set in setUp so the round is finished before the history
        // is read.
        Thread.sleep(1100);

        // The history, from the chat's plan panel, shows the round played in its colour.
        start.finish();
        // Finishing the start screen brings the chat back to the top, whose more button opens the
        // history.
        Activity history = click(AppStart.top().findViewById(R.id.ivMore));
        assertTrue(history instanceof PlanRecentlyActivity);
        RecyclerView rounds = ((EasyRecyclerView) history.findViewById(R.id.recyclerView)).getRecyclerView();
        TestSupport.waitFor(() -> ((RecyclerArrayAdapter) rounds.getAdapter()).getCount() == 1);
        ImageView cell = (ImageView) TestSupport.row(rounds, 0, 800).findViewById(R.id.iv);
        // The expected colour is looked up by name from the result, e.g. result "red" gives the
        // colour resource c_red_n.
        int colour = history.getResources().getIdentifier("c_" + result + "_n", "color", history.getPackageName());
        assertEquals(history.getResources().getColor(colour), ((ColorDrawable) cell.getDrawable()).getColor());
        // No balance is given to this user here, so a red win credits 15 for the five red votes,
        // and any other result leaves 0.
        assertEquals(0, new BigDecimal("red".equals(result) ? "15" : "0").compareTo(me.abi));
    }

    /** The answer of a plan request through the provider the app registered at start. */
    private static Map<String, Object> call(int code, Object... args) throws Exception {
        // The listener may answer on a later looper turn, so the result is held here and polled.
        AtomicReference<Object> answer = new AtomicReference<>();
        NimUIKit.getPlanProvider().onPlanEvent(AppStart.top(), code, new OnPlanEventListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean success, Object result) {
                // A failure stores a non-null marker string so the wait ends; the cast to Map then
                // fails the test.
                answer.set(success ? result : "failed");
            }
        }, args);
        TestSupport.waitFor(() -> answer.get() != null);
        return (Map<String, Object>) answer.get();
    }

    /** The user's red packet (the server keeps the packets of every test of this JVM). */
    private static RedPacketData.Packet packet(String fromid) throws Exception {
        // Returns the first packet sent by this user, or null if there is none; tests keep
        // distinct user ids so the match is their own packet.
        for (RedPacketData.Packet p : TestSupport.server().store.area(RedPacketData.class).packets.values()) {
            if (p.fromid.equals(fromid)) return p;
        }
        return null;
    }

    private static RedPacketData.Wheel wheel(String tid) throws Exception {
        return TestSupport.server().store.area(RedPacketData.class).wheels.get(tid);
    }

    private static Activity chat(String tid) throws Exception {
        // Each chat starts from a new launch; the session opened from the main screen must be the
        // team chat.
        Activity main = AppStart.launch();
        SessionHelper.startTeamSession(main, tid);
        Activity chat = AppStart.top();
        assertTrue(chat instanceof TeamMessageActivity);
        return chat;
    }

    private static Store.User user(String mobile, String nickname) throws Exception {
        Store.User user = TestSupport.user(mobile, nickname);
        // Registers the nickname with the IM store as well, so chat and detail screens can show
        // it, e.g. the sender's name on the detail screen.
        NimStore.setUserInfo(user.userid, nickname, "");
        return user;
    }

    private static Store.User logIn(String mobile, String nickname) throws Exception {
        // The user must exist on the server before TestSupport.logIn can log it in by phone
        // number.
        user(mobile, nickname);
        Store.User me = TestSupport.logIn(mobile);
        LocalPreferences.setUNickName(nickname);
        // The account is registered with its token before the SDK login, and the method returns
        // only once NimStore reports this account as the logged-in one.
        NimStore.registerAccount(me.userid, me.nstoken);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.userid, me.nstoken));
        TestSupport.waitFor(() -> me.userid.equals(NimStore.account()));
        return me;
    }

    /** The send screen, opened from the chat's red-packet button once the official state is known. */
    private static Activity sendScreen(Activity chat) throws Exception {
        viewWithText(chat, "红包").performClick();
        // The send screen opens only after a wait, so the method blocks until it is the top
        // activity.
        TestSupport.waitFor(() -> AppStart.top() instanceof SendRedPacketActivity);
        return AppStart.top();
    }

    /** The bubble (the message's clickable content) that holds the text. */
    private static View bubble(Activity chat, String text) {
        View view = viewWithText(chat, text);
        ViewParent parent = view.getParent();
        while (((View) parent).getId() != R.id.message_item_content) parent = parent.getParent();
        return (View) parent;
    }

    private static View viewWithText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText only accepts an ArrayList<View>, hence the double cast. It matches on
        // contained text, and the last match is taken, e.g. the newest message bubble. With no
        // match, get(-1) throws.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (ArrayList<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }
}
