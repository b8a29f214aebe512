/*
 * Builds a home screen fragment that inflates a coordinator layout, binds its views and fills an
 * ad banner from a remote list. It adds four filter dropdowns to an ExpandPopTabView and hosts
 * three goods-list pages in a view pager with two tab indicators. Each filter choice is written to
 * the s_* fields and then refreshAllFragment sends the same filter values to all three pages. An
 * app-bar offset listener switches between two title views, shows the filter bar only at one exact
 * collapse depth and allows swipe-to-refresh only when fully expanded. Ad, sort and target data
 * arrive asynchronously, are parsed with Gson and are applied only when the response code is 0.
 */
package com.ixmevik.clip.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.GoodsFragment;
import com.ixmevik.clip.activity.home.GoodsSuperRecyclerViewFragment;
import com.ixmevik.clip.activity.home.SearchActivity;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.area.AreaThreeListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.category.GoodCategoryThreeListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.sort.SortListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.target.TargetListView;
import com.ixmevik.clip.activity.messageCenter.MessageCenterActivity;
import com.ixmevik.clip.adapter.MyViewPagerAdapter;
import com.ixmevik.clip.adapter.RemoteImageHolderView;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.ADResponse;
import com.ixmevik.clip.bean.searchCondition.aborder.AborderResponse;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.widget.InsideViewPager;
import com.ixmevik.clip.widget.TabTopPageIndicator;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.viewpagerindicator.TabPageIndicator;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * CoordinatorLayout使用
 */
@Deprecated
public class HomeCoordinatorSuperRecyclerViewImplFragment extends FragmentBase
{

