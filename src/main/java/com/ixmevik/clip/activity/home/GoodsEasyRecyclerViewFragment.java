/*
 * Shows a paged list of goods and ads for one category type, fetched through ShopApi, and adds
 * like toggling and a nearby-location bar. onCreateView binds the views, builds the adapter and
 * registers a broadcast receiver. onRefreshGoodsList stores the filter fields and location, then
 * calls getGoodsList. getGoodsList either refreshes, clearing the adapter, or appends a page using
 * the last goods id and ad id as cursors. Results switch between the list and an empty background,
 * and a network failure shows the error view, whose click refreshes again. The receiver patches
 * counts for an item changed elsewhere and is unregistered in onDestroy.
 */
package com.ixmevik.clip.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.aMapLocationService.LocationSourceActivity;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.adapter.GoodsEasyRecyclerAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.HeaderViewPagerFragment;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.ZanResponse;
import com.ixmevik.clip.bean.local.LocalLocationBean;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.utils.GPSUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;

import cz.msebera.android.httpclient.Header;

import java.util.List;

@Deprecated
public class GoodsEasyRecyclerViewFragment extends HeaderViewPagerFragment {

    @BindView(R.id.homeRecyclerView)
    EasyRecyclerView mRecyclerView;

    @BindView(R.id.emptyBackground)
    NestedScrollView mEmptyBackground;

    @BindView(R.id.gpsRoot)
    LinearLayout mGpsRoot;

    GoodsEasyRecyclerAdapter mAdapter;

    /**
     * Read from the "type" argument in onCreate and replaceable by onRefreshGoodsList; the value
     * "fujin" turns on the GPS prompt and location-bar handling.
     */
    String type = "";
    /**
     * Page size sent with every list request.
     */
    String size = "5";
    String keywords = "";
    /**
     * A lat or lng of zero is sent to the server as an empty string, not as "0.0".
     */
    double lat = 0;
    double lng = 0;
    String s_categoryid1 = "";
    String s_categoryid2 = "";
    String s_categoryid3 = "";
    String s_aborder = "";
    String s_kjclassify = "";

    /**
     * Putting type in the arguments bundle lets onCreate read it back, including when the system
     * recreates the fragment.
     */
    public static GoodsEasyRecyclerViewFragment newInstance(String type) {
        GoodsEasyRecyclerViewFragment fragment = new GoodsEasyRecyclerViewFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the fragment has to be created through
        // newInstance.
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_easy_recyclerview, container, false);
        // Binding has to come first, because the lines below use mRecyclerView and locationRoot.
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is a light gray line half a dip thick with no side padding. DensityUtils
        // converts the 0.5dp to pixels for the current screen.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new GoodsEasyRecyclerAdapter(getActivity(), this);
        // setAdapterWithProgress shows the progress view until the adapter receives its first
        // data.
        mRecyclerView.setAdapterWithProgress(mAdapter);

