/*
 * Robolectric tests that launch the app with AppStart, seed the store with one seller and one
 * goods item, and open that goods' detail screen to check what it shows and what each action does.
 * setUp builds the goods under the store's lock before every test. openDetail and openDetailFrom
 * tap the goods' row, then wait in loaded until the detail fragment's bean has been swapped out,
 * so later checks see the detail's own data. The helpers reach the banner's ViewPager and the web
 * screen's WebView through Robolectric shadows, to read the last loaded URL, the JavaScript
 * interface named "android" and the WebViewClient. fetch reads a whole page over HTTP so a test
 * can check what a URL serves.
 */
package com.ixmevik.clip.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import clipserver.GoodsData;
import clipserver.GoodsDetailData;
import clipserver.Store;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.ImagePreviewActivity;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.common.WebViewActivityFragment;
import com.ixmevik.clip.activity.publish.PublishActivity;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static com.ixmevik.clip.TestSupport.find;
import static com.ixmevik.clip.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail, the in-app web pages and the image preview, each driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class GoodsDetailTest {
    /**
     * Rebuilt in setUp for each test; the tests compare these objects with what the screens show
     * and with what the store records after an action.
     */
    private Store store;
    private Store.User seller;
    private GoodsData.Goods lamp;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.storeWithoutGoods();
        // All seeding runs while holding the store's monitor, as the other direct store edits in
        // these tests do.
        synchronized (store) {
            seller = store.addUser("13600000001");
            seller.nickname = "老李";
            lamp = new GoodsData.Goods();
            lamp.user_id = seller.userid;
            lamp.goods_name = "旧台灯";
            lamp.description = "还能用";
            lamp.price = "35";
            lamp.balance = "2";
            lamp.addressfull = "浙江省杭州市西湖区";
            lamp.addressshort = "杭州市西湖区";
            lamp.lat = "30.27";
            lamp.lng = "120.15";
            // Two images, so the banner adapter reports 2 pages and the preview of the second
            // image reads "2/2".
            for (String n : new String[]{"a", "b"}) {
                Map<String, String> image = new HashMap<>();
                image.put("imageurl", "http://www.app-server.example/Uploads/" + n + ".jpg");
                image.put("thumburl", "http://www.app-server.example/Uploads/" + n + ".jpg");
                lamp.images.add(image);
            }
            // One tag; detailShowsGoodsBannerTagsSellerAndPlace expects its name on the detail
            // screen.
            Map<String, String> tag = new HashMap<>();
            tag.put("tag_id", "12");
            tag.put("tag_name", "九成新");
            lamp.tags.add(tag);
            // The goods is added only after every field is set, and the tests read lamp.goods_id
            // from this object afterwards.
            store.area(GoodsData.class).add(store, lamp);
        }
    }

    /** The app's start, then the goods' row on the home tab. */
    private Activity openDetail() throws Exception {
        final Activity main = AppStart.launch();
        // The home list loads asynchronously, so the row is tapped only once the home screen's
        // description contains the goods name.
        TestSupport.waitFor(() -> AppStart.describe(main).contains("旧台灯"));
        tap(find(main, "旧台灯"));
        final Activity detail = AppStart.top();
        assertTrue(detail instanceof GoodsDetailActivity);
        // Returns only after the detail request has answered, not just after the activity has
        // started.
        loaded(detail);
        return detail;
    }

    @Test
    public void detailShowsGoodsBannerTagsSellerAndPlace() throws Exception {
        Activity detail = openDetail();
        String screen = AppStart.describe(detail);
        // The whole screen description is the failure message. The expected text comes from the
        // seed: balance "2" becomes "(库存:2)", and the like count is 0 because no one has liked the
        // goods.
        assertTrue(screen, screen.contains("旧台灯") && screen.contains("还能用") && screen.contains("35")
                && screen.contains("(库存:2)") && screen.contains("杭州市西湖区") && screen.contains("赞(0)")
                && screen.contains("九成新"));
        // One banner page for each of the two seeded images.
        assertEquals(2, pager(detail).getAdapter().getCount());
    }

    @Test
    public void commentsListAndAddOneEmptyRefused() throws Exception {
        Store.User buyer = TestSupport.logIn("13600000002");
        buyer.nickname = "小王";
        synchronized (store) {
            // The seller's comment is in the store before the screen opens, so it is listed on
            // first load.
            store.area(GoodsDetailData.class).addComment(lamp.goods_id, seller.userid, "欢迎来换", "", "");
        }
        final Activity detail = openDetail();
        TestSupport.waitFor(() -> AppStart.describe(detail).contains("欢迎来换"));
        tap(find(detail, "我要留言"));
        // Sending with the input empty is refused on the device: there is a toast, and the store
        // still holds only the seeded comment.
        tap(find(detail, "发送"));
        assertEquals("请先填写评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.area(GoodsDetailData.class).comments.size());

        ((EditText) detail.findViewById(R.id.editEmoji)).setText("还在吗");
        tap(find(detail, "发送"));
        // The header counts 2 comments once the new one has been accepted and the list reloaded.
        TestSupport.waitFor(() -> AppStart.describe(detail).contains("留言(2)"));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        String screen = AppStart.describe(detail);
        // The new comment appears before the seeded one in the description, so the newest is
        // listed first.
        assertTrue(screen, screen.indexOf("还在吗") < screen.indexOf("欢迎来换"));
    }

    @Test
    public void likeSyncsToTheListAndLikingTwiceTakesItBack() throws Exception {
        Store.User buyer = TestSupport.logIn("13600000003");
        Activity detail = openDetail();
        tap(find(detail, "赞(0)"));
        TestSupport.waitFor(() -> AppStart.describe(detail).contains("赞(1)"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The like is recorded in the store's likers under the logged-in user's id, not only on
        // screen.
        assertTrue(lamp.likers.contains(buyer.userid));
        tap(detail.findViewById(R.id.actionbar_back));
        Activity main = AppStart.top();
        // After Back, the home row shows the same count, so the like carried over to the list.
        TestSupport.waitFor(() -> AppStart.describe(main).contains("(1)"));

        // Reopens from the same main screen without launching the app again.
        Activity again = openDetailFrom(main);
        tap(find(again, "赞(1)"));
        // The second toast arrives asynchronously, so the test waits until the latest toast is no
        // longer the earlier like message before checking it.
        TestSupport.waitFor(() -> !"点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.describe(again).contains("赞(0)"));
        assertTrue(lamp.likers.isEmpty());
    }

    /**
     * Same steps as openDetail, but it reuses a main screen that is already open and does not
     * check the activity type.
     */
    private Activity openDetailFrom(Activity main) throws Exception {
        tap(find(main, "旧台灯"));
        final Activity detail = AppStart.top();
        loaded(detail);
        return detail;
    }

    @Test
    public void addToSwapCartOnce() throws Exception {
        Store.User buyer = TestSupport.logIn("13600000004");
        Activity detail = openDetail();
        tap(find(detail, "加入换物车"));
        TestSupport.waitForToast("已加入换物车");
        tap(find(detail, "加入换物车"));
        // A second add is answered with a different toast, and the store's cart for the buyer
        // still holds one entry.
        TestSupport.waitForToast("已在换物车中");
        assertEquals(1, store.area(GoodsDetailData.class).cart(buyer.userid).size());
    }

    @Test
    public void shareToWeChatSaysNotInstalled() throws Exception {
        Activity detail = openDetail();
        tap(find(detail, "分享"));
        // Share opens a dialog sheet; its options are found inside the dialog window's decor view,
        // not in the activity.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(find(sheet.getWindow().getDecorView(), "微信好友"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactSellerOpensTheChat() throws Exception {
        TestSupport.logIn("13600000005");
        Activity detail = openDetail();
        tap(find(detail, "联系卖家"));
        Activity chat = AppStart.top();
        assertTrue(chat instanceof P2PMessageActivity);
        // The chat is opened for the seller, whose id is passed in the "account" extra.
        assertEquals(seller.userid, chat.getIntent().getStringExtra("account"));
    }

    @Test
    public void sellerCannotContactThemselves() throws Exception {
        // Logs in with the mobile number the seller was created with in setUp.
        TestSupport.logIn("13600000001");
        Activity detail = openDetail();
        tap(find(detail, "联系卖家"));
        assertEquals("您自己就是卖家哦", ShadowToast.getTextOfLatestToast());
        // Only a toast appears; no new screen is pushed over the detail.
        assertTrue(AppStart.top() == detail);
    }

    @Test
    public void reportAndShopOpenTheirPages() throws Exception {
        Store.User buyer = TestSupport.logIn("13600000006");
        Activity detail = openDetail();
        tap(find(detail, "举报"));
        // The report link carries the user's token, the goods id and jbtype=goods.
        String report = loadedUrl(AppStart.top());
        assertTrue(report, report.startsWith("http://www.swapsite.example/App/H5/jubao?")
                && report.contains("token=" + buyer.token) && report.contains("&goodsid=" + lamp.goods_id + "&jbtype=goods"));
        // Fetches the report URL for real, to check the page served there names the goods.
        assertTrue(fetch(report).contains("举报物品：旧台灯"));
        AppStart.top().finish();
        // The result is discarded; top() is called between finishing the report page and the next
        // tap, the same call this class makes after other actions.
        AppStart.top();

        tap(detail.findViewById(R.id.avatar));
        String shop = loadedUrl(AppStart.top());
        // Tapping the seller's avatar opens the shop page, and its URL ends with the seller's id
        // as touserid.
        assertTrue(shop, shop.startsWith("http://www.swapsite.example/App/H5/dianpu.html?") && shop.endsWith("&touserid=" + seller.userid));
        assertTrue(fetch(shop).contains("老李的店铺"));
    }

    @Test
    public void webPageCallsOpenDetailEditChatAndClose() throws Exception {
        TestSupport.logIn("13600000007");
        Activity detail = openDetail();
        tap(detail.findViewById(R.id.avatar));
        Activity web = AppStart.top();
        // These calls are made directly on the object the page would call, so no JavaScript needs
        // to run.
        WebViewActivityFragment.JavaScriptObject js = js(web);

        js.gotoDetail(lamp.goods_id);
        // The detail opens asynchronously, so the test waits for the top activity to change. Each
        // step below then waits for the web screen to be back on top before the next call.
        TestSupport.waitFor(() -> AppStart.top() != web);
        Activity shown = AppStart.top();
        assertTrue(shown instanceof GoodsDetailActivity);
        TestSupport.waitFor(() -> AppStart.describe(shown).contains("旧台灯"));
        shown.finish();
        TestSupport.waitFor(() -> AppStart.top() == web);

        // The chat opens without waiting, unlike the detail and edit calls.
        js.callimchat(seller.userid);
        Activity chat = AppStart.top();
        assertTrue(chat instanceof P2PMessageActivity);
        chat.finish();
        TestSupport.waitFor(() -> AppStart.top() == web);

        js.gotoedit(lamp.goods_id);
        TestSupport.waitFor(() -> AppStart.top() instanceof PublishActivity);
        AppStart.top().finish();
        TestSupport.waitFor(() -> AppStart.top() == web);

        // Closes the web screen, which leaves the detail screen that opened it on top.
        js.gotoBack();
        assertTrue(AppStart.top() == detail);
    }

    @Test
    public void webPageCallWithUnknownGoodsStays() throws Exception {
        Activity detail = openDetail();
        tap(find(detail, "换物车"));
        Activity web = AppStart.top();
        // The id does not exist in the store, so the call ends in a toast and the web screen stays
        // on top.
        js(web).gotoDetail("999999");
        TestSupport.waitForToast("物品不存在");
        assertTrue(AppStart.top() == web);
    }

    @Test
    public void noNetworkShowsTheErrorPage() throws Exception {
        Activity detail = openDetail();
        tap(find(detail, "换物车"));
        Activity web = AppStart.top();
        WebView view = webView(web);
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Feeds a load error straight into the app's WebViewClient, with the URL the page had
        // loaded.
        client.onReceivedError(view, -2, "net::ERR_INTERNET_DISCONNECTED", url);
        // The client loads the bundled error page and appends the failed URL as its url query
        // value.
        assertEquals("file:///android_asset/nonetwork.html?url=" + url, shadowOf(view).getLastLoadedUrl());
        InputStream page = web.getAssets().open("nonetwork.html");
        assertNotNull(page);
        page.close();
    }

    @Test
    public void linksToAnotherSiteOpenInTheBrowser() throws Exception {
        // Registers an activity that handles http VIEW intents, so a link sent outside the app can
        // resolve to something.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        IntentFilter viewing = new IntentFilter(Intent.ACTION_VIEW);
        viewing.addCategory(Intent.CATEGORY_DEFAULT);
        viewing.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, viewing);
        Activity detail = openDetail();
        tap(find(detail, "换物车"));
        WebView view = webView(AppStart.top());
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A link on the app's own site is taken over by the client and loaded into the same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://www.swapsite.example/App/H5/abi.html"));
        assertEquals("http://www.swapsite.example/App/H5/abi.html", shadowOf(view).getLastLoadedUrl());
        // A link to another host also returns true, but the WebView's last URL stays the same.
        // Instead an activity start with that URL as its data is queued.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://other.example/page.html"));
        assertEquals("http://www.swapsite.example/App/H5/abi.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("http://other.example/page.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void tappingAnImageOpensThePreviewThere() throws Exception {
        Activity detail = openDetail();
        ViewPager pager = pager(detail);
        // Moves to the second image with no animation, so the scroll position is final at once.
        pager.setCurrentItem(1, false);
        AppStart.top();
        View page = null;
        // The pager holds several page views as children, so the visible one is the child whose
        // left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        tap(page);
        Activity preview = AppStart.top();
        assertTrue(preview instanceof ImagePreviewActivity);
        // The preview gets the 0-based index 1 and shows it 1-based: "2/2".
        assertEquals(1, preview.getIntent().getIntExtra("CURRENT_ITEM", -1));
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.image_preview_index)).getText().toString());
    }

    // ---- helpers

    /** Waits for the detail's own answer, which replaces the bean that the list row passed in. */
    private static void loaded(Activity detail) throws Exception {
        final GoodsDetailActivityFragment fragment = ((GoodsDetailActivity) detail).mFragment;
        // The bean the list row passed in through the fragment's "GoodsBean" argument.
        final Object fromRow = fragment.getArguments().getSerializable("GoodsBean");
        // Compares references, so the wait ends only once the fragment holds a different object
        // than the one passed in.
        TestSupport.waitFor(() -> fragment.bean != fromRow);
    }

    private static ViewPager pager(Activity detail) {
        ConvenientBanner<?> banner = (ConvenientBanner<?>) detail.findViewById(R.id.convenientBanner);
        // The ViewPager is the banner's first child view.
        return (ViewPager) banner.getChildAt(0);
    }

    private static WebView webView(Activity web) {
        assertTrue(web instanceof WebViewActivity);
        // The layout holds a pull-to-refresh wrapper, and the WebView the app loads into is its
        // refreshable view.
        return ((com.handmark.pulltorefresh.library.PullToRefreshWebView) web.findViewById(R.id.webview)).getRefreshableView();
    }

    private static String loadedUrl(Activity web) {
        return shadowOf(webView(web)).getLastLoadedUrl();
    }

    private static WebViewActivityFragment.JavaScriptObject js(Activity web) {
        return (WebViewActivityFragment.JavaScriptObject) shadowOf(webView(web)).getJavascriptInterface("android");
    }

    private static String fetch(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            // The delimiter "\\A" matches only at the start of input, so next() returns the whole
            // body. An empty body makes next() throw, and try-with-resources closes the stream.
            return in.useDelimiter("\\A").next();
        }
    }
}