    /**
     * Holds the latest app-bar offset from the listener in onCreateView: 0 when fully expanded and
     * negative while collapsing. Being static, it is shared by every instance.
     */
    public static int offset = 0;
    @BindView(R.id.titleView1)
    View mTitleView1;
    @BindView(R.id.titleView2)
    View mTitleView2;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.contentVp)
    InsideViewPager mViewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tab_indicator)
    TabPageIndicator mTabPageIndicator;
    @BindView(R.id.tabtop_indicator)
    TabTopPageIndicator mTabTopPageIndicator;
    @BindView(R.id.searchConditionLayout)
    LinearLayout mSearchConditionLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The three pages are created in onCreateView and stay null until it runs, so
     * refreshAllFragment depends on that having happened.
     */
    GoodsSuperRecyclerViewFragment mRecommandFragment;
    GoodsSuperRecyclerViewFragment mNearbyFragment;
    GoodsSuperRecyclerViewFragment mNewOnSaleFragment;

    List<GoodsFragment> mGoodsFragments = new ArrayList<>();
    /**
     * The banner is given this exact list instance; getADTopList refills it in place and notifies
     * the banner, so it must never be reassigned.
     */
    List<ADResponse.ADBean> mADs = new ArrayList<>();

    /******************************************** 高级筛选 *****************************************************/
    @BindView(R.id.expandtab_view)
    ExpandPopTabView mExpandPopTabView;

    /**
     * All filters start empty, so the first refresh sends empty strings for every filter value;
     * each selection overwrites its own fields only.
     */
    String s_categoryid1 = "", s_categoryid2 = "", s_categoryid3 = "";
    String s_areaid = "";
    String s_aborder = "";
    String s_kjclassify = "";
    GoodCategoryThreeListView categoryListView;// 分类
    AreaThreeListView areaListView;// 地区
    SortListView sortListView;// 默认排序
    TargetListView targetListView;// 对象

    /**
     * Handed to the sort and target views when they are created, then refilled in place when the
     * server responses arrive.
     */
    private List<AborderResponse.AborderBean> mMyAborderLists = new ArrayList<>();
    private List<TargetResponse.TargetBean> mMyTagetLists = new ArrayList<>();

    /**
     * Arguments are set to an empty Bundle, and no arguments are read back in this class.
     */
    public static HomeCoordinatorSuperRecyclerViewImplFragment newInstance()
    {
        HomeCoordinatorSuperRecyclerViewImplFragment fragment = new HomeCoordinatorSuperRecyclerViewImplFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_main_home_coordinartor, container, false);
        // Must come before any use of the @BindView fields below, which are null until binding.
        ButterKnife.bind(this, view);

        // The banner starts with the still-empty mADs and shows pages only after getADTopList
        // fills the list and notifies it.
        mConvenientBanner.setPages(new CBViewHolderCreator<RemoteImageHolderView>()
                {
                    @Override
                    public RemoteImageHolderView createHolder()
                    {
                        return new RemoteImageHolderView();
                    }
                }, mADs)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                        R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

        // Asynchronous request; its result updates mADs and the banner later.
        getADTopList();


        ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /*
     * 添加tab下拉组件的关键代码
     */
        addCategory(mExpandPopTabView, "分类");
        addArea(mExpandPopTabView, "区域");
        // Sort dropdown with a default selection value and a tab label; its list is still empty
        // and filled by initAborderList.
        addAborder(mExpandPopTabView, mMyAborderLists, "默认排序", "币值");
        // The target dropdown gets an empty default selection value.
        addTarget(mExpandPopTabView, mMyTagetLists, "", "对象");


        /********************* 初始化下拉组件数据 ************************/
        initAborderList();
        initTargetList();


        // Uses the child fragment manager because the pages are nested inside this fragment.
        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());

        // The key strings must match those refreshAllFragment passes, and the add order sets page
        // indices 0, 1 and 2 used by the onRefresh switch.
        mRecommandFragment = GoodsSuperRecyclerViewFragment.newInstance("tuijian");
        viewPagerAdapter.addFragment(mRecommandFragment, "推荐");

        mNearbyFragment = GoodsSuperRecyclerViewFragment.newInstance("fujin");
        viewPagerAdapter.addFragment(mNearbyFragment, "附近");

        mNewOnSaleFragment = GoodsSuperRecyclerViewFragment.newInstance("xinpin");
        viewPagerAdapter.addFragment(mNewOnSaleFragment, "新上架");

        // With only three pages, a limit of 3 keeps every page created and retained while swiping,
        // so none is dropped and rebuilt.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(viewPagerAdapter);

        //viewPager分页标题
        mTabPageIndicator.setViewPager(mViewPager);   //fixed
        // Both indicators track the same pager.
        mTabTopPageIndicator.setViewPager(mViewPager); //slidetop


        // Chains page-change events from the top indicator to the fixed indicator so both show the
        // same selected tab.
        mTabTopPageIndicator.setOnPageChangeListener(mTabPageIndicator); //slidetop

        // 225 dp converted to pixels, about 675 px on a 3x-density screen. The listener compares
        // this against how far the app bar has collapsed.
        final int topHeight = DensityUtils.dip2px(getActivity(), 225);
        LogUtils.i("高度-->" + topHeight);

        mAppBarLayout.addOnOffsetChangedListener((new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                LogUtils.i("onOffsetChanged--->" + verticalOffset);
                offset = verticalOffset;
                // Fully collapsed only on an exact match: with topHeight 675, an offset of -675
                // shows the second title and the filter bar, while -674 falls to the
                // partial-collapse branch.
                if (topHeight == -verticalOffset)
                {
                    mTitleView2.setVisibility(View.VISIBLE);
                    mTitleView1.setVisibility(View.GONE);

                    mSearchConditionLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (verticalOffset == 0)
                {
                    mTitleView2.setVisibility(View.GONE);
                    mTitleView1.setVisibility(View.VISIBLE);

                    mSearchConditionLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(true);
                } else if (topHeight > -verticalOffset)
                {
                    mTitleView2.setVisibility(View.GONE);
                    mTitleView1.setVisibility(View.VISIBLE);

                    mSearchConditionLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(false);
                } else
                {
                    mTitleView2.setVisibility(View.GONE);
                    mTitleView1.setVisibility(View.VISIBLE);

                    mSearchConditionLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        }));

        mViewPager.setCurrentItem(0);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The spinner is stopped at once; the selected page does its own loading.
                mSwipeRefreshLayout.setRefreshing(false);
                showShortToast("触发 " + mViewPager.getCurrentItem() + " 卡页数据刷新");

                // Maps the current page to the fragment added at that index; an index outside 0 to
                // 2 refreshes nothing.
                switch (mViewPager.getCurrentItem())
                {
                    case 0:
                        mRecommandFragment.onRefresh();
                        break;
                    case 1:
                        mNearbyFragment.onRefresh();
                        break;
                    case 2:
                        mNewOnSaleFragment.onRefresh();
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Initial load of all three pages with the still-empty filters. It relies on onCreateView,
        // which the lifecycle runs first, having created the pages.
        refreshAllFragment();
    }

    /**
     * The generated binder wires these three ids to this method; searchTV and actionbar_search
     * both lead to the search screen.
     */
    @OnClick({R.id.actionbar_rightaction, R.id.searchTV, R.id.actionbar_search})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.actionbar_rightaction:
                startActivity(MessageCenterActivity.class);

                break;
            case R.id.searchTV:
            case R.id.actionbar_search:
                startActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Every page gets the same filter values plus its own key, so one filter change reloads all
     * three lists.
     */
    public void refreshAllFragment()
    {
        mRecommandFragment.onRefreshGoodsList("tuijian", s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, s_aborder, s_kjclassify);
        mNearbyFragment.onRefreshGoodsList("fujin", s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, s_aborder, s_kjclassify);
        mNewOnSaleFragment.onRefreshGoodsList("xinpin", s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, s_aborder, s_kjclassify);
    }


    /*******************************************************************************************************************
     * 以下是 tab下拉组件 相关内容
     ********************************************************************************************************************/
    public void addCategory(ExpandPopTabView expandTabView, String defaultShowText)
    {
        // Each add* method follows the same order: create the dropdown view, register its
        // selection callback, add it to the tab view, then load data if needed.
        categoryListView = new GoodCategoryThreeListView(getActivity());
        categoryListView.setCallBack(expandTabView, new GoodCategoryThreeListView.OnSelectCategoryListener()
        {
            @Override
            public void getSelectedCategoryBean(CategoryResponse.CategoryBean threeCategory, CategoryResponse.CategoryBean twoCategory, CategoryResponse.CategoryBean oneCategory)
            {
                LogUtils.i(threeCategory + "  ----  " + twoCategory + "   ----  " + oneCategory);
                showShortToast("当前选中分类中的--->" + threeCategory + "  ----  " + twoCategory + "   ----  " + oneCategory);

                // A category choice replaces all three category ids at once, so no level from an
                // earlier selection is kept.
                s_categoryid1 = oneCategory.category_id;
                s_categoryid2 = twoCategory.category_id;
                s_categoryid3 = threeCategory.category_id;

                refreshAllFragment();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, categoryListView);
        // The first category level is requested only after the view is attached to the tab view.
        categoryListView.getLevelOneCategoryList();
    }

    public void addArea(ExpandPopTabView expandTabView, String defaultShowText)
    {
        areaListView = new AreaThreeListView(getActivity());
        areaListView.setCallBack(expandTabView, new AreaThreeListView.OnSelectAreaListener()
        {
            @Override
            public void getSelectedAreaBean(AreaResponse.AreaBean threeArea, AreaResponse.AreaBean twoArea, AreaResponse.AreaBean oneArea)
            {
                LogUtils.i(threeArea + "  ----  " + twoArea + "   ----  " + oneArea);
                showShortToast("当前选中地区中的--->" + threeArea + "  ----  " + twoArea + "   ----  " + oneArea);

                // Only the third-level area's city_id becomes a filter; the other two levels are
                // logged and shown but not stored.
                s_areaid = threeArea.city_id;

                refreshAllFragment();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, areaListView);
        areaListView.getLevelOneAreaList();
    }

    public void addAborder(ExpandPopTabView expandTabView, List<AborderResponse.AborderBean> lists, String defaultSelect, String defaultShowText)
    {
        sortListView = new SortListView(getActivity());
        // Preselects the entry whose value matches defaultSelect once the data is present.
        sortListView.setDefaultSelectByValue(defaultSelect);
        sortListView.setCallBackAndData(lists, expandTabView, new SortListView.OnSelectSortListener()
        {
            @Override
            public void getSelectedSortBean(AborderResponse.AborderBean bean)
            {
                LogUtils.i(bean + "");
                showShortToast("当前选中排序中的--->" + bean);

                // The chosen sort entry's keyvalue becomes the sort filter for every page.
                s_aborder = bean.keyvalue;

                refreshAllFragment();
            }
        }, new SortListView.OnReloadSortListCallBack()
        {
            // Lets the dropdown request a fresh sort list, which goes through the same
            // initAborderList path.
            @Override
            public void reloadSortList()
            {
                showShortToast("测试刷新数据~~~~~~~~~~~");
                initAborderList();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, sortListView);
    }

    public void initAborderList()
    {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                try
                {
                    // The body is decoded as UTF-8 before Gson parses it; a decoding or parsing
                    // exception lands in the catch and leaves the list unchanged.
                    String result = new String(responseBody, "UTF-8");
                    Gson gson = new Gson();
                    AborderResponse response = gson.fromJson(result, AborderResponse.class);
                    // Data is applied only for a non-null response with code 0; any other result
                    // keeps the previous list, which is empty on first load.
                    if (response != null && response.code == 0)
                    {
                        // Clearing and refilling the same instance keeps it identical to the list
                        // the sort view was given in addAborder.
                        mMyAborderLists.clear();
                        mMyAborderLists.addAll(response.getInfo());

                        sortListView.setAdapterData(mMyAborderLists);

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, so the dropdown keeps whatever list it had.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
            }
        });
        api.getGoodsAborder();
    }

    public void initTargetList()
    {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                try
                {
                    // Same decode, parse and code-0 check as initAborderList, applied to the
                    // target list and targetListView.
                    String result = new String(responseBody, "UTF-8");
                    Gson gson = new Gson();
                    TargetResponse response = gson.fromJson(result, TargetResponse.class);
                    if (response != null && response.code == 0)
                    {
                        // Refilled in place so it stays the same list instance passed to the
                        // target view in addTarget.
                        mMyTagetLists.clear();
                        mMyTagetLists.addAll(response.getInfo());

                        targetListView.setAdapterData(mMyTagetLists);

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
            }
        });
        api.getGoodsTarget("0");
    }

    public void addTarget(ExpandPopTabView expandTabView, List<TargetResponse.TargetBean> lists, String defaultSelect, String defaultShowText)
    {
        targetListView = new TargetListView(getActivity());
        targetListView.setDefaultSelectByValue(defaultSelect);
        targetListView.setCallBackAndData(lists, expandTabView, new TargetListView.OnSelectTargetListener()
        {
            @Override
            public void getSelectedTargetBean(TargetResponse.TargetBean bean)
            {
                LogUtils.i(bean + "");
                showShortToast("当前选中排序中的--->" + bean);

                // The chosen target's category_id is stored as s_kjclassify, a filter separate
                // from the three category ids.
                s_kjclassify = bean.category_id;
                refreshAllFragment();
            }
        }, new TargetListView.OnReloadTargetListCallBack()
        {
            @Override
            public void reloadTargetList()
            {
                // The reload callback refetches target data through initTargetList.
                initTargetList();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, targetListView);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The binder's unbind sets this field to null, so it is checked before use.
        if (mExpandPopTabView != null)
        {
            mExpandPopTabView.onExpandPopView();
        }
    }

    /**************************************
     * baseBanner
     *************************************/
    @Override
    public void onResume()
    {
        super.onResume();
        //开始自动翻页
        if (mConvenientBanner != null)
            mConvenientBanner.startTurning(10000);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        //停止翻页
        if (mConvenientBanner != null)
            mConvenientBanner.stopTurning();
    }

    public void getADTopList()
    {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                try
                {
                    String result = new String(responseBody, "UTF-8");
                    Gson gson = new Gson();
                    ADResponse response = gson.fromJson(result, ADResponse.class);
                    if (response != null && response.code == 0)
                    {
                        // The server list is copied into mADs instead of replacing it, then
                        // notifyDataSetChanged makes the banner rebuild its pages from mADs.
                        List<ADResponse.ADBean> list = response.getInfo();
                        mADs.clear();
                        mADs.addAll(list);
                        mConvenientBanner.notifyDataSetChanged();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
            }
        });
        api.getADList_APPHome();

    }
}
