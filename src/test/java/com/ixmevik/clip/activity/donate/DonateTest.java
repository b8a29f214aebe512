/*
 * Drives the donations tab end to end: browsing and bidding on an item, donating money from a
 * balance, and donating a thing with a photo. Server data is seeded by setting a user's abi
 * balance directly or by posting forms to the server with post(), and the app is then launched
 * through donationsTab(). Form screens are filled by submit(), which types into a field, taps a
 * button and returns the toast that answers. Screens that hand back results, the recipient screen
 * and the photo picker, have their results passed to the form by hand with receiveResult.
 */
package com.ixmevik.clip.activity.donate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.constant.LocalPreferences;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static com.ixmevik.clip.TestSupport.click;
import static com.ixmevik.clip.TestSupport.row;
import static com.ixmevik.clip.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The donations tab from the app's start: browse and bid, donate money, donate a thing. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {
    @Before
    public void setUp() {
        // Set before each launch so the tests start with this intro flag already on.
        LocalPreferences.setIntroIsShown("code_1", true);
    }

    @Test
    public void browseAuctionsAndBid() throws Exception {
        Store.User seller = TestSupport.logIn("13900000001");
        // Balance for the money donation of 20 posted below.
        seller.abi = new BigDecimal("50");
        // nanoTime keeps the title unique, so the text checks can only match this item.
        String title = "旧自行车" + System.nanoTime();
        // Publishes a thing and a money donation straight to the server with the seller's token,
        // without going through the screens.
        post("/App/Juanz/publish_wp", seller.token, "toname", "希望小学", "title", title, "gooddes", "八成新", "num", "1",
                "remark", "", "viewimg", "[{\"imageurl\":\"http://www.app-server.example/Uploads/x.jpg\"}]");
        post("/App/Juanz/publish_xn", seller.token, "toname", "山区儿童", "money", "20", "remark", "");
        Store.User buyer = TestSupport.logIn("13900000002");
        // The bids below are checked against this balance of 100.
        buyer.abi = new BigDecimal("100");

        Activity main = donationsTab();
        EasyRecyclerView list = (EasyRecyclerView) main.findViewById(R.id.donateRecyclerView);
        // Waits until both seeded donations appear in the tab.
        TestSupport.waitFor(() -> AppStart.describe(main).contains(title) && AppStart.describe(main).contains("山区儿童"));
        // Opens the first row's detail; click returns the screen it opened.
        Activity detail = click(row(list.getRecyclerView(), 0, 800));
        assertTrue(detail instanceof DonateDetailActivity);
        TestSupport.waitFor(() -> AppStart.describe(detail).contains("送给:希望小学"));

        // Empty is refused, 500 exceeds the balance of 100, and 30 is accepted.
        assertEquals("请填写出价", bid(detail, ""));
        assertEquals("阿币余额不足", bid(detail, "500"));
        assertEquals("出价成功", bid(detail, "30"));
        TestSupport.waitFor(() -> text(detail, R.id.money).equals("30") && text(detail, R.id.attend_count).equals("参与人数(1)"));
        // After the bid of 30, 20 is refused because a bid must be above the current price of 30.
        assertEquals("出价须高于当前价格30", bid(detail, "20"));

        // Asked to open its price field, the screen does so a second later, unless it has closed.
        ActivityController<DonateDetailActivity> focused = Robolectric.buildActivity(DonateDetailActivity.class,
                new Intent(detail.getIntent()).putExtra("isNeedFocusAddPrice", true)).setup();
        // Destroyed first, then the clock moves one second so the delayed focus step comes due;
        // the test passes as long as that does not throw on the closed screen.
        focused.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void donateMoney() throws Exception {
        Store.User user = TestSupport.logIn("13900000003");
        user.abi = new BigDecimal("100");
        Activity main = donationsTab();
        click(main.findViewById(R.id.donate_now));
        Activity choose = click(AppStart.top().findViewById(R.id.moneyType));
        Activity money = click(choose.findViewById(R.id.nextStep));
        assertTrue(money instanceof DonateByMoneyActivity);
        // The screen shows the balance of 100 before any donation.
        TestSupport.waitFor(() -> text(money, R.id.curAbiCount).equals("100"));
        chooseTarget(money, "敬老院");

        // Empty is refused, 300 exceeds 100, and 40 succeeds.
        assertEquals("请填写金额后提交", submit(money, R.id.moneyET, ""));
        assertEquals("阿币余额不足", submit(money, R.id.moneyET, "300"));
        assertEquals("发布成功", submit(money, R.id.moneyET, "40"));
        // 100 minus 40 leaves 60; setScale(2) is needed because BigDecimal.equals compares scale,
        // so 60 at another scale would not equal 60.00.
        assertEquals(new BigDecimal("60.00"), user.abi.setScale(2));
        // The donation closes both donate screens and shows in the dynamics of the tab.
        assertTrue(AppStart.top() instanceof MainActivity);
        TestSupport.waitFor(() -> AppStart.describe(main).contains("敬老院"));
    }

    @Test
    public void donateThing() throws Exception {
        TestSupport.logIn("13900000004");
        Activity main = donationsTab();
        click(main.findViewById(R.id.donate_now));
        Activity choose = click(AppStart.top().findViewById(R.id.thingType));
        Activity thing = click(choose.findViewById(R.id.nextStep));
        assertTrue(thing instanceof DonateByThingActivity);
        // Unique title, as in the bidding test, so later checks find this donation.
        String title = "儿童绘本" + System.nanoTime();
        ((TextView) thing.findViewById(R.id.titleET)).setText(title);
        ((TextView) thing.findViewById(R.id.contextET)).setText("一套十本");
        ((TextView) thing.findViewById(R.id.numET)).setText("2");
        chooseTarget(thing, "图书馆");
        thing.findViewById(R.id.donateRightNow).performClick();
        assertEquals("请拍摄或选择至少一张照片", ShadowToast.getTextOfLatestToast());

        // The add tile opens the picture picker; it answers with a photo on the device.
        Activity picker = click(row((RecyclerView) thing.findViewById(R.id.picRecyclerView), 0, 800).findViewById(R.id.image));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a real 40 by 30 PNG with the JDK's ImageIO so the upload has a file to read.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(java.util.Collections.singletonList(photo.getPath())));
        // Answers the picker's request with one path under select_result, then the picker is
        // closed so the form is on top again.
        shadowOf(thing).receiveResult(picker.getIntent(), Activity.RESULT_OK, picked);
        picker.finish();
        AppStart.top();

        thing.findViewById(R.id.donateRightNow).performClick();
        // Waits for a toast starting with 发布, the answer to this submit, then checks it is the
        // success text exactly.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("发布"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> AppStart.describe(main).contains(title));

        // The same list opens as a screen of its own from the donate screen's list button.
        click(main.findViewById(R.id.donate_now));
        // The list button on the donate screen opens the list as its own activity.
        Activity own = click(AppStart.top().findViewById(R.id.actionbar_donate));
        assertTrue(own instanceof DonateRecyclerActivity);
        TestSupport.waitFor(() -> AppStart.describe(own).contains(title));
        Activity detail = click(row(((EasyRecyclerView) own.findViewById(R.id.donateRecyclerView)).getRecyclerView(), 0, 800));
        TestSupport.waitFor(() -> AppStart.describe(detail).contains("送给:图书馆"));
        String image = text(detail, R.id.title);
        assertEquals(title, image);
        // Reads the detail fragment's private bean field and downloads its first image; a body
        // longer than zero bytes shows the uploaded photo is served, while a non-200 answer gives
        // 0 and fails.
        assertTrue(get(((com.ixmevik.clip.bean.DonateDetailResponse.DonateExtendBean) field(
                ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0), "bean"))
                .getImagesList().get(0).imageurl) > 0);
    }

    private static Activity donationsTab() throws Exception {
        Activity main = AppStart.launch();
        // The tab's views are found from main afterwards, so no new screen is returned.
        main.findViewById(R.id.radio_2_text).performClick();
        return main;
    }

    private static String bid(Activity detail, String price) throws Exception {
        // Bids go through the detail screen's comment box and send button.
        return submit(detail, R.id.editEmoji, price, R.id.comment_send);
    }

    private static String submit(Activity screen, int field, String value) throws Exception {
        return submit(screen, field, value, R.id.donateRightNow);
    }

    /** Types the value, taps the button and returns the toast that answers. */
    private static String submit(Activity screen, int field, String value, int button) throws Exception {
        // Clears earlier toasts so the wait below ends only on the answer to this tap.
        ShadowToast.reset();
        ((TextView) screen.findViewById(field)).setText(value);
        screen.findViewById(button).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the recipient screen, types the name, saves, and hands the result back. */
    private static void chooseTarget(Activity form, String name) throws Exception {
        Activity target = click(form.findViewById(R.id.chooseDonateTargetRoot));
        assertTrue(target instanceof DonateTargetActivity);
        ((TextView) target.findViewById(R.id.name)).setText(name);
        target.findViewById(R.id.actionbar_save).performClick();
        // Hands the target screen's result code and intent back to the form by hand, as the system
        // would after it finishes.
        shadowOf(form).receiveResult(target.getIntent(), shadowOf(target).getResultCode(), shadowOf(target).getResultIntent());
        assertEquals(form, AppStart.top());
        assertEquals(name, text(form, R.id.donateTargetTV));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static int get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Body length for a 200 answer, 0 for any other code.
        return c.getResponseCode() == 200 ? c.getInputStream().readAllBytes().length : 0;
    }

    private static String post(String path, String token, String... fields) throws Exception {
        // Token first, then name=value pairs with only the values URL-encoded; for fields money
        // and 20 the body is token=T&money=20.
        StringBuilder body = new StringBuilder("token=" + token);
        // Steps two at a time, so a trailing name without a value is dropped.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app-server.example" + path).openConnection();
        // setDoOutput makes the connection send the body as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes next() return the whole response body as one token; an empty body
        // makes next() throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
