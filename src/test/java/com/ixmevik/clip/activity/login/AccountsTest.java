/*
 * Robolectric tests of log-in, registration and profile completion, each starting from AppStart.
 * Users are created straight in the store of TestSupport.server(). askCode types the phone number,
 * taps the code button, waits for the "sent" toast, then reads the code the store saved under
 * "type:mobile", and the test types it back in. A log-in is judged three ways: the store's user
 * record, LocalPreferences (token, user id, logged-in flag) and the IM account that NimStore
 * reports. The local tap takes a view id, clicks that view and returns the activity on top
 * afterwards, so a test can follow where a click leads.
 */
package com.ixmevik.clip.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.AreaChooseActivity;
import com.ixmevik.clip.activity.common.ModifyInfoActivity;
import com.ixmevik.clip.activity.common.ModifySexActivity;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.activity.register.BasicSettingActivity;
import com.ixmevik.clip.activity.register.RegisterActivity;
import com.ixmevik.clip.constant.LocalPreferences;
import com.netease.nimlib.sdk.standin.NimStore;

import com.zalterix.log.utils.UtilsSharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ixmevik.clip.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The account screens, from the app's start: log in, register, the first profile, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /** The main screen, then the log-in screen as a screen that needs a user opens it. */
    private static Activity openLogin() throws Exception {
        // The intro flag is set before launch, as the home-tab test in this class also does.
        LocalPreferences.setIntroIsShown("code_1", true);
        Activity main = AppStart.launch();
        // Starts the log-in screen directly from the main screen.
        main.startActivity(new Intent(main, LoginActivity.class));
        Activity login = AppStart.top();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** A user the server knows, with a completed profile, not logged in on this device. */
    private static Store.User registered(String mobile) throws Exception {
        Store store = TestSupport.server().store;
        synchronized (store) {
            Store.User user = store.addUser(mobile);
            // With haveinfo set, log-in goes straight to the main screen.
            // firstLogInCompletesTheProfile leaves it unset, and log-in then leads to the basic
            // profile screen.
            user.haveinfo = true;
            return user;
        }
    }

    private static Activity tap(Activity activity, int id) throws Exception {
        // performClick runs the view's click listener, and the activity on top afterwards is what
        // the test checks.
        activity.findViewById(id).performClick();
        return AppStart.top();
    }

    /** Asks for a code on the screen and returns the one the server sent to the phone. */
    private static String askCode(Activity activity, String type, String mobile) throws Exception {
        Store store = TestSupport.server().store;
        type(activity, R.id.phoneNoET, mobile);
        tap(activity, R.id.getVerCodeTV);
        TestSupport.waitForToast("验证码已发送");
        synchronized (store) {
            // The key joins type and mobile with a colon, for example "login:" followed by the
            // number. It is read under the store's lock.
            return store.mobileCodes.get(type + ":" + mobile);
        }
    }

    private static Activity waitForToast(String text) throws Exception {
        TestSupport.waitForToast(text);
        return AppStart.top();
    }

    @Test
    public void logInWithSmsCodeLogsInToImAndOpensMainScreen() throws Exception {
        Store.User user = registered("13900000001");
        Activity login = openLogin();
        String code = askCode(login, "login", user.mobile);
        type(login, R.id.verCodeET, code);
        tap(login, R.id.loginBtn);
        // The IM account matching the user id marks the whole log-in as finished; only then are
        // the screen and the stored preferences checked.
        TestSupport.waitFor(() -> NimStore.account() != null && NimStore.account().equals(user.userid));
        assertTrue(AppStart.top() instanceof MainActivity);
        assertEquals(user.token, LocalPreferences.getToken());
        assertEquals(user.userid, LocalPreferences.getUID());
        assertTrue(LocalPreferences.checkIsLogin(login));
    }

    @Test
    public void homeTabMessagesAskForLogInThenBackToMainScreen() throws Exception {
        Store.User user = registered("13900000006");
        // The flag is set on the server profile; after log-in it must show up in shared
        // preferences as isOfficial 1.
        user.profile.put("isOfficial", "1");
        LocalPreferences.setIntroIsShown("code_1", true);
        Activity main = AppStart.launch();
        // With no one logged in, the messages icon on the main screen opens the log-in screen.
        Activity login = tap(main, R.id.actionbar_right_allmsg);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.verCodeET, askCode(login, "login", user.mobile));
        tap(login, R.id.loginBtn);
        TestSupport.waitFor(() -> AppStart.top() instanceof MainActivity);
        assertTrue(LocalPreferences.checkIsLogin(login));
        // The one main screen comes forward; Back from it leaves the app.
        assertSame(main, AppStart.top());
        assertTrue(login.isDestroyed());
        TestSupport.waitFor(() -> UtilsSharedPreferences.getInstance().getInt("isOfficial", 0) == 1);
        // The log-in screen has been destroyed and the main screen is the only one left, so Back
        // from it leaves nothing on top.
        main.onBackPressed();
        assertNull(AppStart.top());
        assertTrue(main.isDestroyed());
    }

    @Test
    public void wrongCodeAndEmptyPhoneAreRefused() throws Exception {
        Store.User user = registered("13900000002");
        Activity login = openLogin();
        // No phone number has been typed, so the code is refused at once with a toast.
        tap(login, R.id.getVerCodeTV);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());

        String code = askCode(login, "login", user.mobile);
        // Types whichever of two fixed codes differs from the real one, so the code is always
        // wrong.
        type(login, R.id.verCodeET, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.loginBtn);
        assertTrue(waitForToast("验证码错误") instanceof LoginActivity);
        // The failed attempt leaves the server user with no token.
        assertNull(user.token);

        // An empty code is refused on the device with its own toast.
        type(login, R.id.verCodeET, "");
        tap(login, R.id.loginBtn);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenBasicProfileGivesTokensAndImLogIn() throws Exception {
        Activity register = tap(openLogin(), R.id.gotoRegisterBtn);
        assertTrue(register instanceof RegisterActivity);
        String mobile = "13900000003";
        type(register, R.id.verCodeET, askCode(register, "register", mobile));
        tap(register, R.id.registerBtn);
        Activity basic = waitForToast("注册成功");
        assertTrue(basic instanceof BasicSettingActivity);
        // After registering, the user exists in the store but has no token until the basic profile
        // is done.
        Store.User user = TestSupport.server().store.userByMobile(mobile);
        assertNull(user.token);

        tap(basic, R.id.nextBtn);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.nicknameET, "小明");
        type(basic, R.id.invitecodeET, "NO-SUCH-CODE");
        tap(basic, R.id.nextBtn);
        waitForToast("邀请码不存在");

        type(basic, R.id.invitecodeET, "");
        tap(basic, R.id.nextBtn);
        // Finishing the basic profile logs in to IM and sets the nickname, the haveinfo flag and
        // the stored token.
        TestSupport.waitFor(() -> user.userid.equals(NimStore.account()));
        assertEquals("小明", user.nickname);
        assertTrue(user.haveinfo);
        assertEquals(user.token, LocalPreferences.getToken());
        assertTrue(LocalPreferences.checkIsLogin(basic));
    }

    @Test
    public void firstLogInCompletesTheProfile() throws Exception {
        Store store = TestSupport.server().store;
        Store.User user;
        synchronized (store) {
            // Created without haveinfo, so this user's first log-in must complete the profile.
            user = store.addUser("13900000005");
        }
        Activity login = openLogin();
        type(login, R.id.verCodeET, askCode(login, "login", user.mobile));
        tap(login, R.id.loginBtn);
        Activity basic = waitForToast("请完善资料");
        assertTrue(basic instanceof BasicSettingActivity);
        type(basic, R.id.nicknameET, "阿花");
        tap(basic, R.id.nextBtn);
        TestSupport.waitFor(() -> user.userid.equals(NimStore.account()));
        AppStart.top();

        // Pressing complete with the real name still empty is refused.
        tap(basic, R.id.completeBtn);
        assertEquals("请先填写姓名", ShadowToast.getTextOfLatestToast());
        Activity name = tap(basic, R.id.nameRoot);
        assertTrue(name instanceof ModifyInfoActivity);
        type(name, R.id.valueET, "王花");
        // Saving returns to the same basic screen, and its name field shows the value typed.
        assertSame(basic, tap(name, R.id.actionbar_save));
        assertEquals("王花", ((TextView) basic.findViewById(R.id.nameTV)).getText().toString());

        Activity sex = tap(basic, R.id.sexRoot);
        assertTrue(sex instanceof ModifySexActivity);
        tap(sex, R.id.femaleRoot);
        assertSame(basic, tap(sex, R.id.actionbar_save));
        assertEquals("女", ((TextView) basic.findViewById(R.id.sexTV)).getText().toString());

        Activity area = tap(basic, R.id.areaRoot);
        assertTrue(area instanceof AreaChooseActivity);
        // Picks the first row of each of the three columns in turn. Each column is waited on,
        // since it fills only after a row in the previous one is picked.
        for (int list : new int[]{R.id.one_listView, R.id.two_listView, R.id.three_listView}) {
            ListView view = (ListView) area.findViewById(list);
            TestSupport.waitFor(() -> view.getChildCount() > 0);
            view.getChildAt(0).findViewById(R.id.root).performClick();
            AppStart.top();
        }
        assertSame(basic, tap(area, R.id.actionbar_ok));
        assertFalse(((TextView) basic.findViewById(R.id.areaTV)).getText().toString().isEmpty());

        type(basic, R.id.idcard, "110101199001011234");
        type(basic, R.id.bankno_alipay_account, "hua@example.com");
        tap(basic, R.id.completeBtn);
        // Completing the profile opens the main screen. The server keeps the real name, sex "2"
        // for the female choice, and the account typed.
        assertTrue(waitForToast("完善资料成功") instanceof MainActivity);
        assertEquals("王花", user.profile.get("truename"));
        assertEquals("2", user.sex);
        assertEquals("hua@example.com", user.profile.get("alipayno"));
    }

    @Test
    public void phoneAlreadyRegisteredIsRefused() throws Exception {
        Store.User user = registered("13900000004");
        Activity register = tap(openLogin(), R.id.gotoRegisterBtn);
        type(register, R.id.verCodeET, askCode(register, "register", user.mobile));
        tap(register, R.id.registerBtn);
        // The number is already in the store, so registration is refused and the register screen
        // stays on top.
        assertTrue(waitForToast("该手机号已注册，请直接登录") instanceof RegisterActivity);
    }

    @Test
    public void weChatLogInIsNotAvailableAndScreenStaysUsable() throws Exception {
        Activity login = openLogin();
        // The WeChat button only shows a toast; the log-in screen stays and no log-in is recorded.
        assertTrue(tap(login, R.id.wxLogin) instanceof LoginActivity);
        assertEquals("微信登录不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalPreferences.checkIsLogin(login));
        // The screen goes on: walking around opens the main screen without a log-in.
        assertTrue(tap(login, R.id.justWalkTv) instanceof MainActivity);
    }
}
