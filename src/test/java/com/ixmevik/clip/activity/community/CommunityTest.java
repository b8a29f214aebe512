package com.ixmevik.clip.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import clipserver.CommunityData;
import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.activity.main.CommunityEasyRecyclerViewFragment;
import com.ixmevik.clip.bean.CommunityListResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab from the app's start: browse posts and ads, post detail, publish. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private Store store;
    private CommunityData posts;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.server().store;
        posts = store.area(CommunityData.class);
        LocalPreferences.setIntroIsShown("code_1", true);
        // A click in an earlier test may have left ButterKnife's one-click-per-frame guard shut.
        java.lang.reflect.Field guard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
    }

    private CommunityData.Post post(Store.User user, String text) {
        synchronized (store) {
            return posts.add(user.userid, text, Collections.<CommunityData.Image>emptyList());
        }
    }

    /** Starts the app and taps the community tab; returns the main screen once the posts are in. */
    private Activity openCommunity() throws Exception {
        final Activity main = AppStart.launch();
        tap(main.findViewById(R.id.radio_4_text));
        TestSupport.waitFor(() -> adapter(main).getCount() > 0);
        return main;
    }

    /** The community tab's page (other tabs use the same view ids). */
    private static View community(Activity main) {
        for (Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page instanceof CommunityEasyRecyclerViewFragment) return page.getView();
        }
        throw new AssertionError("no community tab");
    }

    private static EasyRecyclerView list(Activity main) {
        return (EasyRecyclerView) community(main).findViewById(R.id.recyclerView);
    }

    private static RecyclerArrayAdapter<?> adapter(Activity main) {
        return (RecyclerArrayAdapter<?>) list(main).getRecyclerView().getAdapter();
    }

    private static CommunityListResponse.CommunityBean bean(Activity main, int position) {
        return (CommunityListResponse.CommunityBean) adapter(main).getItem(position);
    }

    private static List<String> texts(Activity main) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter(main).getCount(); i++) texts.add(bean(main, i).content_text);
        return texts;
    }

    /** A user's tap, then the looper runs (one tap per frame, as on a device). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void browsePostsNewestFirstWithPagingAndAds() throws Exception {
        Store.User user = TestSupport.logIn("13713000001");
        for (int i = 1; i <= 7; i++) post(user, "浏览帖子" + i);
        final Activity main = openCommunity();
        assertTrue(AppStart.describe(main), AppStart.describe(main).contains("浏览帖子7"));
        assertEquals(5, adapter(main).getCount());

        // The community ads come with the list; tapping one opens its web page.
        final ViewGroup banner = (ViewGroup) community(main).findViewById(R.id.convenientBanner);
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        tap(pager.getChildAt(0));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http://www.swapsite.example/advert/"));

        // Scrolling to the end loads the next page, older posts after the newer ones.
        final RecyclerView recycler = list(main).getRecyclerView();
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> {
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            return texts(main).contains("浏览帖子1");
        });
        List<String> texts = texts(main);
        for (int i = 7; i > 1; i--) {
            assertEquals(texts.indexOf("浏览帖子" + i) + 1, texts.indexOf("浏览帖子" + (i - 1)));
        }
    }

    @Test
    public void postDetailCommentLikeAndReport() throws Exception {
        Store.User author = TestSupport.logIn("13713000002");
        final CommunityData.Post post = post(author, "详情帖子");
        final Store.User reader = TestSupport.logIn("13713000003");
        final Activity main = openCommunity();
        tap(list(main).getRecyclerView().findViewHolderForAdapterPosition(1).itemView);
        final Activity detail = AppStart.top();
        assertTrue(detail instanceof CommunityDetailActivity);
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.content)).getText().toString().equals("详情帖子"));

        // An empty comment is refused before anything is sent.
        tap(detail.findViewById(R.id.comment_send));
        assertEquals("请先填写评论内容", toast());

        ((EditText) detail.findViewById(R.id.editEmoji)).setText("写得好");
        tap(detail.findViewById(R.id.comment_send));
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.msgCountTV)).getText().toString().equals("留言(1)"));
        assertTrue(AppStart.describe(detail).contains("写得好"));
        assertEquals(reader.userid, post.comments.get(0).userid);

        // A like counts once: the second tap takes it back.
        final TextView fav = (TextView) detail.findViewById(R.id.fav_count);
        tap(fav);
        TestSupport.waitFor(() -> fav.getText().toString().equals("赞(1)"));
        assertEquals("点赞成功", toast());
        assertTrue(post.likers.contains(reader.userid));
        // The list row follows the like (SYNC_COMMUNITY_BEAN).
        assertEquals("1", bean(main, 0).isgood);
        tap(fav);
        TestSupport.waitFor(() -> fav.getText().toString().equals("赞(0)"));
        assertEquals("取消点赞", toast());
        assertTrue(post.likers.isEmpty());

        // Report opens the report page for this post.
        tap(detail.findViewById(R.id.jubao));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("goodsid=" + post.id + "&jbtype=sns"));
    }

    @Test
    public void publishPostWithPhotoHeadsTheList() throws Exception {
        Store.User user = TestSupport.logIn("13713000004");
        post(user, "旧帖子");
        final Activity main = openCommunity();
        tap(community(main).findViewById(R.id.actionbar_rightaction));
        final Activity publish = AppStart.top();
        assertTrue(publish instanceof CommunityPublishActivity);

        // Nothing written and no photo: refused.
        tap(publish.findViewById(R.id.submit));
        assertEquals("请填写内容或者拍摄选择至少一张照片再发布哦", toast());

        // The add cell opens the picture selector; it returns one photo.
        RecyclerView pics = (RecyclerView) publish.findViewById(R.id.picRecyclerView);
        tap(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image));
        Intent chooser = shadowOf(publish).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> selected = new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()));
        shadowOf(publish).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));

        ((EditText) publish.findViewById(R.id.content)).setText("新发布的帖子");
        tap(publish.findViewById(R.id.submit));
        TestSupport.waitFor(publish::isFinishing);
        assertEquals("发布成功", toast());
        CommunityData.Post newest = posts.posts.get(posts.posts.size() - 1);
        assertEquals("新发布的帖子", newest.text);
        assertEquals(1, newest.images.size());

        // Back on the list, REFRESH_COMMUNITY_LIST has put it first.
        AppStart.top();
        TestSupport.waitFor(() -> "新发布的帖子".equals(bean(main, 0).content_text));
    }

    @Test
    public void loggedOutPublishGoesToLogIn() throws Exception {
        Store.User user = TestSupport.logIn("13713000005");
        post(user, "游客可见");
        LocalPreferences.setToken("");
        LocalPreferences.setUID("");
        Activity main = openCommunity();
        tap(community(main).findViewById(R.id.actionbar_rightaction));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
