/*
 * Home screen fragment that shows a header (ad banner, top category grid, coin rate), a filter bar
 * and three goods lists in tabs under a collapsing AppBarLayout. onCreateView builds all of it,
 * starts a one-shot location request, fires the header network requests and registers a broadcast
 * receiver. Filter choices, coordinates and the current city live in fields, and every list
 * refresh passes them to the child fragments' onRefreshGoodsList. Each header request finishes by
 * calling ensureTopOffset, which recomputes how far the app bar collapses. The offset listener
 * uses that value so pull-to-refresh is enabled only when the bar is fully expanded.
 */
package com.ixmevik.clip.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.ixmevik.clip.MyApplication;
import com.ixmevik.clip.R;
import com.ixmevik.clip.aMapLocationService.AMapLocationService;
import com.ixmevik.clip.activity.charge.ChargeActivity;
import com.ixmevik.clip.activity.common.AreaChooseActivity;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.home.GoodsEasyRecyclerViewFragment2;
import com.ixmevik.clip.activity.home.SearchActivity;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.category.GoodCategoryThreeListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.sort.SortListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.target.TargetListView;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.activity.main.classification.MoreActivity;
import com.ixmevik.clip.activity.messageCenter.MessageCenterActivity;
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.HomeTopCategoryRecyclerAdapter;
import com.ixmevik.clip.adapter.MyViewPagerAdapter;
import com.ixmevik.clip.adapter.RemoteImageHolderView;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.api.ToolApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.ABiRateResponse;
import com.ixmevik.clip.bean.ADResponse;
import com.ixmevik.clip.bean.SystemLocationResponse;
import com.ixmevik.clip.bean.local.ImageInfo;
import com.ixmevik.clip.bean.local.LocalLocationBean;
import com.ixmevik.clip.bean.searchCondition.aborder.AborderResponse;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WebUrlConstant;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.webutils.WebAppModel;
import com.ixmevik.clip.webutils.WebContentListener;
import com.ixmevik.clip.webutils.WebViewUtil;
import com.ixmevik.clip.widget.InsideViewPager;
import com.ixmevik.clip.widget.ScrollForeverTextView;
import com.ixmevik.clip.widget.TabTopPageIndicator;
import com.ixmevik.clip.widget.decoration.MarginDecoration;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.viewpagerindicator.TabPageIndicator;
import com.zalterix.log.Log;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields annotated with BindView are filled by the matching ViewBinder when ButterKnife.bind runs,
 * and nulled when it unbinds. They are usable only between onCreateView and view destruction.
 */
public class HomeCoordinatorFragment extends FragmentBase {
    @BindView(R.id.titleView1)
    View mTitleView1;
    @BindView(R.id.msgAllCount)
    TextView mAllMsgCount;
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

    @BindView(R.id.actionbar_logo_root)
    LinearLayout mActionbarLogoRoot;//LOGO
    @BindView(R.id.actionbar_cityname)
    TextView mActionbarCityName;//城市名

    @BindView(R.id.more_categories_root)
    LinearLayout mTopCategoriesRoot;//分类RecyclerView根
    @BindView(R.id.topCategoriesRecyclerView)
    RecyclerView mTopCategoriesRecyclerView;//顶部分类列表
    HomeTopCategoryRecyclerAdapter mHomeTopCategoryRecyclerAdapter;

    @BindView(R.id.abiRate)
    ScrollForeverTextView mAbiRate;
    @BindView(R.id.abiRateDate)
    ScrollForeverTextView mAbiRateDate;

