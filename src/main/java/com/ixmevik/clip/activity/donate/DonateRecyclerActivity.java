/*
 * Shows two donation lists on one screen and keeps both in step with the server. The upper
 * RecyclerView holds a page-numbered list driven by MaterialRefreshLayout pull-to-refresh and
 * load-more, with the page tracked in dyncPage. The lower EasyRecyclerView holds a cursor-paged
 * list whose next page is requested with the last item's paimai_id. onCreate binds the views and
 * sets up each list, and each setup fires its first refresh; it then registers a receiver whose
 * broadcast refreshes both lists, and onDestroy unregisters that receiver. Each fetch goes through
 * DonateApi with a handler that parses JSON with Gson, replaces or appends adapter data, and shows
 * a toast on error.
 */
package com.ixmevik.clip.activity.donate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.DonateDyncRecyclerAdapter;
import com.ixmevik.clip.adapter.DonateEasyRecyclerAdapter;
import com.ixmevik.clip.api.DonateApi;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.DonateDyncListResponse;
import com.ixmevik.clip.bean.DonateListResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WebUrlConstant;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.utils.ListUtils;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class DonateRecyclerActivity extends SwipeBackActivityBase {

    @BindView(R.id.donate_tip_list)
    RecyclerView mDonateDyncRecyclerView;
    @BindView(R.id.tip_refreshLayout)
    MaterialRefreshLayout mTipRefreshLayout;
    @BindView(R.id.donateRecyclerView)
    EasyRecyclerView mRecyclerView;

    DonateDyncRecyclerAdapter mDyncAdapter;
    DonateEasyRecyclerAdapter mAdapter;

    IntentFilter mFilter;
    /**
     * This is the 1-based page index for the upper list. It is reset to 1 before every refresh and
     * incremented before each load-more. A failed load-more decrements it again, so a retry asks
     * for the same page: for example, if loading page 3 fails, the index goes back to 2 and the
     * next load-more requests 3 again.
     */
    int dyncPage = 1;
    /**
     * The page size is sent as a string in both list requests.
     */
    final int PAGESIZE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_main_donate_easy_recyclerview);

        // Binding must come before the init calls below, because they use the bound view fields.
        ButterKnife.bind(this);

        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each init call issues its list's first request, and the receiver is registered only
        // after both adapters exist.
        initDonateDyncList();
        initDonateList();

        initBroadcastReceiver();
    }

    private void initBroadcastReceiver() {
        mFilter = new IntentFilter("com.ixmevik.clip.REFRESH_DONATE_LIST");
        registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        // The null check, together with nulling the field, means the receiver is unregistered at
        // most once.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent mIntent) {
            // The action string matches the filter built in initBroadcastReceiver. The page index
            // is reset so that both lists reload from their first page.
            if ("com.ixmevik.clip.REFRESH_DONATE_LIST".equals(mIntent.getAction())) {
                dyncPage = 1;
                getDonateDyncList(true, false);
                getDonateList(true,false);
            }
        }
    };

    /**
     * Requests page dyncPage of size PAGESIZE, so the caller must set dyncPage before calling.
     * isRefresh makes a success replace the adapter's data instead of appending to it, and
     * isLoadMore lets an error roll back the page increment.
     */
    public void getDonateDyncList(final boolean isRefresh, final boolean isLoadMore) {
        DonateApi api = new DonateApi(this, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // Both indicators are stopped first, so the spinner ends even if decoding or
                    // parsing below throws.
                    mTipRefreshLayout.finishRefresh();
                    mTipRefreshLayout.finishRefreshLoadMore();
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDonateDyncList--->" + ret);

                    // A code of 0 is treated as success, and any other code falls through to the
                    // error toast.
                    DonateDyncListResponse response = new Gson().fromJson(ret, DonateDyncListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                mDyncAdapter.clear();
                            }
                            mDyncAdapter.addDatas(response.getInfo());
                        } else {
                            // This undoes the increment made in onRefreshLoadMore, so the page
                            // that failed is requested again next time.
                            if (isLoadMore) {
                                dyncPage--;
                            }
                            String msg = response.msg;
                            // The server's msg is shown when present, and a fixed error text is
                            // shown otherwise.
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取送动态列表发生错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("获取送动态列表发生错误");
                    }
                } catch (Exception e) {
                    // Any exception from decoding or parsing ends in the same fixed error toast.
                    e.printStackTrace();
                    showShortToast("获取送动态列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                try {
                    // On a network failure, the page is rolled back for load-more, a timeout toast
                    // is shown, and both indicators are stopped.
                    if (isLoadMore) {
                        dyncPage--;
                    }
                    showShortToast("获取送动态列表发生超时");
                    mTipRefreshLayout.finishRefresh();
                    mTipRefreshLayout.finishRefreshLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.getDyncList(dyncPage + "", PAGESIZE + "");

    }

    /**
     * Fetches the lower list with cursor paging rather than page numbers. isRefresh decides both
     * the cursor that is sent and whether the adapter is cleared on success.
     */
    public void getDonateList(final boolean isRefresh, boolean isLoadMore) {

        DonateApi api = new DonateApi(this, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // The swipe spinner is stopped before parsing, so it ends even when the
                    // response is bad.
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDonateList--->" + ret);

                    DonateListResponse response = new Gson().fromJson(ret, DonateListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            // New items are appended, and then the adapter's full data list goes
                            // to ListUtils.removeDuplicateWithOrder. notifyDataSetChanged follows,
                            // so the view reflects whatever that call changed.
                            mAdapter.addAll(response.getInfo());
                            ListUtils.removeDuplicateWithOrder(mAdapter.getAllData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取我要送列表发生错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("获取我要送列表发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取我要送列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                try {
                    showShortToast("获取我要送列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    // This shows the error layout set in initDonateList, and tapping that layout
                    // retries a refresh.
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A refresh sends an empty cursor; otherwise the cursor is the last item's id. For
        // example, with 10 items loaded, load-more sends the paimai_id of item 9.
        if (isRefresh) {
            api.getPaimaiList("", PAGESIZE + "");
        } else {
            api.getPaimaiList(getLastDonateID(), PAGESIZE + "");
        }
    }

    /**
     * Returns an empty string when the adapter has no items, so a load-more on an empty list sends
     * the same cursor as a refresh.
     */
    public String getLastDonateID() {
        String lastID = "";
        if (mAdapter.getCount() > 0) {
            lastID = mAdapter.getItem(mAdapter.getCount() - 1).paimai_id;
        }
        return lastID;
    }

    private void initDonateDyncList() {
        mDonateDyncRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mDonateDyncRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        mDyncAdapter = new DonateDyncRecyclerAdapter(this);

        mDonateDyncRecyclerView.setAdapter(mDyncAdapter);
        // A row click opens the login screen when the user is not logged in, and the
        // WebUrlConstant.JUANZENG_DYNC page otherwise. The row data is only logged.
        mDyncAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LogUtils.i("触发行点击--->" + position + "  " + data);
                if (!LocalPreferences.checkIsLogin(DonateRecyclerActivity.this)) {
                    startActivity(new Intent(DonateRecyclerActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                } else {
                    WebUrlUtils.startWebView(DonateRecyclerActivity.this, WebUrlConstant.JUANZENG_DYNC);
                }

            }
        });

        mTipRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh restarts at page 1 and replaces the list.
                dyncPage = 1;
                getDonateDyncList(true, false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                LogUtils.i("触发加载更多--上面");
                // The page is advanced before the request, which is why a failed load-more must
                // decrement it again.
                dyncPage++;
                getDonateDyncList(false, true);
            }
        });
        // The first load asks for page 1 and replaces the list's contents.
        dyncPage = 1;
        getDonateDyncList(true, false);
    }


    private void initDonateList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The divider is #e5e5e5, half a dp thick converted to pixels, with zero left and right
        // padding.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5")
                , DensityUtils.dip2px(this, .5f), 0, 0);
        itemDecoration.setDrawLastItem(true);//是否绘制最后一条分割线
        itemDecoration.setDrawHeaderFooter(true);//是否绘制Header Footer 的分割线
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new DonateEasyRecyclerAdapter(this);

        mRecyclerView.setAdapterWithProgress(mAdapter);
        // Reaching the footer triggers a load-more, which uses the last item's id as the cursor.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDonateList(false, true);
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        mAdapter.setError(R.layout.empty_error);
        // Tapping the error view retries the request from the first page.
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("触发错误view的点击");
                getDonateList(true, false);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                LogUtils.i("触发行点击--->" + position + "  " + mAdapter.getItem(position));
                Intent mIntent = new Intent(DonateRecyclerActivity.this, DonateDetailActivity.class);
                // The tapped item is passed under DonateBean's simple class name, so
                // DonateDetailActivity must read the extra with the same key.
                mIntent.putExtra(DonateListResponse.DonateBean.class.getSimpleName(), mAdapter.getItem(position));
                startActivity(mIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // A swipe-down reloads the lower list from the start.
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDonateList(true, false);
            }
        });
        getDonateList(true, false);
    }


    /**
     * Reloads only the lower list; the upper list and its page index are not touched.
     */
    public void onRefresh() {
        getDonateList(true, false);
    }


}
