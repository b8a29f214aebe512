/*
 * Goods search screen that pages results from ShopApi into an EasyRecyclerView, filtered by
 * keyword, a three-level category, a sort order, a target class and the saved location.
 * onCreateView binds views, picks a location, preloads the sort and target option lists and
 * configures the adapter's load-more, no-more, error and item-click behaviour. The ok button,
 * pull-to-refresh, the error footer and every filter selection reset page to 1 and run a refresh
 * request, whose success replaces the list. Load-more increments page and sends the last goods and
 * advert ids as well. The filter tabs are added to ExpandPopTabView on the first refresh only,
 * guarded by re.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixmevik.clip.utils.ListUtils;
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

public class SearchEasyRecyclerViewActivityFragment2 extends FragmentBase {

    @BindView(R.id.sousuo)
    RelativeLayout sousuo;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.searchET)
    EditText mSearchET;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.expandtab_view)
    ExpandPopTabView mExpandPopTabView;

    /**
     * The fields from here to s_kjclassify are request parameters read by getGoodsListWithPage on
     * every call.
     */
    String type = "sousuo";
    /**
     * One-based page index, reset to 1 on refresh and rolled back by one when a load-more request
     * fails.
     */
    int page = 1;
    String size = "5";
    String keywords = "";
    String location = "";
    /**
     * A value of 0.0 is sent as an empty string rather than as a coordinate.
     */
    double lat = 0.0;
    double lng = 0.0;
    String s_categoryid1 = "";
    String s_categoryid2 = "";
    String s_categoryid3 = "";
    String s_aborder = "";
    String s_kjclassify = "";
    GoodCategoryThreeListView categoryListView;
    SortListView sortListView;
    TargetListView targetListView;
    GoodsSearchEasyRecyclerAdapter mAdapter;
    LocalLocationBean currentLocalLocation;
    /**
     * re is never reset in this class, so the filter tabs are built at most once per fragment
     * instance.
     */
    private boolean re = false;//标识ExpandPopTabView 是否重新设置数据

    /**
     * These list instances are handed to the sort and target tabs when they are built, and the
     * loaders clear and refill them in place.
     */
    private List<AborderResponse.AborderBean> mMyAborderLists = new ArrayList<>();
    private List<TargetResponse.TargetBean> mMyTagetLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_easy_recyclerview, container, false);
        ButterKnife.bind(this, view);

        // Falls back to the default city, so currentLocalLocation is non-null when
        // getGoodsListWithPage reads its ids.
        currentLocalLocation = LocalPreferences.getSystemLocalLocationBean();
        if (currentLocalLocation == null) {
            currentLocalLocation = Constant.DEFAULT_CITY;
        }

        // Both requests start here, before the filter tabs exist, and load the option lists that
        // onRefresh later passes to the tabs.
        initAborderList();
        initTargetList();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Light grey divider 0.5dp high, converted to pixels, with zero left and right padding.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new GoodsSearchEasyRecyclerAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // When the load-more footer is reached, the adapter calls the fragment's onLoadMore, which
        // requests the next page.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                SearchEasyRecyclerViewActivityFragment2.this.onLoadMore();
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        // Tapping the error footer retries with a full refresh from page 1, not just the failed
        // page.
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();

            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For advert items the price field carries the URL that WebViewActivity opens.
                if ("advert".equals(mAdapter.getItem(position).itemtype)) {
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    GoodsListResponse.GoodsBean bean = mAdapter.getItem(position);
                    mIntent.putExtra("title", "广告");
                    mIntent.putExtra("url", bean.price);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                    // The tapped bean is passed whole, keyed by its class's simple name.
                    mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), mAdapter.getItem(position));
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SearchEasyRecyclerViewActivityFragment2.this.onRefresh();
            }
        });

        // The list starts in its empty state until the first search returns.
        mRecyclerView.showEmpty();

        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                if (mExpandPopTabView != null) {
                    // When onExpandPopView returns true the back press is consumed there and the
                    // fragment is not finished.
                    if (mExpandPopTabView.onExpandPopView()) {
                        break;
                    }
                }
                finish();
                break;
            case R.id.actionbar_ok:
                // An empty keyword clears the list and returns without sending any request.
                keywords = mSearchET.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    mAdapter.clear();
                    return;
                }
                onRefresh();
                break;
            default:
                break;
        }
    }

    public boolean isSlideToBottom() {
        return true;
    }

    /**
     * On the first call this builds the category tab from level one, plus the sort and target
     * tabs. It then always reloads page 1 and returns false.
     */
    public boolean onRefresh() {
        if (!re) {
            addCategory(mExpandPopTabView, "分类");
            addAborder(mExpandPopTabView, mMyAborderLists, "默认排序", "币值");
            addTarget(mExpandPopTabView, mMyTagetLists, "", "对象");
            re = true;
        }
        page = 1;
        getGoodsListWithPage(true, false);

        return false;
    }

    /**
     * Entry point for a preselected first-level category. It shows title in place of the search
     * box and pins categoryId as s_categoryid1. If the tabs already exist they are not rebuilt, so
     * only the parameter and title change.
     */
    public boolean onRefresh(String categoryId, String title) {
        if (!re) {
            addCategory(mExpandPopTabView, title, categoryId, 2);
            addAborder(mExpandPopTabView, mMyAborderLists, "默认排序", "币值");
            addTarget(mExpandPopTabView, mMyTagetLists, "", "对象");
            re = true;
        }
        s_categoryid1 = categoryId;
        actionbar_title.setText(title);
        sousuo.setVisibility(View.GONE);
        actionbar_title.setVisibility(View.VISIBLE);
        page = 1;
        getGoodsListWithPage(true, false);

        return false;
    }

    /**
     * page is incremented before the request, and both failure paths decrement it again.
     */
    public void onLoadMore() {
        page++;
        getGoodsListWithPage(false, true);
    }

    /**
     * @param isRefresh  是否是下拉刷新（true:是下拉刷新 false:不是下拉刷新）
     * @param isLoadMore 是否是上拉加载（true:是上拉加载 false:不是上拉加载）
     */
    public void getGoodsListWithPage(final boolean isRefresh, final boolean isLoadMore) {
        // The keyword is reread from the field on each request, so pull-to-refresh and load-more
        // use the current text even when ok was not tapped.
        keywords = mSearchET.getText().toString().trim();

        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (isLoadMore) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    hideKeyboard();
                    mRecyclerView.setRefreshing(false);
                    initCloseProgressDialog();
                    // A decoding or parsing exception falls through to the catch and shows the
                    // generic error toast.
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsList--->" + ret);
                    GoodsListResponse response = new Gson().fromJson(ret, GoodsListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            //判断这次加载的数据，是否是第一页，如果是，就把数据清空掉
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            //添加数据
                            mAdapter.addAll(response.getInfo());
                            //数据去重
                            ListUtils.removeDuplicateWithOrder(mAdapter.getAllData());
                            //数据改变提醒
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A rejected load-more restores the page number and pauses the footer
                            // so the user can tap it to retry, while a rejected refresh leaves the
                            // list unchanged.
                            if (isLoadMore) {
                                page--;
                                mAdapter.pauseMore();
                            }
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取商品列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取商品列表发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取商品列表发生错误");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only load-more rolls page back; a failed refresh keeps page at 1 and shows no
                // message.
                if (isLoadMore) {
                    page--;
                    mAdapter.pauseMore();
                }
                try {
                    hideKeyboard();
                    mRecyclerView.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Zero coordinates become empty strings; for example lat 0.0 gives "" while 31.2 gives
        // "31.2".
        String latStr = lat == 0 ? "" : lat + "";
        String lngStr = lng == 0 ? "" : lng + "";

        // s_areaid and countyid are both taken from area_id.
        String s_areaid = currentLocalLocation.area_id == null ? "" : currentLocalLocation.area_id;
        String provinceid = currentLocalLocation.province_id == null ? "" : currentLocalLocation.province_id;
        String cityid = currentLocalLocation.city_id == null ? "" : currentLocalLocation.city_id;
        String countyid = currentLocalLocation.area_id == null ? "" : currentLocalLocation.area_id;
        // A refresh sends empty last-item ids. Load-more sends the ids of the last goods and last
        // advert items already shown, alongside the page number.
        if (isRefresh) {
            api.getGoodsList2("", "", size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify, page + "");
        } else {
            api.getGoodsList2(getLastGoodID(), getLastADID(), size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify, page + "");
        }
    }

    /**
     * Scans from the end of the adapter and returns the goods_id of the last item whose itemtype
     * is "goods", or "" when there is none (for example, an empty list).
     */
    public String getLastGoodID() {
        String lastID = "";
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            if ("goods".equals(mAdapter.getItem(i).itemtype)) {
                lastID = mAdapter.getItem(i).goods_id;
                break;
            }
        }
        return lastID;
    }

    /**
     * Same backward scan for "advert" items; adverts also carry their id in goods_id.
     */
    public String getLastADID() {
        String lastID = "";
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            if ("advert".equals(mAdapter.getItem(i).itemtype)) {
                lastID = mAdapter.getItem(i).goods_id;
                break;
            }
        }
        return lastID;
    }

    public void addCategory(ExpandPopTabView expandTabView, String defaultShowText) {
        addCategory(expandTabView, defaultShowText, "", 1);
    }

    /**
     * type 1 loads the level-one category list. type 2 pins id as the level-one category labelled
     * defaultShowText and loads its level-two list. Any other type loads nothing.
     */
    public void addCategory(ExpandPopTabView expandTabView, String defaultShowText, String id, int type) {
        categoryListView = new GoodCategoryThreeListView(getActivity());
        categoryListView.setCallBack(expandTabView, new GoodCategoryThreeListView.OnSelectCategoryListener() {
            @Override
            public void getSelectedCategoryBean(CategoryResponse.CategoryBean threeCategory, CategoryResponse.CategoryBean twoCategory, CategoryResponse.CategoryBean oneCategory) {
                LogUtils.i(threeCategory + "  ----  " + twoCategory + "   ----  " + oneCategory);
                // With no level-one selection, the pinned id is used, which is "" when the tab was
                // built with type 1.
                s_categoryid1 = oneCategory == null ? id : oneCategory.category_id;//类别ID 一级分页 必须
                s_categoryid2 = twoCategory.category_id;//类别ID 2级分页
                s_categoryid3 = threeCategory.category_id;//类别ID3级分页
                // The action bar shows the chosen third-level name, and the list reloads from page
                // 1.
                actionbar_title.setText(threeCategory.category_name);
                page = 1;
                getGoodsListWithPage(true, false);
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, categoryListView);
        if (type == 1) {
            categoryListView.getLevelOneCategoryList();
        } else if (type == 2) {
            categoryListView.setOneCategory(id, defaultShowText);
            categoryListView.getLevelTwoCategoryList(id);
        }
    }

    public void addAborder(ExpandPopTabView expandTabView, List<AborderResponse.AborderBean> lists, String defaultSelect, String defaultShowText) {
        // A new SortListView replaces any earlier one, and the initAborderList success handler
        // fills this one.
        sortListView = new SortListView(getActivity());
        //设置默认选择的排序条件
        sortListView.setDefaultSelectByValue(defaultSelect);
        sortListView.setCallBackAndData(lists, expandTabView, new SortListView.OnSelectSortListener() {
            @Override
            public void getSelectedSortBean(AborderResponse.AborderBean bean) {
                LogUtils.i(bean + "");
                // The chosen option's keyvalue becomes the sort parameter sent with the next
                // request.
                s_aborder = bean.keyvalue;
                page = 1;
                getGoodsListWithPage(true, false);
            }
        }, new SortListView.OnReloadSortListCallBack() {
            @Override
            public void reloadSortList() {
                // The reload callback re-fetches the sort options through initAborderList.
                initAborderList();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, sortListView);
    }

    /**
     * Fetches sort options. Only code 0 replaces the cached list; other codes, parse errors and
     * network failures leave it as it was.
     */
    public void initAborderList() {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    AborderResponse response = new Gson().fromJson(ret, AborderResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            mMyAborderLists.clear();
                            mMyAborderLists.addAll(response.getInfo());
                            sortListView.setAdapterData(mMyAborderLists);
                        }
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
     * Fetches target options into mMyTagetLists and pushes them to targetListView. As with
     * sorting, only code 0 changes the list and failures are ignored.
     */
    public void initTargetList() {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    TargetResponse response = new Gson().fromJson(ret, TargetResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            mMyTagetLists.clear();
                            mMyTagetLists.addAll(response.getInfo());
                            targetListView.setAdapterData(mMyTagetLists);
                        }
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
        // A new TargetListView replaces any earlier one, and initTargetList fills it when its
        // request succeeds.
        targetListView = new TargetListView(getActivity());
        //设置默认选择的对象条件
        targetListView.setDefaultSelectByValue(defaultSelect);
        targetListView.setCallBackAndData(lists, expandTabView, new TargetListView.OnSelectTargetListener() {
            @Override
            public void getSelectedTargetBean(TargetResponse.TargetBean bean) {
                LogUtils.i(bean + "");
                // The chosen target's category_id becomes s_kjclassify, and the list reloads from
                // page 1.
                s_kjclassify = bean.category_id;
                page = 1;
                getGoodsListWithPage(true, false);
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