        // The location bar starts hidden, and setLocationInfo shows it only for the "fujin" type
        // with a non-empty address.
        locationTV = (TextView) locationRoot.findViewById(R.id.currentLocation);
        locationRoot.setVisibility(View.GONE);
        locationRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(LocationSourceActivity.class);
            }
        });

        mAdapter.setCategory(type);
        // Reaching the end of the list shows list_more and calls onLoadMore, which requests the
        // next page.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                GoodsEasyRecyclerViewFragment.this.onLoadMore();
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        mRecyclerView.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("触发空view的点击");
            }
        });

        // Tapping the error view retries by refreshing from the first page.
        mAdapter.setError(R.layout.empty_error);
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("触发错误view的点击");
                GoodsEasyRecyclerViewFragment.this.onRefresh();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int realPos = position;
                // Ad items open a web page whose URL is carried in the price field. Every other
                // item opens the goods detail screen with the whole bean passed as an extra.
                if ("advert".equals(mAdapter.getItem(realPos).itemtype)) {
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    GoodsListResponse.GoodsBean bean = mAdapter.getItem(realPos);
                    mIntent.putExtra("title", "广告");
                    mIntent.putExtra("url", bean.price);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                    mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), mAdapter.getItem(realPos));
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });

        // Pull-to-refresh is off, so refreshing happens only through onRefresh,
        // onRefreshGoodsList, the error view or backToTopOrRefresh.
        mRecyclerView.getSwipeToRefresh().setEnabled(false);
        initBroadcastReceiver();
        return view;
    }

    //------------同步商品数据-------------------

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the sync action is handled. The updated bean is read under its class's simple
            // name, the same key used when opening GoodsDetailActivity.
            if ("com.ixmevik.clip.SYNC_GOODS_BEAN".equals(intent.getAction())) {
                GoodsListResponse.GoodsBean detailBean = (GoodsListResponse.GoodsBean) intent.getSerializableExtra(GoodsListResponse.GoodsBean.class.getSimpleName());
                syncGoodBean(detailBean);
            }
        }
    };
    IntentFilter mFilter;

    private void initBroadcastReceiver() {
        mFilter = new IntentFilter("com.ixmevik.clip.SYNC_GOODS_BEAN");
        // Registered on the activity rather than the fragment, so it keeps receiving while the
        // fragment is off screen and must be unregistered in onDestroy.
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            // Nulling the receiver makes any second onDestroy skip the unregister call.
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Copies the like state, like count and comment count into the first item whose goods_id
     * matches, then redraws. When nothing matches, the list is redrawn unchanged.
     */
    public void syncGoodBean(GoodsListResponse.GoodsBean detailBean) {
        for (int i = 0; i < mAdapter.getAllData().size(); i++) {
            if (mAdapter.getItem(i).goods_id.equals(detailBean.goods_id)) {
                mAdapter.getItem(i).isgood = detailBean.isgood;
                mAdapter.getItem(i).total_good = detailBean.total_good;
                mAdapter.getItem(i).total_comment = detailBean.total_comment;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    //------------同步商品数据-------------------
    //------------附近定位栏-------------------

    @BindView(R.id.fujinLocationLayout)
    LinearLayout locationRoot;
    TextView locationTV;

    /**
     * For example, an empty address on the "fujin" tab clears the text and hides the bar, while
     * any other type hides the bar whatever the address.
     */
    public void setLocationInfo(String address) {
        if ("fujin".equals(type)) {
            if (TextUtils.isEmpty(address)) {
                locationTV.setText("");
                locationRoot.setVisibility(View.GONE);
            } else {
                locationRoot.setVisibility(View.VISIBLE);
                locationTV.setText(address);
            }
        } else {
            locationRoot.setVisibility(View.GONE);
        }
    }
    //------------附近定位栏-------------------

    @Override
    public boolean getUserVisibleHint() {
        // For the "fujin" type, each call switches between the open-GPS prompt and the list
        // depending on whether GPS is on, then returns the normal hint.
        if ("fujin".equals(type)) {
            if (GPSUtils.isOpen(getActivity())) {
                mGpsRoot.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mGpsRoot.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        return super.getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.open_gps)
    public void onOpenGpsClick() {
        GPSUtils.gotoGPSSetting2(getActivity());
    }

    @Override
    public boolean isSlideToBottom() {
        return false;
    }

    @Override
    public boolean onRefresh() {
        // Passing true reloads from the first page; this method returns false every time.
        getGoodsList(true, false);
        return false;
    }

    LocalLocationBean currentLocalLocation;

    /**
     * Replaces every filter field and the location, then refreshes. getGoodsList reads
     * currentLocalLocation's fields directly, so this has to be called before any refresh or
     * load-more.
     */
    public void onRefreshGoodsList(String type, double lat, double lng, String s_categoryid1, String s_categoryid2, String s_categoryid3,
                                   LocalLocationBean currentLocalLocation, String s_aborder, String s_kjclassify) {
        this.type = type;
        this.lat = lat;
        this.lng = lng;
        this.s_categoryid1 = s_categoryid1;
        this.s_categoryid2 = s_categoryid2;
        this.s_categoryid3 = s_categoryid3;
        this.currentLocalLocation = currentLocalLocation;
        this.s_aborder = s_aborder;
        this.s_kjclassify = s_kjclassify;
        getGoodsList(true, false);
    }

    @Override
    public boolean onLoadMore() {
        // Appends a page that starts after the last goods item and last ad currently shown.
        getGoodsList(false, true);
        return false;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * isRefresh chooses between the first page and the next page. isLoadMore only decides whether
     * a server error pauses the load-more footer.
     */
    public void getGoodsList(final boolean isRefresh, boolean isLoadMore) {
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
                    initCloseProgressDialog();
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsList--->" + ret);
                    GoodsListResponse response = new Gson().fromJson(ret, GoodsListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // A refresh clears the old items before adding, so the new first page
                            // replaces them rather than being appended.
                            if (isRefresh) {
                                if (mAdapter == null) {
                                    mAdapter = new GoodsEasyRecyclerAdapter(getActivity(), GoodsEasyRecyclerViewFragment.this);
                                }
                                mAdapter.clear();//需要清空之前的旧数据
                            }
                            mAdapter.addAll(response.getInfo());
                            printGoodsList(mAdapter.getAllData());
                        } else {//请求失败
                            // Pausing leaves the load-more footer retryable rather than stuck in
                            // its loading state.
                            if (isLoadMore) mAdapter.pauseMore();
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取商品列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {//服务器获取数据失败
                        showShortToast("获取商品列表发生错误");
                    }

                    // Runs after both the success path and the server-error path. An empty adapter
                    // therefore shows the empty background in place of the list.
                    if (mAdapter.getCount() == 0) {
                        mEmptyBackground.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mEmptyBackground.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取商品列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    initCloseProgressDialog();
                    // A network failure shows the error view, and tapping it calls onRefresh.
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        KLog.i("lat=" + lat + ",lng=" + lng);

        // For example, a lat of 0 is sent as "" and a lat of 30.25 is sent as "30.25".
        String latStr = lat == 0 ? "" : lat + "";

        String lngStr = lng == 0 ? "" : lng + "";

        // Null location ids are sent as empty strings.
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

        // A refresh sends empty cursor ids. A load-more sends the ids from getLastGoodID and
        // getLastADID so the next page continues after them.
        if (isRefresh) {
            api.getGoodsList("", "", size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify);
        } else {
            api.getGoodsList(getLastGoodID(), getLastADID(), size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify);
        }
    }

    public void printGoodsList(List<GoodsListResponse.GoodsBean> info) {
        for (int i = 0; i < info.size(); i++) {
            KLog.i("kingtest", type + "  " + i + "  " + info.get(i).goods_id + "   " + info.get(i).goods_name);
        }
    }


    /**
     * Scans backward for the last item whose itemtype is "goods". For example, items goods g1,
     * advert a1, goods g2, advert a2 give g2; an empty list or one with no goods gives "".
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
     * Does the same backward scan for the last "advert" item, whose id is also stored in goods_id;
     * the example list above gives a2.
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

    //--------点赞----------------------------------
    public void setFavAction(final int pos, final GoodsListResponse.GoodsBean curBean) {
        // Sends a like toggle for curBean's goods_id. On success it copies the server's isgood,
        // and total_good when present, into the item at pos. Messages depend on curBean.isgood
        // before the toggle: "1" means the item was liked, so the request counts as an unlike.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String content = new String(responseBody, "UTF-8");
                    ZanResponse response = new Gson().fromJson(content, ZanResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            if ("1".equals(curBean.isgood)) {
                                showShortToast("取消点赞");
                            } else {
                                showShortToast("点赞成功");
                            }
                            //点赞成功了，把这项的isGood状态值改一下，然后把网络返回的赞的数量数字传过来，用来设置本项的赞数字
                            String isGood = response.isgood;
                            mAdapter.getItem(pos).isgood = isGood;
                            String totalGood = response.total_good;
                            // If the server returns an empty total_good, the item keeps its
                            // current count.
                            if (!TextUtils.isEmpty(totalGood)) {
                                mAdapter.getItem(pos).total_good = totalGood;
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(curBean.isgood)) {
                                showShortToast("取消点赞失败");
                            } else {
                                showShortToast("点赞失败");
                            }
                        }
                    } else {
                        if ("1".equals(curBean.isgood)) {
                            showShortToast("取消点赞失败");
                        } else {
                            showShortToast("点赞失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if ("1".equals(curBean.isgood)) {
                        showShortToast("取消点赞失败");
                    } else {
                        showShortToast("点赞失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    if ("1".equals(curBean.isgood)) {
                        showShortToast("取消点赞超时");
                    } else {
                        showShortToast("点赞超时");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        api.setFav(curBean.goods_id);
    }

    //--------点赞----------------------------------


    //双击时：已在顶部则刷新，否则滚动到顶部
    public void backToTopOrRefresh() {
        // Casts without a check, relying on the LinearLayoutManager set in onCreateView.
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
        LogUtils.i("双击..findFirstVisibleItemPosition.." + lm.findFirstVisibleItemPosition());
        View firstView = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        LogUtils.i("双击..getTop.." + (firstView == null ? 0 : firstView.getTop()));
        // Refreshes only when there is no visible view, or when the first visible position is 0
        // with its top edge at 0. For example, a first visible position of 3 scrolls smoothly back
        // to position 0 instead.
        if (firstView == null || (firstView.getTop() == 0 && lm.findFirstVisibleItemPosition() == 0)) {
            LogUtils.i("触发双击刷新....");
            onRefresh();
        } else {
            LogUtils.i("触发双击滚动到头部...");
            mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

}