    @BindView(R.id.searchConditionLayout)
    LinearLayout mSearchConditionLayout;//搜索条件根布局
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.expandtab_view)
    ExpandPopTabView mExpandPopTabView;//下拉筛选View

    /**
     * The three filter views are created by addCategory, addAborder and addTarget. The network
     * callbacks in initAborderList and initTargetList use sortListView and targetListView, so
     * those add methods must run first.
     */
    GoodCategoryThreeListView categoryListView;//下拉筛选-->分类
    SortListView sortListView;//下拉筛选-->排序
    TargetListView targetListView;//下拉筛选-->对象

    AMapLocationService mAMapLocationService;
    AMapLocationListener mLocationListener;

    /**
     * Heights in dp of the header parts summed by ensureTopOffset: the banner adds 180 and the
     * category block adds 185 when shown, and 55 is always added. With both shown the total is 180
     * + 185 + 55 = 420 dp.
     */
    int AD_HEIGHT = 180;
    int TOP_CATEGORIES_ROOT = 185;
    int OTHER_ALL_VISIBLE = 55;
    /**
     * Also caps the category grid in getTopCategories at two rows: 2 * 4 - 1 = 7 categories plus
     * the appended more tile, for 8 tiles.
     */
    int maxFenLei = 4;//每行分类显示个数
    /**
     * Holds 55 only until the first ensureTopOffset call. TOP_OFFSET_PX stays 0 until then, so the
     * offset listener compares against 0 until the first recompute.
     */
    int TOP_OFFSET_DP = OTHER_ALL_VISIBLE;//dp
    int TOP_OFFSET_PX = 0;//px

    List<GoodsEasyRecyclerViewFragment2> mGoodsFragments = new ArrayList<>();
    GoodsEasyRecyclerViewFragment2 mRecommandFragment,mNearbyFragment,mNewOnSaleFragment;

    /**
     * The same list instance is handed to the banner in setPages. getADTopList therefore clears
     * and refills it in place and calls notifyDataSetChanged, rather than assigning a new list.
     */
    List<ADResponse.ADBean> mADs = new ArrayList<>();

    IntentFilter mFilter;
    /**
     * The arguments bundle is empty, so the fragment reads nothing from its arguments.
     */
    public static HomeCoordinatorFragment newInstance() {
        HomeCoordinatorFragment fragment = new HomeCoordinatorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Static, so the latest AppBarLayout vertical offset is shared by all instances and readable
     * through the class. It is 0 when the bar is expanded and negative while it collapses.
     */
    public static int offset = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both stay 0 until a successful location fix, so list refreshes issued before that send
     * coordinates 0, 0.
     */
    double lat = 0;
    double lng = 0;
    LocalLocationBean currentLocalLocation;//当前系统定位的城市

    /**
     * An empty string means no filter. The filter callbacks set these, and every
     * onRefreshGoodsList call passes them along.
     */
    String s_categoryid1 = "";//一级分类ID
    String s_categoryid2 = "";//二级分类ID
    String s_categoryid3 = "";//三级分类ID
    String s_aborder = "";//排序字段
    String s_kjclassify = "";//对象
    int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_home_coordinartor, container, false);
        ButterKnife.bind(this, view);

        // Placeholder rate and today's date are shown until getAbiRate answers. sdf is a field
        // initialiser, so it is already set even though it is declared further down.
        mAbiRate.setText("1阿币=1.00元");
        mAbiRateDate.setText(sdf.format(new Date()));

        // Falls back to Constant.DEFAULT_CITY, so currentLocalLocation is never null when
        // updateCurrentSystemCityInfoUI reads its fields.
        currentLocalLocation = LocalPreferences.getSystemLocalLocationBean();
        if (currentLocalLocation == null) {
            currentLocalLocation = Constant.DEFAULT_CITY;//直接取默认城市
        }

        // 更新当前定位城市到UI上
        updateCurrentSystemCityInfoUI();

        mActionbarCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean extra tells AreaChooseActivity that the choice sets the local
                // location. A new choice comes back through the location broadcast handled by
                // mReceiver.
                Intent mIntent = new Intent(getActivity(), AreaChooseActivity.class);
                // 定位
                mIntent.putExtra("isSettingLocalLocation", true);
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // The banner starts hidden so ensureTopOffset leaves out its height until getADTopList
        // finds at least one ad.
        mConvenientBanner.setVisibility(View.GONE);
        mConvenientBanner.setPages(
                new CBViewHolderCreator<RemoteImageHolderView>() {
                    @Override
                    public RemoteImageHolderView createHolder() {
                        return new RemoteImageHolderView();
                    }
                }, mADs)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                //点击跳转至WebView
                com.lidroid.xutils.util.LogUtils.w("ADResponse.ADBean--->" + mADs.get(position));
                initProgressDialog();

                // The ad's page is fetched first. If it contains pictures, only the first picture
                // URL is opened in WebViewActivity; otherwise the ad's own viewurl is opened. Both
                // branches keep the ad title and close the progress dialog opened just before.
                WebViewUtil.getUrlContent(mADs.get(position).viewurl, new WebContentListener() {
                    @Override
                    public void returnContent(WebAppModel webAppModel) {
                        Log.w(webAppModel.getPicture().size());
                        if (webAppModel.getPicture().size() > 0) {
                            //只取第一张图片
                            List<ImageInfo> list = new ArrayList<ImageInfo>();
                            // The loop breaks after one element, so list always holds exactly one
                            // ImageInfo when this branch is taken.
                            for (String content : webAppModel.getPicture()) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.bigImageUrl = content;
                                imageInfo.thumbnailUrl = content;
                                list.add(imageInfo);
                                break;
                            }
                            Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                            mIntent.putExtra("url", list.get(0).bigImageUrl);
                            mIntent.putExtra("title", mADs.get(position).title);
                            startActivity(mIntent);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            //加载正常的页面
                            Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                            mIntent.putExtra("url", mADs.get(position).viewurl);
                            mIntent.putExtra("title", mADs.get(position).title);
                            startActivity(mIntent);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        initCloseProgressDialog();

                    }
                });
            }
        });

        //一级分类
        mTopCategoriesRoot.setVisibility(View.GONE);
        // maxFenLei columns, so the capped list of 8 tiles fills two rows of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), maxFenLei);
        mTopCategoriesRecyclerView.setLayoutManager(layoutManager);
        mHomeTopCategoryRecyclerAdapter = new HomeTopCategoryRecyclerAdapter(getActivity());
        mHomeTopCategoryRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The last position is the synthetic more tile appended in getTopCategories, so it
                // opens MoreActivity. Every other position carries a real CategoryBean. With 7
                // categories, position 7 is the more tile.
                if (position == mHomeTopCategoryRecyclerAdapter.size() - 1) {
                    //更多分类
                    startActivity(MoreActivity.class);
                } else {
                    //根据分类搜索
                    CategoryResponse.CategoryBean bean = (CategoryResponse.CategoryBean) data;
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    // The category id goes in extra c1 and its name in c2.
                    intent.putExtra("c1", bean.category_id);
                    intent.putExtra("c2", bean.category_name);
                    startActivity(intent);
                }
            }
        });
        mTopCategoriesRecyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        mTopCategoriesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTopCategoriesRecyclerView.setAdapter(mHomeTopCategoryRecyclerAdapter);

        //1.添加分类
        addCategory(mExpandPopTabView,"分类");
        //2.添加排序
        addAborder(mExpandPopTabView,mMyAborderLists,"默认排序","币值");
        //3.添加对象
        addTarget(mExpandPopTabView, mMyTagetLists, "全部对象", "对象");

        // The sort and target views start with the empty lists passed in above. These requests
        // refill those same lists and push them into the views.
        initAborderList();//加载所有排序字段
        initTargetList();//加载所有对象


        // The tab order here (keys tuijian, fujin, xinpin) is the order that the page-index
        // switches in onRefresh and backToTopInCurrentCheckFragment rely on: 0, 1, 2.
        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mRecommandFragment = GoodsEasyRecyclerViewFragment2.newInstance("tuijian");
        viewPagerAdapter.addFragment(mRecommandFragment, "推荐");
        mNearbyFragment = GoodsEasyRecyclerViewFragment2.newInstance("fujin");
        viewPagerAdapter.addFragment(mNearbyFragment, "附近");
        mNewOnSaleFragment = GoodsEasyRecyclerViewFragment2.newInstance("xinpin");
        viewPagerAdapter.addFragment(mNewOnSaleFragment, "新上架");
        // A limit of 3 keeps all three pages alive, so refreshAllFragment and the location
        // callback can refresh pages that are not on screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(viewPagerAdapter);
        mTabPageIndicator.setViewPager(mViewPager);
        // Both indicators follow the same pager. The top indicator forwards page changes to
        // mTabPageIndicator, so the two stay on the same tab.
        mTabTopPageIndicator.setViewPager(mViewPager);
        mTabTopPageIndicator.setOnPageChangeListener(mTabPageIndicator);

        // The banner and category block are both still hidden here, so the first offset is 55 dp
        // converted to px.
        ensureTopOffset();

        //只有AppBarLayout完全展开时才允许下拉刷新
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and reaches -TOP_OFFSET_PX when fully
                // collapsed. Refresh is enabled only at exactly 0, so a pull gesture never
                // competes with collapsing the header.
                offset = verticalOffset;
                if (TOP_OFFSET_PX == -verticalOffset) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (verticalOffset == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        mViewPager.setCurrentItem(0);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the header data and only the visible tab's list. The spinner is
                // stopped at once instead of waiting for these asynchronous requests.
                getADTopList();
                getTopCategories();
                getAbiRate();
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.i("触发 " + mViewPager.getCurrentItem() + " 卡页数据刷新");
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        mRecommandFragment.onRefreshGoodsList("tuijian",lat,lng,
                                s_categoryid1, s_categoryid2, s_categoryid3,
                                currentLocalLocation,
                                s_aborder, s_kjclassify);
                        break;
                    case 1:
                        mNearbyFragment.onRefreshGoodsList("fujin",lat,lng,
                                s_categoryid1, s_categoryid2, s_categoryid3,
                                currentLocalLocation,
                                s_aborder, s_kjclassify);
                        break;
                    case 2:
                        mNewOnSaleFragment.onRefreshGoodsList("xinpin",lat,lng,
                                s_categoryid1, s_categoryid2, s_categoryid3,
                                currentLocalLocation,
                                s_aborder, s_kjclassify);
                        break;
                }
            }
        });


        // The location service belongs to the application, so the listener is kept in a field for
        // onDestroyView to unregister. Otherwise the service would keep calling into a dead view.
        mAMapLocationService = MyApplication.getInstance().aMapLocationService;
        // 设置定位回调监听
        mAMapLocationService.registerListener(mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // An error code of 0 means the fix succeeded. Any other code takes the else
                    // branch.
                    if (amapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);//定位时间
                        amapLocation.getAddress();//地址
                        amapLocation.getCountry();//国家信息
                        amapLocation.getProvince();//省信息
                        amapLocation.getCity();//城市信息
                        amapLocation.getDistrict();//城区信息
                        amapLocation.getStreet();//街道信息
                        amapLocation.getStreetNum();//街道门牌号信息
                        amapLocation.getCityCode();//城市编码
                        amapLocation.getAdCode();//地区编码
                        amapLocation.getAoiName();//获取当前定位点的AOI信息
                        // These coordinates are stored for every later list refresh, including
                        // refreshAllFragment and the filter callbacks.
                        lat = amapLocation.getLatitude();
                        lng = amapLocation.getLongitude();

                        LogUtils.i("lat=" + lat
                                + ",lng=" + lng
                                + ",address" + amapLocation.getAddress());

                        // All three lists show the address, but only the nearby list is reloaded
                        // right away, because its results depend on the new coordinates.
                        mRecommandFragment.setLocationInfo(amapLocation.getAddress());
                        mNearbyFragment.setLocationInfo(amapLocation.getAddress());
                        mNewOnSaleFragment.setLocationInfo(amapLocation.getAddress());

                        //定位之后立即刷新附近列表
                        mNearbyFragment.onRefreshGoodsList("fujin",lat,lng,
                                s_categoryid1, s_categoryid2, s_categoryid3,
                                currentLocalLocation,
                                s_aborder, s_kjclassify);
                    } else {
                        //错误消息
                        android.util.Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode()  + ", errInfo:"+ amapLocation.getErrorInfo());
                        // On failure the address text is cleared. lat and lng keep their previous
                        // values, which are 0, 0 if no fix has succeeded yet.
                        mRecommandFragment.setLocationInfo("");
                        mNearbyFragment.setLocationInfo("");
                        mNewOnSaleFragment.setLocationInfo("");
                    }
                }
            }
        });
        // setOnceLocation(true) asks for a single fix, so the listener above normally fires once
        // per start rather than continuously.
        mAMapLocationService.setLocationOption(mAMapLocationService.getDefaultLocationClientOption().setOnceLocation(true));
        mAMapLocationService.start();
        mAMapLocationService.startLocation();


        //获取推广轮播图
        getADTopList();
        //获取一级分类，显示首页上面那栏分类
        getTopCategories();
        //获取阿币汇率
        getAbiRate();
        //注册广播
        initBroadcastReceiver();
        // Views, adapters, child fragments and the receiver all exist once this returns, which
        // onActivityCreated's refresh depends on.
        return view;
    }

    // *************************当前系统位置*********************************

    /**
     * 匹配系统地址，获取城市ID
     */
    public void getSysCityId(String mapprovince, String mapcity, String mapareacode) {
        // Sends the province, city and area code to the server. On code 0 the returned city is
        // stored with its area cleared. It then broadcasts the location-refresh action, which
        // mReceiver handles by reloading the city and refreshing all lists. A failure response is
        // ignored.
        ToolApi api = new ToolApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String json;
                try {
                    json = new String(bytes, "UTF-8");
                    LogUtils.i("getSysCityId-->" + json);
                    SystemLocationResponse response = new Gson().fromJson(json, SystemLocationResponse.class);
                    //取到当前系统城市信息对象保存本地
                    if (response != null) {
                        if (response.code == 0) {
                            LocalLocationBean bean = response.info;
                            // Clearing the area makes the stored location city-level, so
                            // updateCurrentSystemCityInfoUI shows the city name.
                            bean.area_id = "";
                            bean.area_name = "";
                            LocalPreferences.setSystemLocation(new Gson().toJson(bean));
                            //取到系统定位城市后，通知刷新
                            Intent mIntent = new Intent("com.ixmevik.clip.REFRESH_CURRENT_SYSTEM_LOCATION_INFO");
                            getActivity().sendBroadcast(mIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
        api.getSysCityId(mapprovince, mapcity, mapareacode);
    }


    /**
     * Shows the most specific usable name: area, then city, then province. A value equal to the
     * all-areas label counts as empty. Example: with the area set to that label and the city
     * filled, the city is shown.
     */
    public void updateCurrentSystemCityInfoUI() {
        android.util.Log.i("kingtest", "当前位置--->" + currentLocalLocation.toString());
        String province = currentLocalLocation.province_name;
        String city = currentLocalLocation.city_name;
        String area = currentLocalLocation.area_name;
        if (!TextUtils.isEmpty(area) && !"全部".equals(area)) {
            mActionbarCityName.setText(area);
        } else if (!TextUtils.isEmpty(city) && !"全部".equals(city)) {
            mActionbarCityName.setText(city);
        } else {
            mActionbarCityName.setText(province);
        }
    }

    //**************************广播*********************************

    /**
     * 初始化广播接受器
     */
    private void initBroadcastReceiver() {
        // One receiver handles three actions: reload the goods lists, refresh the message badge,
        // and reload the system location.
        mFilter = new IntentFilter("com.ixmevik.clip.REFRESH_GOODS_LIST");
        mFilter.addAction("com.ixmevik.clip.REFRESH_HOME_TOP_MSGCOUNT");
        mFilter.addAction("com.ixmevik.clip.REFRESH_CURRENT_SYSTEM_LOCATION_INFO");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    /**
     * Each action is tested in its own if, not else-if. An intent matches one action string, so at
     * most one branch runs.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixmevik.clip.REFRESH_GOODS_LIST".equals(intent.getAction())) {
                //刷新商品列表
                refreshAllFragment();
            }
            if ("com.ixmevik.clip.REFRESH_CURRENT_SYSTEM_LOCATION_INFO".equals(intent.getAction())) {
                //更新ActionBar城市名称
                currentLocalLocation = LocalPreferences.getSystemLocalLocationBean();
                if (currentLocalLocation == null) {
                    currentLocalLocation = Constant.DEFAULT_CITY;//直接取默认城市
                }
                //更新当前定位城市到UI上
                updateCurrentSystemCityInfoUI();
                //刷新3个列表
                refreshAllFragment();
            }
            if ("com.ixmevik.clip.REFRESH_HOME_TOP_MSGCOUNT".equals(intent.getAction())) {
                //刷新未读消息数量
                updateAllMsgCountView();
            }
        }
    };

    //查询排序
    private List<AborderResponse.AborderBean> mMyAborderLists = new ArrayList<AborderResponse.AborderBean>();
    //对象
    private List<TargetResponse.TargetBean> mMyTagetLists = new ArrayList<TargetResponse.TargetBean>();
    /**
     * Format used for the placeholder rate date, for example 2024.03.07 style year.month.day.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the three child fragments referenced by refreshAllFragment
        // already exist.
        super.onActivityCreated(savedInstanceState);
        //初始化数据，刷新3个列表
        refreshAllFragment();
    }


    @OnClick({R.id.actionbar_rightaction, R.id.actionbar_right_allmsg, R.id.searchTV, R.id.actionbar_search, R.id.abiChargeRoot, R.id.history_charge_btn})
    public void onClick(View view) {
        // Both message-centre buttons behave the same. Every branch except search first checks
        // login and opens LoginActivity with a slide-up animation when the user is not logged in.
        switch (view.getId()) {
            case R.id.actionbar_right_allmsg:
                if (!LocalPreferences.checkIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                } else {
                    startActivity(MessageCenterActivity.class);
                }
                break;
            case R.id.actionbar_rightaction:
                if (!LocalPreferences.checkIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                } else {
                    startActivity(MessageCenterActivity.class);
                }
                break;
            case R.id.searchTV:
            // Falls through, so the search text and the action-bar search icon both open
            // SearchActivity.
            case R.id.actionbar_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.abiChargeRoot:
                if (!LocalPreferences.checkIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                } else {
                    startActivity(ChargeActivity.class);
                }
                break;
            case R.id.history_charge_btn:
                if (!LocalPreferences.checkIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                } else {
                    // Opens the coin-rate web page through WebUrlUtils for a logged-in user.
                    WebUrlUtils.startWebView(getActivity(), WebUrlConstant.ABIRATE);
                }
                break;
        }
    }

    //刷新
    public void refreshAllFragment() {
        // All three lists get the same filters, coordinates and city, and differ only in their
        // type key. A filter change therefore updates every tab, not just the visible one.
        mRecommandFragment.onRefreshGoodsList("tuijian",lat,lng,
                s_categoryid1, s_categoryid2, s_categoryid3,
                currentLocalLocation,
                s_aborder, s_kjclassify);
        mNearbyFragment.onRefreshGoodsList("fujin",lat,lng,
                s_categoryid1, s_categoryid2, s_categoryid3,
                currentLocalLocation,
                s_aborder, s_kjclassify);
        mNewOnSaleFragment.onRefreshGoodsList("xinpin",lat,lng,
                s_categoryid1, s_categoryid2, s_categoryid3,
                currentLocalLocation,
                s_aborder, s_kjclassify);
    }



    //1.添加分类
    public void addCategory(ExpandPopTabView expandTabView, String defaultShowText) {
        // The callback receives the three chosen levels, stores their ids as the three filter
        // fields, and refreshes all lists. getLevelOneCategoryList then starts loading the view's
        // first level.
        categoryListView = new GoodCategoryThreeListView(getActivity());
        categoryListView.setCallBack(expandTabView, new GoodCategoryThreeListView.OnSelectCategoryListener() {
            @Override
            public void getSelectedCategoryBean(CategoryResponse.CategoryBean threeCategory,
                                                CategoryResponse.CategoryBean twoCategory,
                                                CategoryResponse.CategoryBean oneCategory) {
                LogUtils.i(threeCategory + "  ----  " + twoCategory + "   ----  " + oneCategory);
                s_categoryid1 = oneCategory.category_id;
                s_categoryid2 = twoCategory.category_id;
                s_categoryid3 = threeCategory.category_id;
                refreshAllFragment();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, categoryListView);
        categoryListView.getLevelOneCategoryList();
    }

    //2.添加排序
    public void addAborder(ExpandPopTabView expandTabView, List<AborderResponse.AborderBean> lists,
                           String defaultSelect,
                           String defaultShowText) {
        sortListView = new SortListView(getActivity());
        // The view is preselected by the default sort label before its data arrives.
        sortListView.setDefaultSelectByValue(defaultSelect);
        sortListView.setCallBackAndData(lists, expandTabView, new SortListView.OnSelectSortListener() {
            @Override
            public void getSelectedSortBean(AborderResponse.AborderBean bean) {
                LogUtils.i("" + bean);
                // The chosen bean's keyvalue becomes the sort field sent with every refresh.
                s_aborder = bean.keyvalue;
                refreshAllFragment();
            }
        }, new SortListView.OnReloadSortListCallBack() {
            @Override
            public void reloadSortList() {
                // Lets the sort view ask for the list again, reusing initAborderList.
                initAborderList();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, sortListView);
    }


    //获取所有排序
    public void initAborderList() {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    AborderResponse response = new Gson().fromJson(json, AborderResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // Refills the list instance passed to setCallBackAndData in place,
                            // then hands it to the view's adapter. A response with a non-zero code
                            // leaves the old entries.
                            mMyAborderLists.clear();
                            mMyAborderLists.addAll(response.getInfo());
                            //专门为适配器提供集合设置方法
                            sortListView.setAdapterData(mMyAborderLists);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
        api.getGoodsAborder();
    }

    /**
     * 获取所有对象
     */
    public void initTargetList() {
        // Same pattern as initAborderList, but for the target list and targetListView.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    TargetResponse response = new Gson().fromJson(json, TargetResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            mMyTagetLists.clear();
                            mMyTagetLists.addAll(response.getInfo());
                            //专门为适配器提供集合设置方法
                            targetListView.setAdapterData(mMyTagetLists);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
        api.getGoodsTarget("0");
    }

    //3.添加对象
    public void addTarget(ExpandPopTabView expandTabView, List<TargetResponse.TargetBean> lists,
                          String defaultSelect,
                          String defaultShowText) {
        targetListView = new TargetListView(getActivity());
        targetListView.setDefaultSelectByValue(defaultSelect);
        targetListView.setCallBackAndData(lists, expandTabView, new TargetListView.OnSelectTargetListener() {
            @Override
            public void getSelectedTargetBean(TargetResponse.TargetBean bean) {
                LogUtils.i("" + bean);
                // The chosen target's category_id becomes s_kjclassify, sent with every refresh.
                s_kjclassify = bean.category_id;
                refreshAllFragment();
            }
        }, new TargetListView.OnReloadTargetListCallBack() {
            @Override
            public void reloadTargetList() {
                initTargetList();
            }
        });
        expandTabView.addItemToExpandTab(defaultShowText, targetListView);
    }

    public boolean isExpandPopTabViewOpen() {
        // Returns false when the view is not bound, so callers can use it before onCreateView or
        // after unbinding.
        return mExpandPopTabView != null ? mExpandPopTabView.onExpandPopView() : false;
    }

    @Override
    public void onDestroyView() {
        // The listener is nulled after unregistering, so a repeated onDestroyView skips this
        // block.
        if (mAMapLocationService != null && mLocationListener != null) {
            mAMapLocationService.unregisterListener(mLocationListener);
            mLocationListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //注销广播
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
        if (mExpandPopTabView != null) {
            mExpandPopTabView.onExpandPopView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //ConvenientBanner loop turning
        if (mConvenientBanner != null) {
            // The banner auto-advances every 10000 ms while the fragment is resumed and stops in
            // onPause.
            mConvenientBanner.startTurning(10000);
        }
        // The badge is recounted on every resume, so counts changed on other screens appear when
        // the user returns.
        updateAllMsgCountView();
    }

    @Override
    public void onPause() {
        super.onPause();
        //ConvenientBanner stop turning
        if (mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }
    }


    /**
     * 获取首页推广轮播图
     */
    public void getADTopList() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    ADResponse response = new Gson().fromJson(json, ADResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            List<ADResponse.ADBean> list = response.getInfo();
                            // The list is updated in place because the banner holds this same
                            // instance. Visibility is set before ensureTopOffset, which reads
                            // isShown.
                            mADs.clear();
                            mADs.addAll(list);
                            mConvenientBanner.notifyDataSetChanged();
                            if (mADs.size() > 0) {
                                mConvenientBanner.setVisibility(View.VISIBLE);
                            } else {
                                mConvenientBanner.setVisibility(View.GONE);
                            }
                            ensureTopOffset();
                        }
                    }
                    // Runs for a null response or a non-zero code too, as do the exception and
                    // failure paths, so the collapse height always follows whatever is currently
                    // visible.
                    ensureTopOffset();
                } catch (Exception e) {
                    e.printStackTrace();
                    ensureTopOffset();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                ensureTopOffset();
            }
        });
        api.getADList_APPHome();
    }

    /**
     * 获取所有顶级分类
     */
    public void getTopCategories() {
        ShopApi api = new ShopApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    CategoryResponse response = new Gson().fromJson(json, CategoryResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            mHomeTopCategoryRecyclerAdapter.clear();
                            List<CategoryResponse.CategoryBean> list = response.getInfo();
                            // Keeps at most 2 * 4 - 1 = 7 categories so that the appended more
                            // tile completes two rows. Example: 10 categories become the first 7
                            // plus the more tile, which makes 8.
                            if (list.size() >= (maxFenLei * 2 - 1)) {
                                list = list.subList(0, maxFenLei * 2 - 1);
                            }
                            // The synthetic more tile has an empty id and icon. The grid click
                            // handler recognises it by its last position, not by these values.
                            CategoryResponse.CategoryBean all = new CategoryResponse.CategoryBean();
                            all.category_name = "更多";
                            all.category_id = "";
                            all.icon = "";
                            list.add(all);
                            mHomeTopCategoryRecyclerAdapter.addDatas(list);
                            if (mHomeTopCategoryRecyclerAdapter.size() > 0) {
                                mTopCategoriesRoot.setVisibility(View.VISIBLE);
                            } else {
                                mTopCategoriesRoot.setVisibility(View.GONE);
                            }
                        }
                    }
                    ensureTopOffset();
                } catch (Exception e) {
                    e.printStackTrace();
                    ensureTopOffset();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                ensureTopOffset();
            }
        });
        // Requests the categories with the same fixed argument used for the target list.
        api.getGoodsCategory("0");
    }

    /**
     * 获取阿币汇率
     */
    public void getAbiRate() {
        ToolApi api = new ToolApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    ABiRateResponse response = new Gson().fromJson(json, ABiRateResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // Shows the server's rate and date. A non-zero code or a null response
                            // falls back to a rate of 1.00 and today's date, as does onFailure.
                            mAbiRate.setText("1阿币=" + response.getInfo().rate + "元");
                            mAbiRateDate.setText("" + response.getInfo().nowdate);
                        } else {
                            mAbiRate.setText("1阿币=1.00元");
                            mAbiRateDate.setText(sdf.format(new Date()));
                        }
                    } else {
                        mAbiRate.setText("1阿币=1.00元");
                        mAbiRateDate.setText(sdf.format(new Date()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    mAbiRate.setText("1阿币=1.00元");
                    mAbiRateDate.setText(sdf.format(new Date()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.getAbiRate();
    }

    //根据当前可见的头部区域计算AppBarLayout可折叠高度
    public void ensureTopOffset() {
        // Starts from 0 each time, so hiding the banner or the category block shrinks the value
        // again. isShown is false if the view or any ancestor is not visible. Example: banner
        // hidden and categories shown gives 185 + 55 = 240 dp.
        TOP_OFFSET_DP = 0;
        if (mConvenientBanner.isShown()) {
            TOP_OFFSET_DP = TOP_OFFSET_DP + AD_HEIGHT;
        }
        if (mTopCategoriesRoot.isShown()) {
            TOP_OFFSET_DP = TOP_OFFSET_DP + TOP_CATEGORIES_ROOT;
        }
        TOP_OFFSET_DP = TOP_OFFSET_DP + OTHER_ALL_VISIBLE;
        // Converted to px because the AppBarLayout offset listener compares against pixel offsets.
        TOP_OFFSET_PX = DensityUtils.dip2px(getActivity(), TOP_OFFSET_DP);
        LogUtils.i("高度-->" + TOP_OFFSET_PX);

    }

    int backToTopStep = 300;

    /**
     * Forces the header fully open: the behaviour's offset is set to 0, a 1-pixel nested
     * pre-scroll is fed through it, and then all three lists reload.
     */
    public void backToAllTopAndRefreshAllFragment() {
        backToTopStep = backToTopStep - 10;
        //找到APPBarLayout
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        //拿到behavior
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        //值变为0
        behavior.setTopAndBottomOffset(0);
        //然后让AppBarLayout响应下滑动操作
        behavior.onNestedPreScroll(mCoordinatorLayout, mAppBarLayout, null, 0, 1, new int[2]);

        refreshAllFragment();
    }

    /**
     * 当前页面如果可以回到顶部就回到顶部  - 和回到全部顶部有区别
     */
    public void backToTopInCurrentCheckFragment() {
        // Page indexes 0 to 2 match the order the fragments were added to the adapter. Any other
        // index does nothing.
        int currentPage = mViewPager.getCurrentItem();
        if (currentPage == 0) {
            mRecommandFragment.backToTopOrRefresh();
        } else if (currentPage == 1) {
            mNearbyFragment.backToTopOrRefresh();
        } else if (currentPage == 2) {
            mNewOnSaleFragment.backToTopOrRefresh();
        }
    }

    //顶部msg数
    public void updateAllMsgCountView() {
        int leaveMsgCount = LocalPreferences.getLeaveMsgCount();//留言
        int orderMsgCount = LocalPreferences.getOrderMsgCount();//订单
        int systemMsgCount = LocalPreferences.getSystemMsgCount();//系统消息
        // Sums the three locally stored counts and adds the unread total from NIMClient's
        // MsgService. The badge is hidden at 0, shows the number from 1 to 99, and shows 99+ above
        // that. Example: 40 + 30 + 10 + 25 = 105 shows 99+.
        int allCountExpectPrivate = leaveMsgCount + orderMsgCount + systemMsgCount;
        int privateMsgCount_Yunxin = NIMClient.getService(MsgService.class).getTotalUnreadCount();//云信私信
        int allCount = allCountExpectPrivate + privateMsgCount_Yunxin;
        if (allCount == 0) {
            mAllMsgCount.setText("0");
            mAllMsgCount.setVisibility(View.GONE);
        } else if (allCount > 0 && allCount <= 99) {
            mAllMsgCount.setText("" + allCount);
            mAllMsgCount.setVisibility(View.VISIBLE);
        } else {
            mAllMsgCount.setText("99+");
            mAllMsgCount.setVisibility(View.VISIBLE);
        }
    }
}
