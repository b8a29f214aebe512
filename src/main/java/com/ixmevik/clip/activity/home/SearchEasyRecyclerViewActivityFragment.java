/*
 * Shows a searchable, paged list of goods fetched through ShopApi and filtered by category, sort
 * order and a target tab. onCreateView binds the views, builds the three filter tabs, starts
 * fetching the sort and target options, and wires the list's refresh, load-more, error and item
 * taps. Every search path ends in getGoodsList, which reads the keyword from the search field and
 * sends it with the location and the filter fields. The tab callbacks set those filter fields, and
 * they persist across requests. The response handler replaces the list on refresh or appends to it
 * on load more, and load more pages by passing the ids of the last goods and advert items already
 * shown.
 */
package com.ixmevik.clip.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.category.GoodCategoryThreeListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.sort.SortListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.target.TargetListView;
import com.ixmevik.clip.adapter.GoodsSearchEasyRecyclerAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.local.LocalLocationBean;
import com.ixmevik.clip.bean.searchCondition.aborder.AborderResponse;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchEasyRecyclerViewActivityFragment extends FragmentBase {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.searchET)
    EditText mSearchET;
    GoodsSearchEasyRecyclerAdapter mAdapter;

    /**
     * These go unchanged into every goods request; keywords is overwritten from the search field
     * each time getGoodsList runs.
     */
    String type = "sousuo";
    String size = "5";
    String keywords = "";
    String location = "";
    /**
     * Zero means no coordinate, and getGoodsList then sends an empty string instead of the number.
     */
    double lat = 0;
    double lng = 0;

    /**
     * Filter values start empty and are set only by the tab callbacks; once set they stay in
     * effect for every later refresh and load more.
     */
    String s_categoryid1 = "";
    String s_categoryid2 = "";
    String s_categoryid3 = "";
    String s_aborder = "";
    String s_kjclassify = "";

    @BindView(R.id.expandtab_view)
    ExpandPopTabView mExpandPopTabView;
    LocalLocationBean currentLocalLocation;
    GoodCategoryThreeListView categoryListView;//商品分类

    SortListView sortListView;
    TargetListView targetListView;
    /**
     * These same list instances are handed to the sort and target tab views and later refilled in
     * place by initAborderList and initTargetList.
     */
    private List<AborderResponse.AborderBean> mMyAborderLists = new ArrayList<AborderResponse.AborderBean>();
    private List<TargetResponse.TargetBean> mMyTagetLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_easy_recyclerview, container, false);
        ButterKnife.bind(this, view);

        // Falls back to Constant.DEFAULT_CITY when no stored location exists, so getGoodsList can
        // read the bean's id fields without a null check on the bean.
        currentLocalLocation = LocalPreferences.getSystemLocalLocationBean();
        if (currentLocalLocation == null) currentLocalLocation = Constant.DEFAULT_CITY;

        // The tabs are built before the option fetches start, so sortListView and targetListView
        // are already assigned when the fetch handlers call setAdapterData on them.
        addCategory(mExpandPopTabView, "分类");
        addAborder(mExpandPopTabView, mMyAborderLists, "默认排序", "币值");
        addTarget(mExpandPopTabView, mMyTagetLists, "", "对象");

        initAborderList();
        initTargetList();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is 0.5 dp converted to pixels for the screen density, with no left or right
        // inset.
        final DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"),
                DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);//如果要显示decoration在最后一个item
        itemDecoration.setDrawHeaderFooter(true);//如果要显示decoration在header和footer
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new GoodsSearchEasyRecyclerAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // Reaching the end of the list calls onLoadMore, which requests the page after the last
        // items shown.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                SearchEasyRecyclerViewActivityFragment.this.onLoadMore();
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        // Tapping the error view retries from the first page rather than resuming the failed page.
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchEasyRecyclerViewActivityFragment.this.onRefresh();
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An item whose itemtype is "advert" opens a web page whose address is read from
                // the bean's price field; any other item opens the goods detail screen with the
                // whole bean as an extra.
                if ("advert".equals(mAdapter.getItem(position).itemtype)) {
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    GoodsListResponse.GoodsBean bean = mAdapter.getItem(position);
                    mIntent.putExtra("title", "广告");
                    mIntent.putExtra("url", bean.price);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                    mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(),
                            mAdapter.getItem(position));
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }
        });
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SearchEasyRecyclerViewActivityFragment.this.onRefresh();
            }
        });
        // The list starts on its empty view, and no goods request is sent from here.
        mRecyclerView.showEmpty();
        return view;
    }

    /**
     * Returns true regardless of the list's scroll position.
     */
    public boolean isSlideToBottom() {
        return true;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                // When onExpandPopView returns true, the back tap is consumed and the screen stays
                // open; only a false result or a null tab view finishes it.
                if (mExpandPopTabView != null && mExpandPopTabView.onExpandPopView()) {
                } else {
                    finish();
                }
                break;
            case R.id.actionbar_ok:
                keywords = mSearchET.getText().toString().trim();
                // An empty or whitespace-only keyword clears the list and sends no request; for
                // example, "  " trims to "" and lands here.
                if (TextUtils.isEmpty(keywords)) {
                    mAdapter.clear();
                    return;
                }
                onRefresh();
                break;
        }
    }

    /**
     * Always returns false; the refresh itself finishes later in getGoodsList's response handler.
     */
    public boolean onRefresh() {
        getGoodsList(true, false);
        return false;
    }

    public void onLoadMore() {
        getGoodsList(false, true);
    }

    /**
     * isRefresh replaces the list and requests from the start, and isLoadMore appends and pauses
     * load more on failure; every caller here passes exactly one of them as true.
     */
    public void getGoodsList(final boolean isRefresh, final boolean isLoadMore) {
        keywords = mSearchET.getText().toString().trim();
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (!isLoadMore) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The keyboard, swipe spinner and progress dialog are reset before parsing, so
                    // they close even when the body is bad or the code reports an error.
                    hideKeyboard();
                    mRecyclerView.setRefreshing(false);
                    initCloseProgressDialog();
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsList--->" + ret);
                    GoodsListResponse response = new Gson().fromJson(ret, GoodsListResponse.class);
                    if (response == null) {
                        showShortToast("获取商品列表发生错误");
                        return;
                    }

                    // Code 0 is success. On refresh the old items are cleared first, so a new
                    // keyword replaces the list, while a load more appends its page after the
                    // current items.
                    if (response.code == 0) {
                        if (isRefresh) mAdapter.clear();
                        mAdapter.addAll(response.getInfo());
                    } else {
                        // A failed page pauses load more; a failed refresh leaves the list as it
                        // was.
                        if (isLoadMore) mAdapter.pauseMore();
                        String msg = response.msg;
                        // The server's msg is shown when it is non-empty; otherwise the generic
                        // error toast is used.
                        if (TextUtils.isEmpty(msg)) {
                            showShortToast("获取商品列表发生错误");
                        } else {
                            showShortToast("" + msg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a Gson parse error or a null responseBody, ends in
                    // the same generic toast.
                    e.printStackTrace();
                    showShortToast("获取商品列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request stops the spinner and dialog, and pauses a load more. The
                // current list stays as it is and no message is shown.
                try {
                    hideKeyboard();
                    mRecyclerView.setRefreshing(false);
                    initCloseProgressDialog();
                    if (isLoadMore) mAdapter.pauseMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A coordinate of 31.23 is sent as "31.23", while 0 is sent as "".
        String latStr = lat == 0 ? "" : (lat + "");
        String lngStr = lng == 0 ? "" : (lng + "");
        // Each null location id is replaced by an empty string before it goes into the request.
        String s_areaid = currentLocalLocation.area_id;
        if (s_areaid == null) {
            s_areaid = "";
        }
        String provinceid = currentLocalLocation.province_id;
        if (provinceid == null) {
            provinceid = "";
        }
        String cityid = currentLocalLocation.city_id;
        if (cityid == null) {
            cityid = "";
        }
        String countyid = currentLocalLocation.area_id;
        if (countyid == null) {
            countyid = "";
        }
        // A refresh passes empty strings as the first two arguments; load more passes the last
        // goods id and the last advert id currently in the adapter.
        if (isRefresh) {
            api.getGoodsList("", "", size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid,s_aborder, s_kjclassify);
        } else {
            api.getGoodsList(getLastGoodID(), getLastADID(), size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid,s_aborder, s_kjclassify);
        }
    }

    /**
     * 只需要商品ID
     */
    public String getLastGoodID() {
        String lastID = "";
        // Scanning from the end makes the latest goods item win; for example, items goods g1,
        // advert a1, goods g2 give "g2". An empty adapter or one with no goods items gives "".
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            if ("goods".equals(mAdapter.getItem(i).itemtype)) {
                lastID = mAdapter.getItem(i).goods_id;
                break;
            }
        }
        return lastID;
    }

    /**
     * 只需要广告ID
     */
    public String getLastADID() {
        String lastID = "";
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            // This uses the same backward scan for advert items, and the id is also read from
            // goods_id, so the example above gives "a1".
            if ("advert".equals(mAdapter.getItem(i).itemtype)) {
                lastID = mAdapter.getItem(i).goods_id;
                break;
            }
        }
        return lastID;
    }

    public void addCategory(ExpandPopTabView expandTabView, String defaultShowText) {
        categoryListView = new GoodCategoryThreeListView(getActivity());
        categoryListView.setCallBack(expandTabView, new GoodCategoryThreeListView.OnSelectCategoryListener() {
            @Override
            public void getSelectedCategoryBean(CategoryResponse.CategoryBean threeCategory, CategoryResponse.CategoryBean twoCategory, CategoryResponse.CategoryBean oneCategory) {
                LogUtils.i(threeCategory + "  ----  " + twoCategory + "   ----  " + oneCategory);
                showShortToast("当前选中分类中的--->" + threeCategory + "  ----  " + twoCategory + "   ----  " + oneCategory);

                // The three selected levels replace any earlier category filter, and the list
                // restarts from the first page.
                s_categoryid1 = oneCategory.category_id;
                s_categoryid2 = twoCategory.category_id;
                s_categoryid3 = threeCategory.category_id;
                getGoodsList(true, false);
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, categoryListView);
        // Level-one categories are requested only after the view has been added as a tab.
        categoryListView.getLevelOneCategoryList();
    }

    /**
     * 添加排序列表
     */
    public void addAborder(ExpandPopTabView expandTabView, List<AborderResponse.AborderBean> lists, String defaultSelect, String defaultShowText) {
        sortListView = new SortListView(getActivity());
        // The sort options list is still empty at this point; initAborderList fills it later and
        // pushes it to the view.
        sortListView.setDefaultSelectByValue(defaultSelect);
        sortListView.setCallBackAndData(lists, expandTabView, new SortListView.OnSelectSortListener() {
            @Override
            public void getSelectedSortBean(AborderResponse.AborderBean bean) {
                LogUtils.i(bean + "");
                // The chosen entry's keyvalue becomes the sort filter for every later request.
                s_aborder = bean.keyvalue;
                getGoodsList(true, false);
            }
        }, new SortListView.OnReloadSortListCallBack() {
            @Override
            public void reloadSortList() {
                initAborderList();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, sortListView);
    }

    public void initAborderList() {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    AborderResponse response = new Gson().fromJson(ret, AborderResponse.class);
                    // A null parse result, a non-zero code or a failed request all leave the
                    // current options unchanged and show no message.
                    if (response == null)
                        return;
                    if (response.code == 0) {
                        // Clearing before addAll keeps a reload from adding duplicates to the
                        // shared list.
                        mMyAborderLists.clear();
                        mMyAborderLists.addAll(response.getInfo());
                        sortListView.setAdapterData(mMyAborderLists);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        api.getGoodsAborder();
    }

    /**
     * 获取对象
     */
    public void initTargetList() {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    TargetResponse response = new Gson().fromJson(ret, TargetResponse.class);
                    if (response == null)
                        return;
                    if (response.code == 0) {
                        // Clearing before addAll keeps a reload from adding duplicates to the
                        // shared target list.
                        mMyTagetLists.clear();
                        mMyTagetLists.addAll(response.getInfo());
                        targetListView.setAdapterData(mMyTagetLists);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        api.getGoodsTarget("0");
    }

    public void addTarget(ExpandPopTabView expandTabView, List<TargetResponse.TargetBean> lists, String defaultSelect, String defaultShowText) {
        targetListView = new TargetListView(getActivity());
        // onCreateView passes "" here, so the target tab starts with no value preselected.
        targetListView.setDefaultSelectByValue(defaultSelect);
        targetListView.setCallBackAndData(lists, expandTabView, new TargetListView.OnSelectTargetListener() {
            @Override
            public void getSelectedTargetBean(TargetResponse.TargetBean bean) {
                LogUtils.i(bean + "");
                // The target's category_id becomes s_kjclassify, which is separate from the three
                // category ids set by the category tab.
                s_kjclassify = bean.category_id;
                getGoodsList(true, false);
            }
        }, new TargetListView.OnReloadTargetListCallBack() {
            @Override
            public void reloadTargetList() {
                initTargetList();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, targetListView);
    }

}
