/*
 * Drives the live broadcast of a team chat under Robolectric, from a logged-in user's chat screen.
 * Each test logs in through logIn, which registers the account with NimStore and waits until the
 * chat SDK reports it as the current account. launchAs then stores the user id that the chat
 * compares with the team's creator, and SessionHelper opens the team chat. Main-looper time is
 * advanced with ShadowLooper so the broadcast clock can be read at exact seconds, and viewWithText
 * finds buttons and dialog choices by their exact label. The last test plays the other side: a
 * member who receives the owner's start and end notices.
 */
package com.ixmevik.clip.activity.msg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.constant.LocalPreferences;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.standin.NimStore;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A team owner's live broadcast from the chat: start, the running timer, pause, stop. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Before
    public void setUp() {
        // Marks the intro keyed code_1 as shown. NimStore is reset before every test because each
        // test creates its own team and logs its own account in there.
        LocalPreferences.setIntroIsShown("code_1", true);
        NimStore.reset();
    }

    @Test
    public void liveStartsFromTheChatCountsAndStops() throws Exception {
        // Logs in and creates an Advanced team with this user as creator and no other members.
        // launchAs then stores the same user id, which the chat compares with the team's creator.
        Store.User me = logIn("13700005001", "主播");
        String tid = NimStore.createTeam(me.userid, "直播群", null, TeamTypeEnum.Advanced, Collections.<String>emptyList());
        Activity main = launchAs(me);
        SessionHelper.startTeamSession(main, tid);
        Activity chat = AppStart.top();
        assertTrue(chat instanceof TeamMessageActivity);
        // viewWithText returns a detached View while the label is missing, and isShown() is false
        // for such a view, so this polls until the chat has laid out the "直播" button.
        TestSupport.waitFor(() -> viewWithText(chat, "直播").isShown());

        // Starting the live opens MediaPreviewActivity, shows the start toast and sets the chat's
        // tishi flag. The broadcast is named from the nickname given at log-in, "主播" followed by
        // "的直播".
        viewWithText(chat, "直播").performClick();
        TestSupport.waitFor(() -> AppStart.top() instanceof MediaPreviewActivity);
        Activity live = AppStart.top();
        assertTrue(ShadowToast.showedToast("开始直播"));
        assertTrue(((TeamMessageActivity) chat).tishi);
        assertTrue(AppStart.describe(live).contains("主播的直播"));

        // Three seconds of main-looper time make the clock read 00:00:03 in HH:MM:SS form.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        TextView time = (TextView) live.findViewById(R.id.zhiboshijian);
        assertEquals("00:00:03", time.getText().toString());

        // The stop button leaves the preview; the chat keeps the timer in a floating view.
        live.findViewById(R.id.tingzhi).performClick();
        TestSupport.waitFor(() -> live.isFinishing());
        assertTrue(AppStart.top() == chat);
        assertTrue(((TeamMessageActivity) chat).tishi);

        // Two more seconds give 3 + 2 = 00:00:05 on the floating timer. That timer is read from
        // the chat's private mFloatView field by reflection, because the test has no other handle
        // on it.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        java.lang.reflect.Field f = TeamMessageActivity.class.getDeclaredField("mFloatView");
        f.setAccessible(true);
        assertEquals("00:00:05", ((TextView) f.get(chat)).getText().toString());

        // A tap on the floating timer reopens the preview, which goes on counting from there.
        f = TeamMessageActivity.class.getDeclaredField("mFloatLayout");
        f.setAccessible(true);
        View floating = (View) f.get(chat);
        // A DOWN and an UP at the same point (10, 10) are dispatched straight to the floating
        // layout, with no MOVE between them.
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.waitFor(() -> AppStart.top() instanceof MediaPreviewActivity);
        // One more second gives 5 + 1 = 00:00:06, so the count carries across the reopen instead
        // of restarting at zero.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(AppStart.describe(AppStart.top()).contains("00:00:06"));

        // Closing the broadcast (confirmed) stops the capture; the chat may start another one.
        Activity again = AppStart.top();
        // Clears earlier toasts so the stop toast awaited below can only come from this close.
        ShadowToast.reset();
        again.findViewById(R.id.zhibo_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // performClick returns true only when the view has a click listener, so this also fails
        // when no "确定" label is found and the detached fallback view is clicked.
        assertTrue(viewWithText(confirm.getWindow().getDecorView(), "确定").performClick());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestSupport.waitFor(() -> again.isFinishing());
        TestSupport.waitFor(() -> ShadowToast.showedToast("停止直播已完成"));
        // Once the stop has completed, the chat's tishi flag is cleared, so a new broadcast can
        // start.
        assertFalse(((TeamMessageActivity) chat).tishi);
    }

    @Test
    public void pauseStopsTheClock() throws Exception {
        // Two seconds run, then bofang is tapped. The expected 00:00:03 must still stand after
        // five more seconds, so the clock may not advance while paused.
        Activity live = openOwnLive("13700005101");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        live.findViewById(R.id.bofang).performClick();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("00:00:03", ((TextView) live.findViewById(R.id.zhiboshijian)).getText().toString());
    }

    @Test
    public void resumingWithinASecondKeepsOneTickASecond() throws Exception {
        Activity live = openOwnLive("13700005301");
        TextView time = (TextView) live.findViewById(R.id.zhiboshijian);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // before holds the clock after two seconds. Its seconds field is the text from index 6 of
        // HH:MM:SS, e.g. "00:00:02" gives 2.
        String before = time.getText().toString();
        live.findViewById(R.id.bofang).performClick();
        // The clock is paused for 500 ms and then resumed. The following 3500 ms must add exactly
        // 3 to the seconds, e.g. 2 becomes 5; a higher value means the clock ticked more than once
        // a second after the quick resume.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        live.findViewById(R.id.bofang).performClick();
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Integer.parseInt(before.substring(6)) + 3, Integer.parseInt(time.getText().toString().substring(6)));
    }

    @Test
    public void aMemberWatchesTheOwnersLiveUntilItEnds() throws Exception {
        // The owner is created straight in the server store under its lock and never drives a
        // screen. Only the member logs in through the app and opens the team chat.
        Store store = TestSupport.server().store;
        Store.User owner;
        synchronized (store) {
            owner = store.logIn(store.addUser("13700005201"));
        }
        Store.User me = logIn("13700005202", "观众");
        String tid = NimStore.createTeam(owner.userid, "直播群", null, TeamTypeEnum.Advanced, Collections.singletonList(me.userid));
        SessionHelper.startTeamSession(launchAs(me), tid);
        Activity chat = AppStart.top();

        // The owner's device opens a channel and tells the team, as LiveRelay does there.
        String url = com.ixmevik.clip.api.Api.getBASEURL(chat) + com.ixmevik.clip.api.ZhiBoApi.CREATE_Live_Channel_Method
                + "?token=" + owner.token + "&gid=" + tid + "&cname=" + java.net.URLEncoder.encode("群主的直播", "UTF-8");
        // A Scanner with the \A delimiter returns the whole response as one token. Its info object
        // carries the channel id and the rtmpPullUrl that the player must later receive.
        String answer = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        org.json.JSONObject info = new org.json.JSONObject(answer).getJSONObject("info");
        // The notice is sent from the owner's account into the team.
        NimStore.sendNotification(owner.userid, LiveRelay.liveNotice(tid, "群主开启了直播", info.getString("id")));
        // The player asks for these before it plays; the user has granted them.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE);
        // The member's chat answers the notice with a dialog. Tapping "观看" opens ZhiBoActivity
        // with the channel's pull URL as its videoPath extra.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "观看").performClick());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestSupport.waitFor(() -> AppStart.top() instanceof ZhiBoActivity);
        Activity watch = AppStart.top();
        assertEquals(info.getString("rtmpPullUrl"), watch.getIntent().getStringExtra("videoPath"));
        assertTrue(AppStart.describe(watch).contains("群主的直播"));

        // The owner's chat sends this when the broadcast stops; it closes the player.
        com.netease.nimlib.sdk.msg.model.CustomNotification over = LiveRelay.liveNotice(tid, "群主关闭了直播", info.getString("id"));
        // Only the type marker differs from the start notice: replacing the quoted "live" with
        // "liveOver" in the JSON content turns it into the end notice.
        over.setContent(over.getContent().replace("\"live\"", "\"liveOver\""));
        NimStore.sendNotification(owner.userid, over);
        // The player finishes and shows the notice's text as a toast.
        TestSupport.waitFor(() -> watch.isFinishing());
        assertTrue(ShadowToast.showedToast("群主关闭了直播"));
    }

    /** Logs in, makes a team of one and starts a live from its chat; returns the live screen. */
    private static Activity openOwnLive(String mobile) throws Exception {
        // Each caller passes its own mobile number, so each test gets its own account and team.
        Store.User me = logIn(mobile, "小主播");
        String tid = NimStore.createTeam(me.userid, "夜聊", null, TeamTypeEnum.Advanced, Collections.<String>emptyList());
        SessionHelper.startTeamSession(launchAs(me), tid);
        Activity chat = AppStart.top();
        TestSupport.waitFor(() -> viewWithText(chat, "直播").isShown());
        viewWithText(chat, "直播").performClick();
        TestSupport.waitFor(() -> AppStart.top() instanceof MediaPreviewActivity);
        return AppStart.top();
    }

    private static Activity launchAs(Store.User me) throws Exception {
        Activity main = AppStart.launch();
        // The chat compares the team's creator with this setting (the mine tab writes it).
        com.zalterix.log.utils.UtilsSharedPreferences.getInstance().putString("userid", me.userid);
        return main;
    }

    private static Store.User logIn(String mobile, String nickname) throws Exception {
        TestSupport.user(mobile, nickname);
        Store.User me = TestSupport.logIn(mobile);
        LocalPreferences.setUNickName(nickname);
        // NimStore registers the account with its nstoken, or with "none" when the server gave
        // none. The wait after the SDK login returns only once NimStore reports this account, so
        // callers can use the chat straight away.
        NimStore.registerAccount(me.userid, me.nstoken == null ? "none" : me.nstoken);
        NimStore.setUserInfo(me.userid, me.nickname, me.head_image);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.userid, me.nstoken));
        TestSupport.waitFor(() -> me.userid.equals(NimStore.account()));
        return me;
    }

    private static View viewWithText(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    @SuppressWarnings("unchecked")
    private static View viewWithText(View root, String text) {
        // findViewsWithText matches labels case-insensitively by substring, so the loop keeps only
        // a TextView whose text equals the label exactly. The cast through ArrayList<?> is needed
        // because that API takes an ArrayList<View>.
        List<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (ArrayList<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        }
        // With no match, a new View attached to no window is returned. Its isShown() is false and
        // its performClick() returns false, so callers can poll or assert without a null check.
        return new View(root.getContext());
    }
}
