/*
 * Tests the message centre end to end, from app start through the home tab's message button,
 * against an in-process server whose store is seeded or changed directly. Each test logs in a
 * fresh mobile number, seeds messages, opens the hub with messageCenter(), and follows a row into
 * its list or detail screen. Counts and texts are checked on both the hub and the main screen.
 * messageCenter() also records the main screen in a static field that later badge checks read. The
 * helpers tap and swipeAndDelete build raw touch events from a row's centre, so rows must already
 * be laid out when they are called.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import clipserver.GoodsData;
import clipserver.MessageData;
import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.home.GoodsDetailActivity;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import static com.ixmevik.clip.TestSupport.click;
import static com.ixmevik.clip.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre from the app's start: leave, order and system messages, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    @Before
    public void setUp() {
        // Marks the intro as shown so that every launch in these tests goes past it.
        LocalPreferences.setIntroIsShown("code_1", true);
    }

    @Test
    public void leaveMessagesListAndSwipeToDelete() throws Exception {
        Store.User user = TestSupport.logIn("13700000001");
        GoodsData.Goods lamp = new GoodsData.Goods();
        lamp.user_id = user.userid;
        lamp.goods_name = "旧台灯";
        // Adding the goods through the store gives lamp its goods_id, which the comment request
        // below refers to.
        TestSupport.server().store.area(GoodsData.class).add(TestSupport.server().store, lamp);
        Store.User buyer = TestSupport.logIn("13700000002");
        buyer.nickname = "小王";
        // The buyer leaves a message on the goods; its owner gets it.
        post("/App/Shop/send_comment", buyer.token, "goodsid", lamp.goods_id, "content", "台灯还在吗?");
        // Logging in with the owner's number again makes the owner the current user before the hub
        // is opened.
        TestSupport.logIn("13700000001");

        Activity hub = messageCenter();
        TestSupport.waitFor(() -> AppStart.describe(hub).contains("台灯还在吗?"));
        assertEquals("1", text(hub, R.id.leaveMsgCount));
        // The home badge adds the kinds up: this message and the server's notice.
        TestSupport.waitFor(() -> text(main, R.id.msgAllCount).equals("2"));
        Activity leave = click(hub.findViewById(R.id.leaveMsgRoot));
        EasyRecyclerView list = (EasyRecyclerView) leave.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> AppStart.describe(leave).contains("小王"));
        assertTrue(AppStart.describe(leave).contains("台灯还在吗?"));
        // A row opens its goods.
        tap(list.getRecyclerView(), 0);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("旧台灯", ((GoodsListResponse.GoodsBean) goods.getSerializableExtra("GoodsBean")).goods_name);

        // Deleting through the swipe menu removes the message both on screen and in the store, as
        // the next three checks confirm.
        swipeAndDelete(list.getRecyclerView(), 0);
        TestSupport.waitForToast("删除消息成功");
        TestSupport.waitFor(() -> list.getEmptyView().isShown());
        assertTrue(messages().of(user.userid, MessageData.LEAVE).isEmpty());

        // Back on the hub, the count is gone.
        leave.finish();
        // Brings the hub back to the top after the leave list finishes, so its refreshed texts can
        // be awaited.
        AppStart.top();
        TestSupport.waitFor(() -> text(hub, R.id.leaveMsgLastInfo).equals("暂无消息"));
        assertFalse(hub.findViewById(R.id.leaveMsgCount).isShown());
    }

    @Test
    public void orderMessagesOpenTheOrder() throws Exception {
        Store.User user = TestSupport.logIn("13700000003");
        // Arguments are user id, order id, goods name, an empty field and the status line. The
        // order id is what the opened web page's url must carry.
        messages().addOrder(user.userid, "5012", "旧吉他", "", "买家已付款");
        Activity order = click(messageCenter().findViewById(R.id.orderMsgRoot));
        TestSupport.waitFor(() -> AppStart.describe(order).contains("买家已付款"));
        assertTrue(AppStart.describe(order).contains("旧吉他"));
        tap(((EasyRecyclerView) order.findViewById(R.id.recyclerView)).getRecyclerView(), 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("orderid=5012"));
    }

    @Test
    public void systemMessageOpensItsDetailAndReadingDropsTheCounts() throws Exception {
        Store.User user = TestSupport.logIn("13700000004");
        messages().addSystem(user.userid, "实名认证已通过", "您的实名认证已审核通过。");
        messages().addOrder(user.userid, "5013", "旧书", "", "买家已付款");
        Activity hub = messageCenter();
        // The system count of 2 is the added notice plus the notice every user gets. The home
        // badge of 3 adds the one unread order message: 2 + 1.
        TestSupport.waitFor(() -> text(hub, R.id.systemMsgCount).equals("2") && text(main, R.id.msgAllCount).equals("3"));
        Activity system = click(hub.findViewById(R.id.systemMsgRoot));
        // The server's notice reaches every user, the newest first.
        TestSupport.waitFor(() -> AppStart.describe(system).contains("实名认证已通过"));
        assertTrue(AppStart.describe(system).contains("欢迎使用"));
        tap(((EasyRecyclerView) system.findViewById(R.id.recyclerView)).getRecyclerView(), 0);
        Activity detail = AppStart.top();
        assertTrue(detail instanceof MessageSystemDetailActivity);
        assertTrue(AppStart.describe(detail).contains("您的实名认证已审核通过。"));
        // Back on the hub, the list read leaves only the unread order message counted.
        detail.finish();
        // Finishes the system list, leaving the hub on top for the following wait.
        AppStart.top().finish();
        TestSupport.waitFor(() -> AppStart.top() == hub && !hub.findViewById(R.id.systemMsgCount).isShown());
        // Once the system list is read, its 2 drop out, and the badge falls from 3 to the order
        // message's 1.
        TestSupport.waitFor(() -> text(main, R.id.msgAllCount).equals("1"));
        assertEquals("1", text(hub, R.id.orderMsgCount));
    }

    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        TestSupport.logIn("13700000005");
        Activity order = click(messageCenter().findViewById(R.id.orderMsgRoot));
        EasyRecyclerView list = (EasyRecyclerView) order.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getEmptyView().isShown());
        assertTrue(AppStart.describe(order).contains("暂无数据"));
    }

    @Test
    public void chatRowsOpenTheChatLists() throws Exception {
        TestSupport.logIn("13700000008");
        Activity hub = messageCenter();
        assertTrue(click(hub.findViewById(R.id.groupChatRoot)) instanceof YunXinSessionGroupListActivity);
        AppStart.top().finish();
        // The recent-chat row is clicked on whatever is on top after the group list finishes,
        // which is expected to be the hub again.
        assertTrue(click(AppStart.top().findViewById(R.id.recentChatRoot)) instanceof YunXinSessionListActivity);
    }

    @Test
    public void deleteRemovesOnlyTheCallersMessage() throws Exception {
        Store.User owner = TestSupport.logIn("13700000006");
        MessageData.Message m = messages().addOrder(owner.userid, "1", "书", "", "已发货");
        Store.User other = TestSupport.logIn("13700000007");
        // delete returns whether a message was removed. Another user's id removes nothing, and a
        // second delete by the owner finds nothing left.
        assertFalse(messages().delete(other.userid, m.id));
        assertTrue(messages().delete(owner.userid, m.id));
        assertFalse(messages().delete(owner.userid, m.id));
    }

    /**
     * Posts an urlencoded form with the token first and then the key/value pairs from params.
     * Values are encoded as UTF-8 but keys are not. The loop needs i + 1 < length, so an odd last
     * key is dropped: {"a","b","c"} sends "token=T&a=b". Any status other than 200 fails the test.
     */
    private static void post(String path, String token, String... params) throws Exception {
        StringBuilder body = new StringBuilder("token=" + token);
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app-server.example" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        // Opening and closing the response stream makes sure the request is read through before
        // the test goes on.
        c.getInputStream().close();
    }

    private static MessageData messages() throws Exception {
        return TestSupport.server().store.area(MessageData.class);
    }

    /**
     * Set by each messageCenter() call. Lambdas read it, so it must be assigned before any wait
     * that checks msgAllCount.
     */
    private static Activity main;

    /** The app's start, then the home tab's message button. */
    private static Activity messageCenter() throws Exception {
        main = AppStart.launch();
        Activity hub = click(main.findViewById(R.id.actionbar_right_allmsg));
        assertTrue(hub instanceof MessageCenterActivity);
        return hub;
    }

    /**
     * Returns the row's midpoint in list coordinates, for example left 0, width 720, top 100,
     * height 200 gives (360, 200). The row must be laid out, since findViewByPosition gives no
     * view for an unshown position.
     */
    private static float[] center(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return new float[]{row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f};
    }

    private static void touch(RecyclerView list, int action, float x, float y, long down) {
        // All events of one gesture share the down time, while the event time is the current
        // uptime. The event is recycled once the list has handled it.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger tap on a row. */
    private static void tap(RecyclerView list, int position) {
        float[] c = center(list, position);
        long down = SystemClock.uptimeMillis();
        // Down and up at the same point, with no move between them, so the list sees a click
        // rather than a drag.
        touch(list, MotionEvent.ACTION_DOWN, c[0], c[1], down);
        touch(list, MotionEvent.ACTION_UP, c[0], c[1], down);
    }

    /** Drags a row to the left, taps the delete option it uncovers and confirms. */
    private static void swipeAndDelete(RecyclerView list, int position) throws Exception {
        View row = list.getLayoutManager().findViewByPosition(position);
        float[] c = center(list, position);
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, c[0], c[1], down);
        // Moves left in 20-pixel steps up to half the row width. A 720-wide row gets 18 moves,
        // from 20 to 360, and then an up at 360.
        for (int dx = 20; dx <= row.getWidth() / 2; dx += 20) {
            touch(list, MotionEvent.ACTION_MOVE, c[0] - dx, c[1], down);
        }
        touch(list, MotionEvent.ACTION_UP, c[0] - row.getWidth() / 2f, c[1], down);
        // Runs main-looper work due in the next 500 ms so that the row can finish settling before
        // the delete view is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View delete = row.findViewById(R.id.delete);
        // The delete view's centre is taken from its own left and width, offset by the row's left
        // in the list, and tapped at the row's vertical centre.
        float x = row.getLeft() + delete.getLeft() + delete.getWidth() / 2f;
        down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, c[1], down);
        touch(list, MotionEvent.ACTION_UP, x, c[1], down);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认删除?", shadowOf(dialog).getMessage().toString());
        // The confirmation dialog must show the expected question before its positive button sends
        // the delete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
