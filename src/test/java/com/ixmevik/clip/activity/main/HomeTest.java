/*
 * Robolectric tests of the home tab: the category strip and the "more" screen, the banner, paging
 * and likes in the goods list, the sort filter, keyword search, and the category and city pickers.
 * Each test starts from storeWithoutGoods and adds goods through goods() under the store's lock,
 * then launches the app. It polls with TestSupport.waitFor, since lists fill asynchronously. popup
 * returns the content of the latest popup window, which is where the filter bar's dropdowns
 * appear. tapRow builds a row from a list's adapter and clicks its root view. names reads
 * goods_name from each bean in an EasyRecyclerView, and returns an empty list until the view and
 * adapter exist.
 */
package com.ixmevik.clip.activity.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import clipserver.GoodsData;
import clipserver.HomeData;
import clipserver.Store;
import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.R;
import com.ixmevik.clip.TestSupport;
import com.ixmevik.clip.activity.common.AreaChooseActivity;
import com.ixmevik.clip.activity.home.SearchActivity;
import com.ixmevik.clip.activity.main.classification.MoreActivity;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.ixmevik.clip.TestSupport.find;
import static com.ixmevik.clip.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's features, each driven from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class HomeTest {
    /**
     * A new store is taken in setUp for each test.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.storeWithoutGoods();
    }

    /**
     * Every goods gets the same coordinates, so only the name, category, price and address set
     * them apart. Returns whatever the store's add call returns.
     */
    private GoodsData.Goods goods(String name, String category1, String price, String address) {
        GoodsData.Goods g = new GoodsData.Goods();
        g.goods_name = name;
        g.category_id1 = category1;
        g.price = price;
        g.addressfull = address;
        g.lat = "30.27";
        g.lng = "120.15";
        synchronized (store) {
            return store.area(GoodsData.class).add(store, g);
        }
    }

    @Test
    public void homeShowsCategoriesRateAndAllCategories() throws Exception {
        goods("金庸全集", "4", "30", "浙江省杭州市西湖区");
        goods("旧手机", "1", "200", "浙江省杭州市西湖区");
        final Activity main = AppStart.launch();
        // Waits for both the exchange-rate line and the "more" entry, which arrive separately.
        TestSupport.waitFor(() -> AppStart.describe(main).contains("1阿币=1.00元") && AppStart.describe(main).contains("更多"));
        String screen = AppStart.describe(main);
        // The home strip shows only some categories; this one appears only on the "more" screen.
        assertTrue(screen, screen.contains("数码") && screen.contains("美妆") && !screen.contains("乐器"));

        tap(find(main, "更多"));
        final Activity more = AppStart.top();
        assertTrue(more instanceof MoreActivity);
        TestSupport.waitFor(() -> AppStart.describe(more).contains("乐器"));
        // Picking a category on the "more" screen opens search filtered to it. The one goods
        // seeded with category "4" is the single result.
        tap(find(more, "图书"));
        final Activity search = AppStart.top();
        assertTrue(search instanceof SearchActivity);
        TestSupport.waitFor(() -> names(search, R.id.recyclerView).size() == 1);
        assertEquals("金庸全集", names(search, R.id.recyclerView).get(0));
        assertTrue(AppStart.describe(search).contains("图书"));
    }

    @Test
    public void bannerTapOpensTheAdvertsPage() throws Exception {
        final Activity main = AppStart.launch();
        final android.view.ViewGroup banner = (android.view.ViewGroup) main.findViewById(R.id.convenientBanner);
        // Waits until the banner is shown and its first child has at least one page to click.
        TestSupport.waitFor(() -> banner.isShown() && ((android.view.ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((android.view.ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        TestSupport.waitFor(() -> AppStart.top() instanceof com.ixmevik.clip.activity.common.WebViewActivity);
        String url = AppStart.top().getIntent().getStringExtra("url");
        // The advert page opened is either of the two advert URLs.
        assertTrue(url, url.matches("http://www.swapsite.example/advert/[12].html"));
    }

    @Test
    public void fewerThanSevenCategoriesStillEndWithMore() throws Exception {
        // A copy of the full list is restored in finally, whether or not the test passes.
        List<HomeData.Entry> kept = new ArrayList<>();
        synchronized (store) {
            List<HomeData.Entry> categories = store.area(HomeData.class).categories;
            kept.addAll(categories);
            // Drops top-level entries (parent "0") whose numeric id is above 3. parseInt throws if
            // such an id is not numeric.
            categories.removeIf(c -> "0".equals(c.parent) && Integer.parseInt(c.id) > 3);
        }
        try {
            final Activity main = AppStart.launch();
            TestSupport.waitFor(() -> AppStart.describe(main).contains("更多"));
            tap(find(main, "更多"));
            assertTrue(AppStart.top() instanceof MoreActivity);
        } finally {
            synchronized (store) {
                store.area(HomeData.class).categories.clear();
                store.area(HomeData.class).categories.addAll(kept);
            }
        }
    }

    @Test
    public void goodsListPagesToNoMoreAndLikesOnce() throws Exception {
        // Seven goods plus one advert row make the 8 rows awaited. The "no more" footer shows that
        // paging has reached the end.
        for (int i = 1; i <= 7; i++) goods("物品" + i, "1", "" + i, "浙江省杭州市西湖区");
        TestSupport.logIn("13800000001");
        final Activity main = AppStart.launch();
        TestSupport.waitFor(() -> names(main, R.id.homeRecyclerView).size() == 8 && AppStart.describe(main).contains("没有更多了"));
        List<String> rows = names(main, R.id.homeRecyclerView);
        assertTrue(rows.toString(), rows.contains("物品7") && rows.contains("物品1") && rows.contains("阿换推荐"));

        // Taps the first "(0)" like count. The second tap on "(1)" takes the like back, so no
        // goods in the store keeps a liker.
        tap(find(main, "(0)"));
        TestSupport.waitFor(() -> AppStart.describe(main).contains("(1)"));
        tap(find(main, "(1)"));
        TestSupport.waitFor(() -> !AppStart.describe(main).contains("(1)"));
        synchronized (store) {
            for (GoodsData.Goods g : store.area(GoodsData.class).goods) assertEquals(0, g.likers.size());
        }
    }

    @Test
    public void filtersAndKeywordNarrowTheList() throws Exception {
        goods("羽毛球拍", "6", "50", "浙江省杭州市西湖区");
        goods("篮球", "6", "80", "浙江省杭州市西湖区");
        goods("平板电脑", "1", "900", "浙江省杭州市西湖区");
        final Activity main = AppStart.launch();
        // Three goods plus the advert row make 4 rows.
        TestSupport.waitFor(() -> names(main, R.id.homeRecyclerView).size() == 4);

        // sort by price, high first, from the "币值" tab of the filter bar
        tap(find(main, "币值"));
        ListView sorts = (ListView) popup().findViewById(R.id.expand_tab_popview1_listView);
        TestSupport.waitFor(() -> sorts.getAdapter().getCount() == 4);
        // Row 2 of the four sort options is the one that must put the 900 tablet first.
        tapRow(sorts, 2);
        TestSupport.waitFor(() -> "平板电脑".equals(names(main, R.id.homeRecyclerView).get(0)));

        tap(find(main, "搜索物品"));
        final Activity search = AppStart.top();
        assertTrue(search instanceof SearchActivity);
        ((EditText) search.findViewById(R.id.searchET)).setText("球");
        tap(search.findViewById(R.id.actionbar_ok));
        // Two of the seeded names contain the keyword, and search returns just those.
        TestSupport.waitFor(() -> names(search, R.id.recyclerView).size() == 2);
        assertTrue(names(search, R.id.recyclerView).contains("篮球"));
    }

    @Test
    public void categoryPickedUnderAnotherParentFiltersTheList() throws Exception {
        goods("婴儿推车", "3", "120", "浙江省杭州市西湖区");
        goods("笔记本", "1", "900", "浙江省杭州市西湖区");
        final Activity main = AppStart.launch();
        TestSupport.waitFor(() -> names(main, R.id.homeRecyclerView).contains("笔记本"));

        tap(find(main, "分类"));
        final ListView one = (ListView) popup().findViewById(R.id.one_listView);
        final ListView two = (ListView) popup().findViewById(R.id.two_listView);
        final ListView three = (ListView) popup().findViewById(R.id.three_listView);
        TestSupport.waitFor(() -> one.getAdapter().getCount() == 10);
        tapRow(one, 1); // 数码
        TestSupport.waitFor(() -> two.getAdapter().getCount() == 3);
        tapRow(two, 2); // 电脑
        TestSupport.waitFor(() -> three.getAdapter().getCount() == 3);
        tapRow(one, 3); // 母婴: its level two loads with 全部 selected
        // After switching parent, column two holds 2 rows and column three fills again. Picking
        // its first row filters the list to that parent, so the category-1 goods drops out.
        TestSupport.waitFor(() -> two.getAdapter().getCount() == 2 && three.getAdapter().getCount() > 0);
        tapRow(three, 0); // 全部
        TestSupport.waitFor(() -> !names(main, R.id.homeRecyclerView).contains("笔记本"));
        assertTrue(names(main, R.id.homeRecyclerView).contains("婴儿推车"));
    }

    @Test
    public void chooseTheLocatedCity() throws Exception {
        final Activity main = AppStart.launch();
        // Waits for the default whole-country label before opening the city chooser.
        TestSupport.waitFor(() -> AppStart.describe(main).contains("全国"));
        tap(main.findViewById(R.id.actionbar_cityname));
        final Activity choose = AppStart.top();
        assertTrue(choose instanceof AreaChooseActivity);
        TestSupport.waitFor(() -> AppStart.describe(choose).contains("杭州市") && AppStart.describe(choose).contains("浙江省"));
        // The located-city button returns to the main screen, sets the city name and stores city
        // id 330100 in preferences.
        tap(choose.findViewById(R.id.location));
        TestSupport.waitFor(() -> AppStart.top() == main);
        TestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.actionbar_cityname)).getText().toString().equals("杭州市"));
        assertEquals("330100", LocalPreferences.getSystemLocalLocationBean().city_id);
    }

    @Test
    public void allRowOfTheCityColumnLoadsNoDistricts() throws Exception {
        final Activity main = AppStart.launch();
        tap(main.findViewById(R.id.actionbar_cityname));
        final Activity choose = AppStart.top();
        final ListView cities = (ListView) choose.findViewById(R.id.two_listView);
        final ListView districts = (ListView) choose.findViewById(R.id.three_listView);
        TestSupport.waitFor(() -> AppStart.describe(choose).contains("浙江省"));
        tap(find(choose, "浙江省"));
        TestSupport.waitFor(() -> cities.getAdapter().getCount() == 3);
        tapRow(cities, 1);
        TestSupport.waitFor(() -> districts.getAdapter().getCount() > 0);
        // "全部" stands for the whole province, which has no districts of its own.
        tapRow(cities, 0);
        // No event marks that nothing loaded, so the test waits a fixed second and then checks
        // that the district column is still empty.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, districts.getAdapter().getCount());
    }

    // ---- helpers: find what the user sees and tap it

    static View popup() {
        // The filter dropdowns are popup windows, not views in the activity, so they are found
        // through the application shadow.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    static void tapRow(ListView list, int position) throws Exception {
        // With a null convertView the adapter builds a new row; the click goes to that row's root
        // view, which is not attached to the list.
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.root).performClick();
        AppStart.top();
    }

    /** The names of the goods (and adverts) a list holds. */
    @SuppressWarnings("unchecked")
    static List<String> names(Activity activity, int listId) {
        List<String> names = new ArrayList<>();
        View view = activity.findViewById(listId);
        // A missing view or adapter yields an empty list, so waitFor conditions can poll before
        // the list exists.
        if (view == null) return names;
        RecyclerView.Adapter<?> adapter = ((EasyRecyclerView) view).getRecyclerView().getAdapter();
        if (adapter == null) return names;
        // Unchecked cast: the adapter is taken to hold goods beans, which includes the advert
        // rows.
        for (GoodsListResponse.GoodsBean bean : ((RecyclerArrayAdapter<GoodsListResponse.GoodsBean>) adapter).getAllData()) {
            names.add(bean.goods_name);
        }
        return names;
    }
}
