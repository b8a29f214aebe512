/*
 * Fragment that shows one category of goods, chosen by a type string, as a paged list, and loads
 * each page through ShopApi as JSON. newInstance puts the type into the arguments and onCreate
 * reads it back. onCreateView binds the views, builds the adapter with its load-more, no-more and
 * error footers, routes item clicks and registers a receiver for updated rows. onRefreshGoodsList,
 * onRefresh and onLoadMore set the shared page number and filter fields, then call
 * getGoodsListWithPage. That callback replaces or appends rows and switches between the list and
 * an empty background. currentLocalLocation must be set through onRefreshGoodsList before any
 * fetch, because every request reads its ids.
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
import com.ixmevik.clip.adapter.GoodsEasyRecyclerAdapter2;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.HeaderViewPagerFragment;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.ZanResponse;
import com.ixmevik.clip.bean.local.LocalLocationBean;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.utils.GPSUtils;
import com.ixmevik.clip.utils.ListUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class GoodsEasyRecyclerViewFragment2 extends HeaderViewPagerFragment {

    @BindView(R.id.gpsRoot)
    LinearLayout mGpsRoot;
    @BindView(R.id.emptyBackground)
    NestedScrollView mEmptyBackground;

    @BindView(R.id.vTuijian)
    View vTuijian;

    @BindView(R.id.homeRecyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.fujinLocationLayout)
    LinearLayout locationRoot;
    /**
     * Built in onCreateView; the success callback builds a new one if it is still null when a
     * refresh arrives.
     */
    GoodsEasyRecyclerAdapter2 mAdapter;

    /**
     * Found inside locationRoot and written only by setLocationInfo.
     */
    TextView locationTV;

    IntentFilter mFilter;

    /**
     * The type stored here is read in onCreate, which expects arguments to be present, so
     * instances should come from this factory.
     */
    public static GoodsEasyRecyclerViewFragment2 newInstance(String type) {
        GoodsEasyRecyclerViewFragment2 mInstance = new GoodsEasyRecyclerViewFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    /**
     * These fields are sent as request parameters; unset text filters go out as empty strings.
     * page starts at 1, and size asks for 5 rows per page.
     */
    String type = "";
    int page = 1;
    String size = "5";
    String keywords = "";
    double lat = 0;
    double lng = 0;
    String s_categoryid1 = "";
    String s_categoryid2 = "";
    String s_categoryid3 = "";
    String s_aborder = "";
    String s_kjclassify = "";
    /**
     * Null until onRefreshGoodsList supplies it; getGoodsListWithPage reads four ids from it.
     */
    LocalLocationBean currentLocalLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_easy_recyclerview, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses a 0.5 dp light-grey divider with no side insets, drawn under the last item and
        // around the header and footer too.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new GoodsEasyRecyclerAdapter2(getActivity(), this);
        // The progress view stays up until the adapter first receives data or an error is shown.
        mRecyclerView.setAdapterWithProgress(mAdapter);
        locationTV = (TextView) locationRoot.findViewById(R.id.currentLocation);
        // Starts hidden; only setLocationInfo shows it, for the "fujin" type with a non-empty
        // address.
        locationRoot.setVisibility(View.GONE);
        locationRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LocationSourceActivity.class);
            }
        });
        mAdapter.setCategory(type);
        // Reaching the footer calls onLoadMore, which moves to the next page and appends rows.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                GoodsEasyRecyclerViewFragment2.this.onLoadMore();
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        mRecyclerView.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("触发空view的点击");
            }
        });
        // Tapping the error view runs onRefresh, which reloads from page 1.
        mAdapter.setError(R.layout.empty_error);
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("触发错误view的点击");
                onRefresh();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Advert rows open WebViewActivity, with the row's price field passed as the url
                // extra. Any other row opens GoodsDetailActivity with the whole bean and the
                // adapter's tuijian flag.
                int realPos = position;
                if ("advert".equals(mAdapter.getItem(realPos).itemtype)) {//广告
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    GoodsListResponse.GoodsBean bean = mAdapter.getItem(realPos);
                    LogUtils.i("广告数据-->" + bean);
                    mIntent.putExtra("title", "广告");
                    mIntent.putExtra("url", bean.price);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {//商品
                    Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                    mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), mAdapter.getItem(realPos));
                    mIntent.putExtra("tuijian", mAdapter.isTuijian());
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
        // Pull-to-refresh is turned off. Reloads come from the error view, backToTopOrRefresh or
        // onRefreshGoodsList instead.
        mRecyclerView.getSwipeToRefresh().setEnabled(false);
        initBroadcastReceiver();
        return view;
    }

    private void initBroadcastReceiver() {
        // The action must match the one checked in onReceive, or updates sent from the detail
        // screen are ignored.
        mFilter = new IntentFilter("com.ixmevik.clip.SYNC_GOODS_BEAN");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    /**
     * Receives a changed bean, for example after a like on the detail screen, and merges its
     * counts into the matching row.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent paramIntent) {
            String action = paramIntent.getAction();
            if ("com.ixmevik.clip.SYNC_GOODS_BEAN".equals(action)) {
                GoodsListResponse.GoodsBean detailBean = (GoodsListResponse.GoodsBean) paramIntent.getSerializableExtra(GoodsListResponse.GoodsBean.class.getSimpleName());
                syncGoodBean(detailBean);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters only while attached to an activity, then nulls the receiver so it is never
        // unregistered twice.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Scans the rows in order and copies isgood, total_good and total_comment into the first row
     * with the same goods_id. If no row matches, nothing is copied, but the list is still redrawn.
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

    /**
     * For the "fujin" type the location bar shows the address, or hides when the address is empty;
     * for every other type it stays hidden. The vTuijian view is visible only for "tuijian".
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
        if ("tuijian".equals(type)) {
            vTuijian.setVisibility(View.VISIBLE);
        } else {
            vTuijian.setVisibility(View.GONE);
        }
    }

    /**
     * Updates visibility each time it is queried: for "fujin", the GPS prompt replaces the list
     * while GPS is off. vTuijian follows the type. The returned hint is the parent's value,
     * unchanged.
     */
    @Override
    public boolean getUserVisibleHint() {
        if ("fujin".equals(type)) {
            if (GPSUtils.isOpen(getActivity())) {
                mGpsRoot.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mGpsRoot.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        if ("tuijian".equals(type)) {
            vTuijian.setVisibility(View.VISIBLE);
        } else {
            vTuijian.setVisibility(View.GONE);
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

    /**
     * Restarts at page 1 in refresh mode, so the callback clears the old rows. Returns false.
     */
    @Override
    public boolean onRefresh() {
        page = 1;
        getGoodsListWithPage(true, false);
        return false;
    }

    /**
     * The type passed in replaces the one from the arguments, and all filters are stored before
     * reloading page 1, because the request reads them from these fields.
     */
    public void onRefreshGoodsList(String type, double lat, double lng, String s_categoryid1, String s_categoryid2, String s_categoryid3, LocalLocationBean currentLocalLocation, String s_aborder, String s_kjclassify) {
        this.type = type;
        this.lat = lat;
        this.lng = lng;
        this.s_categoryid1 = s_categoryid1;
        this.s_categoryid2 = s_categoryid2;
        this.s_categoryid3 = s_categoryid3;
        this.currentLocalLocation = currentLocalLocation;
        this.s_aborder = s_aborder;
        this.s_kjclassify = s_kjclassify;
        page = 1;
        getGoodsListWithPage(true, false);
    }

    /**
     * The page is incremented before the request. Error or failure callbacks step it back, so page
     * 2 going to 3 returns to 2 if the load fails.
     */
    @Override
    public boolean onLoadMore() {
        page++;
        getGoodsListWithPage(false, true);
        return false;
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Builds the response handler first, derives the parameters from the fragment's state, then
     * sends one request. Refreshes go without a cursor; load-more sends the ids of the last goods
     * and advert rows.
     */
    public void getGoodsListWithPage(final boolean isRefresh, final boolean isLoadMore) {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (isLoadMore) {
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String ret;
                try {
                    // The progress dialog is closed before parsing, so it also closes when parsing
                    // later throws.
                    initCloseProgressDialog();
                    ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsList--->" + ret);
                    Gson gson = new Gson();
                    GoodsListResponse response = gson.fromJson(ret, GoodsListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // A refresh clears the old rows before the new page is added;
                            // load-more only appends.
                            if (isRefresh) {
                                if (mAdapter == null) {
                                    mAdapter = new GoodsEasyRecyclerAdapter2(getActivity(), GoodsEasyRecyclerViewFragment2.this);
                                }
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getInfo());
                            // Applied to the adapter's own data list, so whatever it changes is
                            // shown by the notify that follows.
                            ListUtils.removeDuplicateWithOrder(mAdapter.getAllData());
                            mAdapter.notifyDataSetChanged();
                        } else {//错误
                            // When the server rejects a load-more, the page is rolled back and the
                            // footer paused, so the same page can be fetched again.
                            if (isLoadMore) {
                                page--;
                                mAdapter.pauseMore();
                            }
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg))
                                showShortToast("获取商品列表发生错误");
                            else showShortToast("" + msg);
                        }
                    } else {
                        showShortToast("获取商品列表发生错误");
                    }
                    // Runs after every parsed response, including error codes. With no rows, the
                    // empty background replaces the list.
                    if (mAdapter.getCount() == 0) {
                        mEmptyBackground.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mEmptyBackground.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An exception here skips the visibility switch above and shows only the error
                    // toast.
                    e.printStackTrace();
                    showShortToast("获取商品列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure also rolls back a load-more page. The full error view
                // appears only when no rows exist, so rows already loaded stay visible.
                if (isLoadMore) {
                    page--;
                    mAdapter.pauseMore();
                }
                try {
                    initCloseProgressDialog();
                    if (mAdapter.getCount() == 0) {
                        mRecyclerView.showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        KLog.i("lat=" + lat + ",lng=" + lng);
        String latStr = "";
        // A coordinate of exactly 0 counts as unknown and is sent as an empty string; 31.2 is sent
        // as "31.2".
        if (lat == 0) {
            latStr = "";
        } else {
            latStr = lat + "";
        }
        String lngStr = "";
        if (lng == 0) {
            lngStr = "";
        } else {
            lngStr = lng + "";
        }
        String s_areaid = "";
        String provinceid = "";
        String cityid = "";
        String countyid = "";
        // Each id from currentLocalLocation falls back to an empty string when null; s_areaid and
        // countyid are both read from area_id.
        s_areaid = currentLocalLocation.area_id;
        if (s_areaid == null) {
            s_areaid = "";
        }
        provinceid = currentLocalLocation.province_id;
        if (provinceid == null) {
            provinceid = "";
        }
        cityid = currentLocalLocation.city_id;
        if (cityid == null) {
            cityid = "";
        }
        countyid = currentLocalLocation.area_id;
        if (countyid == null) {
            countyid = "";
        }
        // Both branches send the same filters and page number; they differ only in the two leading
        // cursor ids.
        if (isRefresh)
            api.getGoodsList2("", "", size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify, page + "");
        else
            api.getGoodsList2(getLastGoodID(), getLastADID(), size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify, page + "");
    }

    /**
     * Logs one line per bean with the current type, its index, goods_id and goods_name.
     */
    public void printGoodsList(List<GoodsListResponse.GoodsBean> info) {
        for (int i = 0; i < info.size(); i++) {
            KLog.i("kingtest", type + "  " + i + "  " + info.get(i).goods_id + "   " + info.get(i).goods_name);
        }
    }

    /**
     * Walks backwards from the last row to find the newest row whose itemtype is "goods". For rows
     * goods A, advert X, goods B, advert Y it returns B's id; with no goods rows it returns "".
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
     * Same backward scan for "advert" rows; for goods A, advert X, goods B, advert Y it returns
     * Y's id, or "" when there are none.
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


    /**
     * Refreshes when the list is empty or the first row sits fully at the top (position 0, top
     * offset 0). Otherwise it scrolls back to the first row.
     */
    public void backToTopOrRefresh() {
        // The cast relies on the LinearLayoutManager that onCreateView installs.
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
        LogUtils.i("双击..findFirstVisibleItemPosition.." + lm.findFirstVisibleItemPosition());
        View firstView = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        LogUtils.i("双击..getTop.." + (firstView == null ? 0 : firstView.getTop()));
        // A null first view, as with an empty list, counts as being at the top, so it leads to a
        // refresh.
        if (firstView == null || (firstView.getTop() == 0 && lm.findFirstVisibleItemPosition() == 0)) {
            LogUtils.i("触发双击刷新....");
            onRefresh();
        } else {
            LogUtils.i("触发双击滚动到头部...");
            mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    /**
     * 收藏
     */
    public void setFavAction(final int pos, final GoodsListResponse.GoodsBean curBean) {
        // Every toast below chooses its wording by whether curBean.isgood was "1" before the
        // request, which tells a cancelled like apart from a new one.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String ret;
                try {
                    ret = new String(responseBody, "UTF-8");
                    Gson gson = new Gson();
                    ZanResponse response = gson.fromJson(ret, ZanResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            if ("1".equals(curBean.isgood)) {
                                showShortToast("取消点赞");
                            } else {
                                showShortToast("点赞成功");
                            }
                            // The row at pos is updated from the server's reply. isgood is always
                            // taken, total_good only when non-empty. pos must still point at the
                            // same row when the reply arrives.
                            String isGood = response.isgood;
                            mAdapter.getItem(pos).isgood = isGood;
                            String totalGood = response.total_good;
                            if (!TextUtils.isEmpty(totalGood)) {
                                mAdapter.getItem(pos).total_good = totalGood;
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {//错误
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
        // Only goods_id is sent; the new like state comes from the reply's isgood.
        api.setFav(curBean.goods_id);
    }
}
