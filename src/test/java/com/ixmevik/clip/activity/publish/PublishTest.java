/*
 * Covers the three-step publish flow: new goods from the main screen's publish button, edits
 * started through the web page's JavaScript bridge, drafts, and each step's input checks. setUp
 * writes ten small PNG files and serves their paths through the Pictures provider under authority
 * media, which the image picker queries. That lets pick choose real files by row. Each step runs
 * on PublishActivity, whose current step is the fragment in publishContainer, and after a step the
 * test reads the saved goods back with goods(). layout forces a measure and layout pass so
 * RecyclerView view holders exist before tests click inside them.
 */
package com.ixmevik.clip.activity.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import clipserver.GoodsData;
import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.BargainTargetChooseActivity;
import com.ixmevik.clip.activity.common.CategoryChooseActivity;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.common.WebViewActivityFragment;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.bean.GoodsDetail;
import com.ixmevik.clip.bean.local.PublishGoodImageBean;
import com.ixmevik.clip.constant.LocalPreferences;
import com.zalterix.log.utils.UtilsSharedPreferences;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixmevik.clip.TestSupport.find;
import static com.ixmevik.clip.TestSupport.tap;
import static com.ixmevik.clip.TestSupport.text;
import static com.ixmevik.clip.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing goods in three steps, new from the publish button and edited from a web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class PublishTest {
    /**
     * Fresh for each test; goods() searches it for the logged-in user's goods.
     */
    private Store store;
    private Store.User user;

    /** The device's pictures, as MediaStore lists them to the picker. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric, not the test, creates the provider instance. setUp clears
         * and refills it before each test.
         */
        public static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single-column _data cursor of paths in list order,
            // whatever projection, selection or order was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String p : paths) cursor.addRow(new Object[]{p});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes are not served: they return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        store = TestSupport.storeWithoutGoods();
        user = TestSupport.logIn("13800000010");
        Pictures.paths.clear();
        for (int i = 1; i <= 10; i++) {
            // Writes ten 40×30 PNG files named photo1 to photo10 in the cache directory, so the
            // picker's rows 0 to 9 are files that can be decoded.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Pictures.paths.add(f.getAbsolutePath());
        }
        // Registers the provider under authority "media", the one that MediaStore queries use.
        Robolectric.buildContentProvider(Pictures.class).create("media");
    }

    @Test
    public void publishNewGoodsInThreeSteps() throws Exception {
        Activity main = AppStart.launch();
        PublishActivity publish = openPublish(main);

        // Step 1: title and three pictures, the first of them deleted again.
        type(publish, R.id.goodTitle, "九成新沙发");
        // Rows 0, 1 and 2 are picked. Deleting the picture at position 0 leaves 2 in
        // SELECTED_PICS.
        pick(publish, 0, 1, 2);
        RecyclerView pics = (RecyclerView) publish.findViewById(R.id.picRecyclerView);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteAction).performClick();
        AppStart.top();
        assertEquals(2, ((PublishStep1ActivityFragment) current(publish)).SELECTED_PICS.size());
        tap(publish.findViewById(R.id.nextStep));
        waitForStep(publish, PublishStep2ActivityFragment.class);
        // Leaving step 1 has already saved the goods: the name and both images, uploaded under the
        // server's Uploads path, and not yet listed.
        GoodsData.Goods g = goods();
        assertEquals("九成新沙发", g.goods_name);
        assertEquals(2, g.images.size());
        assertTrue(g.images.get(0).get("imageurl").startsWith("http://www.app-server.example/Uploads/goods_"));
        assertFalse(g.listed);

        // Step 2: description, category in three levels (家居), one tag.
        type(publish, R.id.desc, "用了半年，没有磕碰");
        tap(publish.findViewById(R.id.chooseCategory));
        final Activity category = AppStart.top();
        assertTrue(category instanceof CategoryChooseActivity);
        // The chooser opens on a default whose third level shows "安卓手机". Choosing "家居" switches it
        // to "沙发", which is stored as category_id1 5 and category_id3 1010.
        TestSupport.waitFor(() -> text(category, R.id.level3).equals("安卓手机"));
        tap(find(category, "家居"));
        TestSupport.waitFor(() -> text(category, R.id.level3).equals("沙发"));
        tap(category.findViewById(R.id.actionbar_ok));
        assertEquals(publish, AppStart.top());
        assertEquals("沙发", text(publish, R.id.categoryName));
        // The tags load after the category is set, so the test waits for "全新未拆" before tapping it.
        TestSupport.waitFor(() -> find(publish.getWindow().getDecorView(), "全新未拆") != null);
        tap(find(publish.getWindow().getDecorView(), "全新未拆"));
        tap(publish.findViewById(R.id.nextStep));
        waitForStep(publish, PublishStep3AMapActivityFragment.class);
        g = goods();
        assertEquals("5", g.category_id1);
        assertEquals("1010", g.category_id3);
        assertEquals("用了半年，没有磕碰", g.description);
        assertEquals("全新未拆", g.tags.get(0).get("tag_name"));

        // Step 3: price, quantity, transport, the located place and a target.
        TestSupport.waitFor(() -> !text(publish, R.id.locationTV).equals("正在定位...") && !text(publish, R.id.locationTV).isEmpty());
        // The map, opened for a result, offers its 确定 for the place located there.
        tap(publish.findViewById(R.id.chooseLocation));
        final Activity map = AppStart.top();
        TestSupport.waitFor(() -> text(map, R.id.marker_place).contains("\n"));
        tap(find(map, "确定"));
        assertEquals(publish, AppStart.top());
        // priceET is saved as price and originalNumET as balance. Checking ziti is stored as
        // transport_type "3".
        type(publish, R.id.priceET, "120");
        type(publish, R.id.originalPriceET, "999");
        type(publish, R.id.originalNumET, "2");
        ((RadioButton) publish.findViewById(R.id.ziti)).setChecked(true);
        tap(publish.findViewById(R.id.gotoBargain));
        final Activity target = AppStart.top();
        assertTrue(target instanceof BargainTargetChooseActivity);
        final RecyclerView targets = (RecyclerView) target.findViewById(R.id.target_recyclerview);
        // Waits for more than one target so that position 1 exists, then lays the list out so its
        // view holder is bound. The chosen name must come back into bargainTV.
        TestSupport.waitFor(() -> targets.getAdapter().getItemCount() > 1);
        layout(targets);
        String chosen = ((TextView) targets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.targetName)).getText().toString();
        targets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        tap(target.findViewById(R.id.actionbar_save));
        assertEquals(publish, AppStart.top());
        assertEquals(chosen, text(publish, R.id.bargainTV));
        tap(publish.findViewById(R.id.publishNow));
        waitForStep(publish, PublishSuccessFragment.class);

        // After publishing, the goods is listed with price 120 and balance 2. The preference "id"
        // plus the user id is empty again.
        g = goods();
        assertTrue(g.listed);
        assertEquals("120", g.price);
        assertEquals("2", g.balance);
        assertEquals("3", g.transport_type);
        assertFalse(g.classify.isEmpty());
        assertFalse(g.addressfull.isEmpty());
        assertEquals("", UtilsSharedPreferences.getInstance().getString("id" + user.userid, ""));

        // "完成" returns to the main screen, which then lists the new goods.
        tap(find(publish.getWindow().getDecorView(), "完成"));
        assertEquals(main, AppStart.top());
        TestSupport.waitFor(() -> AppStart.describe(main).contains("九成新沙发"));
    }

    @Test
    public void editFromWebPageSavesOverTheGoods() throws Exception {
        // The goods is seeded complete, with one image and one tag, so each step can be checked
        // for its prefilled values.
        GoodsData.Goods g = new GoodsData.Goods();
        g.user_id = user.userid;
        g.goods_name = "旧书";
        g.description = "武侠小说一套";
        g.category_id1 = "4";
        g.category_id2 = "105";
        g.category_id3 = "1007";
        g.price = "30";
        g.balance = "1";
        g.transport_type = "1";
        g.lat = "30.27";
        g.lng = "120.15";
        g.addressfull = "浙江省杭州市西湖区";
        g.addressshort = "浙江省|杭州市|西湖区";
        g.classify = "2";
        Map<String, String> image = new HashMap<>();
        image.put("imageurl", "http://www.app-server.example/Uploads/old.jpg");
        image.put("thumburl", "http://www.app-server.example/Uploads/old.jpg");
        g.images.add(image);
        Map<String, String> tag = new HashMap<>();
        tag.put("tag_id", "12");
        tag.put("tag_name", "正版");
        g.tags.add(tag);
        synchronized (store) {
            store.area(GoodsData.class).add(store, g);
        }

        AppStart.launch();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "我发布的").putExtra("url", "http://www.app-server.example/App/H5/fabu");
        Activity web = AppStart.open(page);
        WebViewActivityFragment fragment = (WebViewActivityFragment) ((WebViewActivity) web).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // Calls the bridge's gotoedit with the goods id directly, without running any page script.
        fragment.new JavaScriptObject(web).gotoedit(g.goods_id);
        TestSupport.waitFor(() -> AppStart.top() instanceof PublishActivity);
        final PublishActivity publish = (PublishActivity) AppStart.top();

        assertEquals("旧书", text(publish, R.id.goodTitle));
        type(publish, R.id.goodTitle, "金庸旧书");
        tap(publish.findViewById(R.id.nextStep));
        waitForStep(publish, PublishStep2ActivityFragment.class);
        assertEquals("武侠小说一套", text(publish, R.id.desc));
        // Category 1007 shows as "武侠", and the stored tag comes back selected.
        assertEquals("武侠", text(publish, R.id.categoryName));
        TestSupport.waitFor(() -> find(publish.getWindow().getDecorView(), "正版") != null);
        assertTrue(find(publish.getWindow().getDecorView(), "正版").isSelected());
        tap(publish.findViewById(R.id.nextStep));
        waitForStep(publish, PublishStep3AMapActivityFragment.class);
        assertEquals("30", text(publish, R.id.priceET));
        // With classify "2" stored, bargainTV shows "女士".
        assertEquals("女士", text(publish, R.id.bargainTV));
        type(publish, R.id.priceET, "25");
        tap(publish.findViewById(R.id.publishNow));
        waitForStep(publish, PublishSuccessFragment.class);

        // Saving an edit updates the same object. The store still holds one goods, with the new
        // name and price and the old classify and category.
        assertEquals(1, store.area(GoodsData.class).goods.size());
        assertEquals("金庸旧书", g.goods_name);
        assertEquals("25", g.price);
        assertEquals("2", g.classify);
        assertEquals("1007", g.category_id3);
        // The picture keeps a served address (the old one, or its upload again where it decodes).
        assertEquals(1, g.images.size());
        assertTrue(g.images.get(0).get("imageurl").startsWith("http://www.app-server.example/Uploads/"));
        assertEquals("正版", g.tags.get(0).get("tag_name"));
    }

    @Test
    public void publishNeedsLogIn() throws Exception {
        // With an empty token, the publish button opens LoginActivity instead of the publish
        // screen.
        LocalPreferences.setToken("");
        Activity main = AppStart.launch();
        tap(main.findViewById(R.id.publish));
        assertTrue(AppStart.top() instanceof LoginActivity);
    }

    @Test
    public void draftIsKeptAndOfferedAgain() throws Exception {
        Activity main = AppStart.launch();
        PublishActivity publish = openPublish(main);
        // goodsId is set when the publish screen opens. Cancelling and confirming returns to the
        // main screen and keeps the draft under that id.
        String id = publish.goodsId;
        type(publish, R.id.goodTitle, "草稿里的台灯");
        tap(publish.findViewById(R.id.actionbar_cancel));
        tapDialog("确定");
        assertEquals(main, AppStart.top());

        tap(main.findViewById(R.id.publish));
        // Opening publish again asks about the draft; "继续编辑" resumes it with the same id and
        // title.
        tapDialog("继续编辑");
        PublishActivity again = (PublishActivity) AppStart.top();
        assertEquals(id, again.goodsId);
        assertEquals("草稿里的台灯", text(again, R.id.goodTitle));
    }

    @Test
    public void stepOneChecksTitlePicturesAndTheirNumber() throws Exception {
        PublishActivity publish = openPublish(AppStart.launch());
        // The checks run in order: the title first, then at least one picture.
        tap(publish.findViewById(R.id.nextStep));
        assertEquals("请填写物品标题后提交", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.goodTitle, "台灯");
        tap(publish.findViewById(R.id.nextStep));
        assertEquals("请拍摄或选择至少一张照片", ShadowToast.getTextOfLatestToast());

        // The picker takes at most nine; with nine chosen the add slot refuses.
        pick(publish, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Ten rows are clicked, but SELECTED_PICS stops at 9. Position 9 is then the add slot, and
        // tapping it shows a toast and stays on the publish screen.
        assertEquals(9, ((PublishStep1ActivityFragment) current(publish)).SELECTED_PICS.size());
        RecyclerView pics = (RecyclerView) publish.findViewById(R.id.picRecyclerView);
        layout(pics);
        pics.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.image).performClick();
        assertEquals(publish, AppStart.top());
        assertEquals("已达到最多张数，请删除一些照片后再进行选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheSecondToLastPictureKeepsTheLastOneDeletable() throws Exception {
        PublishActivity publish = openPublish(AppStart.launch());
        pick(publish, 0, 1, 2);
        RecyclerView pics = (RecyclerView) publish.findViewById(R.id.picRecyclerView);
        // With three pictures, deleting position 1 leaves two, and the former last picture moves
        // to position 1. After a fresh layout its delete button must still work, leaving one
        // picture.
        pics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteAction).performClick();
        layout(pics);
        pics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteAction).performClick();
        assertEquals(1, ((PublishStep1ActivityFragment) current(publish)).SELECTED_PICS.size());
    }

    @Test
    public void stepThreeChecksPriceAndQuantity() throws Exception {
        AppStart.launch();
        GoodsDetail detail = new GoodsDetail();
        // Built with the intent builder from an empty GoodsDetail, then switched straight to step
        // 3 with transFragment, so the earlier steps are skipped.
        Intent intent = PublishActivity.getPublishActivityIntent(RuntimeEnvironment.getApplication(), "1",
                new ArrayList<PublishGoodImageBean>(), detail);
        PublishActivity publish = (PublishActivity) AppStart.open(intent);
        publish.transFragment(PublishStep3AMapActivityFragment.newInstance(), "3", true);
        AppStart.top();
        tap(publish.findViewById(R.id.publishNow));
        // Price is checked first for being present, then for being a number. "12.5" passes, and
        // the quantity check comes next.
        assertEquals("请先填写换出币值", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.priceET, "abc");
        tap(publish.findViewById(R.id.publishNow));
        assertEquals("请先填写正确的币值", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.priceET, "12.5");
        tap(publish.findViewById(R.id.publishNow));
        assertEquals("请先填写物品数量", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    /** Taps the publish button and waits for the publish screen with its new goods id. */
    private PublishActivity openPublish(Activity main) throws Exception {
        tap(main.findViewById(R.id.publish));
        TestSupport.waitFor(() -> AppStart.top() instanceof PublishActivity);
        return (PublishActivity) AppStart.top();
    }

    /** Opens the picker from the add slot and chooses the device's pictures at these rows. */
    private void pick(PublishActivity publish, int... rows) throws Exception {
        RecyclerView pics = (RecyclerView) publish.findViewById(R.id.picRecyclerView);
        layout(pics);
        // The add slot is the adapter's last item, after the chosen pictures, so its position is
        // itemCount − 1, e.g. 0 with none chosen.
        int add = pics.getAdapter().getItemCount() - 1;
        pics.findViewHolderForAdapterPosition(add).itemView.findViewById(R.id.image).performClick();
        Activity picker = AppStart.top();
        assertTrue(picker instanceof MultiImageSelectorActivity);
        // The picker's ListView is reached as the first child of the first child of its content
        // view. performItemClick with row as both position and id selects that picture.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int row : rows) {
            list.performItemClick(null, row, row);
        }
        tap(find(picker.getWindow().getDecorView(), "完成"));
        // After "完成" the publish screen is back on top. Laying out again binds view holders for
        // the new pictures.
        assertEquals(publish, AppStart.top());
        layout(pics);
    }

    private static void waitForStep(final PublishActivity publish, final Class<?> step) throws Exception {
        // A step counts as shown only when its fragment is current and has created its view, so
        // later findViewById calls reach its fields.
        TestSupport.waitFor(() -> step.isInstance(current(publish)) && current(publish).getView() != null);
    }

    static android.support.v4.app.Fragment current(PublishActivity publish) {
        return publish.getSupportFragmentManager().findFragmentById(R.id.publishContainer);
    }

    /**
     * Returns the first goods owned by the logged-in user, or throws an AssertionError when there
     * is none, so callers never get null.
     */
    private GoodsData.Goods goods() {
        synchronized (store) {
            for (GoodsData.Goods g : store.area(GoodsData.class).goods) {
                if (g.user_id.equals(user.userid)) return g;
            }
        }
        throw new AssertionError("no goods");
    }

    private static void tapDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(find(dialog.getWindow().getDecorView(), text));
        // One second of main-looper time lets the dialog's action run; the wait then returns once
        // some activity is on top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> AppStart.top() != null);
    }

    private static void layout(View view) {
        // An exact 1080×4000 px measure and layout makes a RecyclerView bind view holders for the
        // rows that fit. Without it, findViewHolderForAdapterPosition returns null for those rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
