/*
 * Drives group and one-to-one chat end to end through the app and the IM store NimStore, which
 * setUp resets before each test. Users are made on the server with user(), and logIn() logs the
 * device in, then registers and signs in the same user on the IM side, waiting until NimStore
 * reports that account. Tests either walk the screens from the app's start through myGroups(), or
 * open a screen directly with open(), then check both screen text and IM data: team creator and
 * type, recent chats and their last messages, read through the asynchronous query in lastMessage.
 */
package com.ixmevik.clip.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.ModifyInfoActivity;
import com.ixmevik.clip.activity.messageCenter.YunXinSessionGroupListActivity;
import com.ixmevik.clip.activity.messageCenter.YunXinSessionListActivity;
import com.ixmevik.clip.constant.LocalPreferences;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.standin.NimStore;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ixmevik.clip.TestSupport.click;
import static com.ixmevik.clip.TestSupport.row;
import static com.ixmevik.clip.TestSupport.toast;
import static com.ixmevik.clip.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Group chat from the app's start: create a group, add members, chat, my groups, recent chats. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    @Before
    public void setUp() {
        LocalPreferences.setIntroIsShown("code_1", true);
        // Resets the IM store before each test, so the single team found below belongs to this
        // test.
        NimStore.reset();
    }

    @Test
    public void createGroupAddMemberAndChat() throws Exception {
        // Both friends exist on the server before the log-in; the picker lists them.
        Store.User friend = user("13700000002", "小乙");
        user("13700000003", "小丙");
        // Logged in last, so the group is created as this user.
        Store.User me = logIn("13700000001", "小甲");
        Activity list = myGroups();

        Activity add = click(list.findViewById(R.id.actionbar_add));
        assertTrue(add instanceof AddGroupActivity);
        // The form is the fragment in the screen's content view; its fields are read directly.
        AddGroupActivityFragment form = (AddGroupActivityFragment) ((AddGroupActivity) add).getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The ordinary group choice is checked once the form loads.
        TestSupport.waitFor(() -> form.mOrdinaryGroup.isChecked());
        // toast taps the view and returns the answer; saving without a nickname is refused.
        assertEquals("请填写群昵称后填写", toast(add.findViewById(R.id.actionbar_save)));

        Activity name = click(add.findViewById(R.id.nickNameRoot));
        assertTrue(name instanceof ModifyInfoActivity);
        TestSupport.type(name, R.id.valueET, "周末钓鱼群");
        // Saving the name returns to the same add screen, and the form then shows the name.
        assertSame(add, click(name.findViewById(R.id.actionbar_save)));
        assertEquals("周末钓鱼群", form.mNickNameTV.getText().toString());
        add.findViewById(R.id.actionbar_save).performClick();
        // Saving creates the group and finishes the add screen, leaving the member picker on top.
        TestSupport.waitFor(() -> add.isFinishing());
        Activity pick = AppStart.top();
        assertTrue(pick instanceof GetAddUserActivity);
        EasyRecyclerView users = (EasyRecyclerView) pick.findViewById(R.id.recyclerView);
        // More than one user is listed before filtering.
        TestSupport.waitFor(() -> count(users) > 1);
        ((TextView) pick.findViewById(R.id.friend_find)).setText("小乙");
        // Typing in the search box narrows the list to 小乙 alone.
        TestSupport.waitFor(() -> count(users) == 1 && AppStart.describe(pick).contains("小乙"));
        // The result has no next page: the footer says so, and 小丙 (after 小乙 by id) is not appended.
        TestSupport.waitFor(() -> TestSupport.find(row(users.getRecyclerView(), count(users), 2400), "没有更多了") != null);
        // Still one row once the footer has loaded, so no next page was appended.
        assertEquals(1, count(users));
        // Only this test's team exists after the reset, so the first team is the one just made.
        String tid = NIMClient.getService(com.netease.nimlib.sdk.team.TeamService.class).queryTeamListBlock().get(0).getId();
        assertEquals(me.userid, NimStore.team(tid).getCreator());
        assertEquals(TeamTypeEnum.Normal, NimStore.team(tid).getType());

        // Saving with nobody checked is refused.
        assertEquals("请先选择一位然后添加吧", toast(pick.findViewById(R.id.actionbar_save)));
        // Checks 小乙's row, found by user id rather than by position.
        row(users.getRecyclerView(), indexOf(users, friend.userid), 2400).performClick();
        pick.findViewById(R.id.actionbar_save).performClick();
        TestSupport.waitFor(() -> pick.isFinishing());
        Activity chat = AppStart.top();
        assertTrue(chat instanceof TeamMessageActivity);
        // The title counts the creator and 小乙: two members.
        TestSupport.waitFor(() -> AppStart.describe(chat).contains("周末钓鱼群(2人)"));

        ((TextView) chat.findViewById(R.id.editTextMessage)).setText("周六早上八点集合");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        TestSupport.waitFor(() -> AppStart.describe(chat).contains("周六早上八点集合"));
        // The sent text is the team's last message in recent chats, so it reached the IM store.
        assertEquals("周六早上八点集合", lastMessage(tid));

        Activity detail = click(viewWithText(chat, "群资料"));
        assertTrue(detail instanceof GroupDetailActivity);
        detail.finish();
        chat.finish();
        // Closing the detail and the chat leaves the group list on top.
        Activity back = AppStart.top();
        assertTrue(back instanceof GroupListActivity);
        TestSupport.waitFor(() -> AppStart.describe(back).contains("周末钓鱼群"));
        EasyRecyclerView groups = (EasyRecyclerView) back.findViewById(R.id.recyclerView);
        // The first row opens the team's chat.
        assertTrue(click(row(groups.getRecyclerView(), 0, 2400)) instanceof TeamMessageActivity);
    }

    @Test
    public void officialUserSeesHighRankGroupWithoutTappingRedPacket() throws Exception {
        // Marks the profile official right after log-in, before any screen loads it.
        logIn("13700004001", "官方").profile.put("isOfficial", "1");
        Activity add = click(myGroups().findViewById(R.id.actionbar_add));
        TestSupport.waitFor(() -> ((android.widget.RadioButton) add.findViewById(R.id.ordinaryGroup)).isChecked());
        // For an official user the high-rank group option is enabled.
        assertTrue(TestSupport.find(add, "高级群").isEnabled());
    }

    @Test
    public void pickingIsLimitedToTen() throws Exception {
        // Eleven users, with a two-digit suffix from 00 to 10 so each mobile is distinct.
        for (int i = 0; i < 11; i++) user(String.format("137000010%02d", i), "友" + i);
        logIn("13700001999", "组长");
        // Creates the team directly in the IM store and passes its id as groupid, skipping the add
        // screen.
        String tid = NimStore.createTeam(LocalPreferences.getUID(), "十人组", null, TeamTypeEnum.Normal, Collections.<String>emptyList());
        Activity pick = open(AppStart.launch(), new Intent().putExtra("groupid", tid), GetAddUserActivity.class);
        EasyRecyclerView users = (EasyRecyclerView) pick.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(users) >= 11);
        // Checks rows 0 to 9, reaching the cap of ten.
        for (int i = 0; i < 10; i++) row(users.getRecyclerView(), i, 2400).performClick();
        assertEquals("达到单次选择上限", toast(row(users.getRecyclerView(), 10, 2400)));
        // Unchecking row 0 frees one slot, so row 10 is then accepted: 10 minus 1 plus 1 leaves 10
        // checked.
        row(users.getRecyclerView(), 0, 2400).performClick();
        row(users.getRecyclerView(), 10, 2400).performClick();
        assertEquals(10, ((GetAddUserActivityFragment) ((GetAddUserActivity) pick).getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getCheckedAddUserIDList().size());
    }

    @Test
    public void recentChatsListTeamAndOneToOneSessions() throws Exception {
        Store.User friend = user("13700002002", "阿丙");
        // The friend's IM account must exist before messages are sent from it.
        im(friend);
        Store.User me = logIn("13700002001", "阿丁");
        // The friend creates the team with this user as member, then sends to the team and to this
        // user, giving one team chat and one one-to-one chat.
        String tid = NimStore.createTeam(friend.userid, "读书会", null, TeamTypeEnum.Normal, Collections.singletonList(me.userid));
        NimStore.sendMessage(friend.userid, MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "今晚读第三章"));
        NimStore.sendMessage(friend.userid, MessageBuilder.createTextMessage(me.userid, SessionTypeEnum.P2P, "书带了吗"));
        Activity main = AppStart.launch();

        Activity teams = open(main, YunXinSessionGroupListActivity.class);
        TestSupport.waitFor(() -> AppStart.describe(teams).contains("读书会") && AppStart.describe(teams).contains("今晚读第三章"));
        assertTrue(click(teams.findViewById(R.id.actionbar_add)) instanceof AddGroupActivity);
        // Closes the add screen, then the team list, before opening the one-to-one list.
        AppStart.top().finish();
        AppStart.top().finish();

        Activity p2p = open(AppStart.top(), YunXinSessionListActivity.class);
        TestSupport.waitFor(() -> AppStart.describe(p2p).contains("阿丙") && AppStart.describe(p2p).contains("书带了吗"));
        ListView rows = (ListView) p2p.findViewById(R.id.recent_list);
        // Clicks row 0 with a view made by the list's own adapter.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Activity chat = AppStart.top();
        assertTrue(chat instanceof P2PMessageActivity);
        TestSupport.waitFor(() -> AppStart.describe(chat).contains("书带了吗"));
    }

    @Test
    public void chatWithSellerStartsWithTheGoodsLink() throws Exception {
        Store.User seller = user("13700003002", "卖家");
        im(seller);
        logIn("13700003001", "买家");
        Activity main = AppStart.launch();
        // Opens the chat with the seller carrying the goods link.
        SessionHelper.startP2PSession(main, seller.userid, "http://www.swapsite.example/goods/7");
        Activity chat = AppStart.top();
        assertTrue(chat instanceof P2PMessageActivity);
        // Sending with nothing typed still sends a message, and that message is the link.
        chat.findViewById(R.id.buttonSendMessage).performClick();
        TestSupport.waitFor(() -> AppStart.describe(chat).contains("http://www.swapsite.example/goods/7"));
        assertEquals("http://www.swapsite.example/goods/7", lastMessage(seller.userid));
    }

    /** The text of the last message with this contact in the logged-in user's recent chats. */
    private static String lastMessage(String contactId) throws Exception {
        // Filled by the callback; the wait below ends once any recent contacts arrive, so with
        // none it never ends.
        List<RecentContact> found = new ArrayList<>();
        NimStore.MSG.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                found.addAll(result);
            }
        });
        TestSupport.waitFor(() -> !found.isEmpty());
        for (RecentContact recent : found) {
            // Content of the first recent contact with this id; null when none matches.
            if (recent.getContactId().equals(contactId)) return recent.getContent();
        }
        return null;
    }

    /** Logs in on the device, and in the IM replacement as the app's log-in does. */
    private static Store.User logIn(String mobile, String nickname) throws Exception {
        // Makes the server user first, then logs the device in as them.
        user(mobile, nickname);
        Store.User me = TestSupport.logIn(mobile);
        im(me);
        // Signs in on the IM side with the user's nstoken, then waits until the IM store reports
        // this account.
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.userid, me.nstoken));
        TestSupport.waitFor(() -> me.userid.equals(NimStore.account()));
        return me;
    }

    /** The user's IM account, as the server makes it at log-in. */
    private static void im(Store.User user) {
        // A null nstoken is registered as "none".
        NimStore.registerAccount(user.userid, user.nstoken == null ? "none" : user.nstoken);
        // Nickname and head image are what chat screens show, such as 阿丙 in recent chats.
        NimStore.setUserInfo(user.userid, user.nickname, user.head_image);
    }

    /** The app's start, then the home tab's message button and the hub's 我的群组 row. */
    private static Activity myGroups() throws Exception {
        // click returns the screen each tap opened.
        Activity hub = click(AppStart.launch().findViewById(R.id.actionbar_right_allmsg));
        Activity list = click(hub.findViewById(R.id.myGroupsRoot));
        assertTrue(list instanceof GroupListActivity);
        return list;
    }

    private static Activity open(Activity from, Class<? extends Activity> type) throws Exception {
        return open(from, new Intent(), type);
    }

    private static Activity open(Activity from, Intent intent, Class<? extends Activity> type) throws Exception {
        // setClass keeps the intent's extras, such as groupid; the new screen is returned as the
        // top activity.
        from.startActivity(intent.setClass(from, type));
        return AppStart.top();
    }

    private static int count(EasyRecyclerView list) {
        // Counts data items only, not the footer, so it is the number of listed users.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) list.getRecyclerView().getAdapter()).getCount();
    }

    private static int indexOf(EasyRecyclerView list, String userid) {
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter adapter = (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) list.getRecyclerView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are picker beans; matches by user_id and returns the data position.
            if (userid.equals(((com.ixmevik.clip.bean.GroupAddUserResponse.GroupAddUserBean) adapter.getItem(i)).user_id)) return i;
        }
        throw new AssertionError("not listed: " + userid);
    }

    private static View viewWithText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // found is an ArrayList underneath, so the wildcard double cast lets it pass as
        // ArrayList<View>; get(0) throws when no view has the text.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (ArrayList<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
