/*
 * Tests the mine tab and the screens reached from it, with a newly logged-in user per test whose
 * server record is edited directly. mineTab() launches the app, selects the tab and waits until
 * the user's invite code is shown. mine() then looks up views inside the tab's fragment only.
 * Tests check the result on the screen, through toasts, in the server's user record, and in local
 * preferences. The looper is drained after each test so leftover posted work does not affect the
 * next one.
 */
package com.ixmevik.clip.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.ModifyInfoActivity;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.activity.publish.PublishTest;
import com.ixmevik.clip.constant.LocalPreferences;
import com.zalterix.log.utils.UtilsSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static com.ixmevik.clip.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        LocalPreferences.setIntroIsShown("code_1", true);
        // (int)(Math.random() * 900) ranges from 0 to 899, so the number ends in 100 to 999 and
        // tests mostly log in different users.
        user = TestSupport.logIn("13800000" + (100 + (int) (Math.random() * 900)));
        // The nickname is set on the server's record before the tab loads, so the tab can show it.
        user.nickname = "小明";
    }

    /** Lets ButterKnife's click debouncing settle, so the next test's first tap counts. */
    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Starts the app and opens the mine tab; returns the main screen once the info is shown. */
    private Activity mineTab() throws Exception {
        final Activity main = AppStart.launch();
        main.findViewById(R.id.radio_5_text).performClick();
        // The tab has loaded the user's info once the invite code text appears. Later checks on
        // names or tokens rely on this wait.
        TestSupport.waitFor(() -> AppStart.describe(main).contains("我的邀请码" + user.invitecode));
        return main;
    }

    /** A view of the mine tab (other tabs use some of the same ids). */
    private static android.view.View mine(Activity main, int id) {
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ixmevik.clip.activity.main.MineFragmentNew) return f.getView().findViewById(id);
        }
        // Reached when no MineFragmentNew is among the main screen's fragments, such as before the
        // tab was opened.
        throw new AssertionError("no mine tab");
    }

    @Test
    public void overviewShowsTheUsersInfoAndOpensRows() throws Exception {
        Activity main = mineTab();
        assertTrue(AppStart.describe(main).contains("小明"));
        mine(main, R.id.mine_published).performClick();
        Intent web = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("com.ixmevik.clip.activity.common.WebViewActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("token=" + user.token));
    }

    @Test
    public void inviteCodeLinksFriendsAndStoresTheNewToken() throws Exception {
        Store.User friend = TestSupport.server().store.addUser("13900000" + (100 + (int) (Math.random() * 900)));
        friend.nickname = "小红";
        Activity main = mineTab();
        String oldToken = LocalPreferences.getToken();
        EditText code = (EditText) mine(main, R.id.firend_code);

        mine(main, R.id.code_ok).performClick();
        // Four attempts: empty, the user's own code, an unknown code and the friend's code. Each
        // attempt must give its own toast.
        waitForToast("请填写邀请码");
        code.setText(user.invitecode);
        mine(main, R.id.code_ok).performClick();
        waitForToast("不能填写自己的邀请码");
        code.setText("NOSUCH");
        mine(main, R.id.code_ok).performClick();
        waitForToast("邀请码不存在");

        code.setText(friend.invitecode);
        mine(main, R.id.code_ok).performClick();
        waitForToast("设置邀请码成功");
        assertEquals(friend.invitecode, user.linkcode);
        // A successful link issues a new token. The one stored locally must equal the server's and
        // differ from the one before.
        assertEquals(user.token, LocalPreferences.getToken());
        assertFalse(oldToken.equals(LocalPreferences.getToken()));
        assertTrue(AppStart.describe(main).contains("好友的邀请码" + friend.invitecode));

        // Both are now in each other's friends list.
        mine(main, R.id.mine_friends_all).performClick();
        Activity friends = AppStart.top();
        assertTrue(friends instanceof MyFriendsActivity);
        TestSupport.waitFor(() -> AppStart.describe(friends).contains("小红"));
    }

    @Test
    public void myFriendsWithoutFriendsSaysSo() throws Exception {
        Activity main = mineTab();
        mine(main, R.id.mine_friends_all).performClick();
        Activity friends = AppStart.top();
        TestSupport.waitFor(() -> AppStart.describe(friends).contains("暂无好友"));
    }

    @Test
    public void qrCodeScreenShowsTheServedImageOfTheInviteCode() throws Exception {
        Activity main = mineTab();
        mine(main, R.id.actionbar_qrcode).performClick();
        TestSupport.waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        Activity qr = AppStart.top();
        assertTrue(qr instanceof MineQRCodeActivity);
        assertTrue(AppStart.describe(qr).contains("小明"));
        String url = qr.getIntent().getStringExtra("code");
        // The screen gets the image url in its "code" extra, and the url names the invite code's
        // PNG.
        assertTrue(url, url.endsWith(user.invitecode + ".png"));
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // A PNG file starts with one byte and then the letters PNG, so bytes 1 to 3 of the
            // served image are compared.
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
    }

    @Test
    public void joinInAsksForPaymentAndTheUnpaidAnswerIsShown() throws Exception {
        Activity main = mineTab();
        mine(main, R.id.joinin).performClick();
        Activity join = AppStart.top();
        assertTrue(join instanceof JoinInActivity);
        TestSupport.waitFor(() -> AppStart.describe(join).contains("普通代理"));
        join.findViewById(R.id.joininNow).performClick();
        waitForToast("支付失败");
    }

    @Test
    public void settingsCheckUpdateClearCacheAndLogOut() throws Exception {
        // The server profile flag is set before the tab loads, and the wait below confirms that
        // the app copied it into shared preferences.
        user.profile.put("isOfficial", "1");
        Activity main = mineTab();
        TestSupport.waitFor(() -> UtilsSharedPreferences.getInstance().getInt("isOfficial", 0) == 1);
        mine(main, R.id.actionbar_rightaction).performClick();
        Activity settings = AppStart.top();
        assertTrue(settings instanceof SettingActivity);

        settings.findViewById(R.id.checkUpgrade).performClick();
        waitForToast("暂无新版本！");
        settings.findViewById(R.id.clear_cache).performClick();
        waitForToast("已清理缓存");

        settings.findViewById(R.id.logout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Logging out finishes the main screen, opens login, clears the logged-in state and resets
        // the copied isOfficial flag to 0.
        assertTrue(main.isFinishing());
        assertTrue(AppStart.top() instanceof LoginActivity);
        assertFalse(LocalPreferences.checkIsLogin(settings));
        assertEquals(0, UtilsSharedPreferences.getInstance().getInt("isOfficial", 0));
    }

    @Test
    public void headPhotoIsPickedCroppedAndUploaded() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400 by 300 PNG in the cache dir becomes the one picture the picker can offer.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PublishTest.Pictures.paths.clear();
        PublishTest.Pictures.paths.add(photo.getPath());
        // The picture provider is registered under the "media" authority with only this path, so
        // the picker lists a single photo.
        Robolectric.buildContentProvider(PublishTest.Pictures.class).create("media");
        Activity main = mineTab();
        mine(main, R.id.actionbar_rightaction).performClick();
        AppStart.top().findViewById(R.id.personal_info).performClick();
        final Activity info = AppStart.top();
        TestSupport.waitFor(() -> AppStart.describe(info).contains(user.mobile));

        // The picker's photo goes to the device's crop, 240 square, and is uploaded as the head.
        info.findViewById(R.id.avatarRoot).performClick();
        Activity picker = AppStart.top();
        ((ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).performItemClick(null, 0, 0);
        TestSupport.tap(TestSupport.find(picker, "完成"));
        // After cropping and the done button, the picker is gone and the info screen is on top
        // again.
        assertEquals(info, AppStart.top());
        TestSupport.waitFor(() -> user.head_image.contains("/Uploads/headimage_"));
        try (InputStream in = new URL(user.head_image).openStream()) {
            Bitmap head = BitmapFactory.decodeStream(in);
            // Whatever the 400 by 300 source, the uploaded head is read back at 240 by 240.
            assertEquals(240, head.getWidth());
            assertEquals(240, head.getHeight());
        }
    }

    @Test
    public void personalInfoChangesTheNicknameAndRequestsRealNameAuth() throws Exception {
        Activity main = mineTab();
        mine(main, R.id.actionbar_rightaction).performClick();
        AppStart.top().findViewById(R.id.personal_info).performClick();
        final Activity info = AppStart.top();
        assertTrue(info instanceof PersonalInfoActivity);
        TestSupport.waitFor(() -> AppStart.describe(info).contains(user.mobile));

        // The nickname screen refuses an empty name; the name given reaches the fragment and
        // the server.
        info.findViewById(R.id.nickNameRoot).performClick();
        // The request code is captured before the edit screen finishes, so the result can be
        // delivered under the same code.
        int asked = shadowOf(info).peekNextStartedActivityForResult().requestCode;
        Activity modify = AppStart.top();
        assertTrue(modify instanceof ModifyInfoActivity);
        modify.findViewById(R.id.actionbar_save).performClick();
        waitForToast("请先填写内容");
        ((EditText) modify.findViewById(R.id.valueET)).setText("大明");
        modify.findViewById(R.id.actionbar_save).performClick();
        // A non-empty name makes save finish the edit screen with a result.
        assertTrue(modify.isFinishing());
        // The result goes back to the screen that asked for it, as Android would return it.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(info, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, asked),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, shadowOf(modify).getResultCode()),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(modify).getResultIntent()));
        AppStart.top();
        // The server record shows the new name once the info screen has sent it.
        TestSupport.waitFor(() -> "大明".equals(user.nickname));

        // Real-name request: the fields are checked, then the request waits for review.
        ((EditText) info.findViewById(R.id.name)).setText("王大明");
        info.findViewById(R.id.submitAuthInfo).performClick();
        // With only the name filled in, the ID number is the first missing field reported.
        waitForToast("请填写身份证号码");
        ((EditText) info.findViewById(R.id.idcard)).setText("11010519491231002X");
        ((EditText) info.findViewById(R.id.bankno_alipay_account)).setText("daming@example.com");
        info.findViewById(R.id.submitAuthInfo).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm dialog the button text changes to the pending state, and the server
        // keeps the entered true name.
        TestSupport.waitFor(() -> "待认证".equals(((android.widget.Button) info.findViewById(R.id.submitAuthInfo)).getText().toString()));
        assertEquals("王大明", user.profile.get("truename"));
    }
}
