/*
 * Shows two server-backed lists on one screen: a page-numbered donation-activity list inside a
 * MaterialRefreshLayout and a main donation list in an EasyRecyclerView that pages by the id of
 * its last item. onCreateView binds the views, sets up both lists (each fires its first refresh
 * request) and registers a broadcast receiver that reloads both lists until onDestroy. Each
 * request builds a DonateApi with its own response handler, which parses the JSON with Gson,
 * clears the adapter on refresh, appends the results and otherwise shows a toast. The dyncPage
 * counter is shared by pull-refresh, load-more and the broadcast: it is reset to 1 before a
 * refresh and rolled back when a load-more fails. Item clicks and the donate buttons send users
 * who are not logged in to LoginActivity.
 */
package com.ixmevik.clip.activity.main;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.donate.DonateActionActivity;
import com.ixmevik.clip.activity.donate.DonateDetailActivity;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.DonateDyncRecyclerAdapter;
import com.ixmevik.clip.adapter.DonateEasyRecyclerAdapter;
import com.ixmevik.clip.api.DonateApi;
import com.ixmevik.clip.base.FragmentBase;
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

public class DonateEasyRecyclerViewFragment extends FragmentBase {
    //动态列表
    @BindView(R.id.donate_tip_list)
    RecyclerView mDonateDyncRecyclerView;
    /**
     * Cleared on a refresh and appended to by getDonateDyncList's success handler.
     */
    DonateDyncRecyclerAdapter mDyncAdapter;
    //下拉默认刷新
    @BindView(R.id.tip_refreshLayout)
    MaterialRefreshLayout mTipRefreshLayout;
    /**
     * 1-based page number that getDonateDyncList sends; callers set it before each request.
     */
    int dyncPage = 1;

    //列表
    @BindView(R.id.donateRecyclerView)
    EasyRecyclerView mRecyclerView;
    /**
     * Its last item's paimai_id is the cursor used to load the next page of the main list.
     */
    DonateEasyRecyclerAdapter mAdapter;
    final int PAGESIZE = 10;

    IntentFilter mFilter;

    public DonateEasyRecyclerViewFragment() {
    }

    /**
     * The arguments Bundle is empty; it is set only so getArguments returns a non-null bundle.
     */
    public static DonateEasyRecyclerViewFragment newInstance() {
        DonateEasyRecyclerViewFragment fragment = new DonateEasyRecyclerViewFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_donate_easy_recyclerview, container, false);
        // Must run before the init calls below, which all use the bound view fields.
        ButterKnife.bind(this, view);

        initDonateDyncList();
        initDonateList();
        // Registered on the host activity, so the receiver stays active until onDestroy
        // unregisters it.
        initBroadcastReceiver();
        return view;
    }

    private void initBroadcastReceiver() {
        // This action string must match the one checked in onReceive.
        mFilter = new IntentFilter("com.ixmevik.clip.REFRESH_DONATE_LIST");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    /**
     * 收到刷新广播后重新加载两个列表
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixmevik.clip.REFRESH_DONATE_LIST".equals(intent.getAction())) {
                // Resetting the page makes the activity reload start again from page 1, matching
                // the clear done on refresh.
                dyncPage = 1;
                getDonateDyncList(true, false);
                getDonateList(true, false);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Nulling mReceiver after unregistering keeps a second onDestroy from unregistering it
        // again.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }


    private void initDonateDyncList() {
        mDonateDyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDonateDyncRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mDyncAdapter = new DonateDyncRecyclerAdapter(getActivity());
        mDonateDyncRecyclerView.setAdapter(mDyncAdapter);
        mDyncAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LogUtils.i("触发行点击--->" + position + "  " + data);

                // Users who are not logged in go to the login screen instead of the web view.
                if (!LocalPreferences.checkIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                } else {
                    WebUrlUtils.startWebView(getActivity(), WebUrlConstant.JUANZENG_DYNC);
                }
            }
        });
        mTipRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down always reloads from page 1 and replaces the current items.
                dyncPage = 1;
                getDonateDyncList(true, false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                LogUtils.i("触发加载更多--上面");
                // The page is raised before the request. For example, after the first load
                // dyncPage is 1, so a load-more sends "2"; if that request fails, the handler sets
                // it back to 1.
                dyncPage++;
                getDonateDyncList(false, true);
            }
        });

        dyncPage = 1;
        getDonateDyncList(true, false);
    }

    private void initDonateList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider colour is parsed from hex, and its 0.5dp height is converted to pixels for
        // the current screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);//color and height
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new DonateEasyRecyclerAdapter(getActivity());
        // setAdapterWithProgress shows EasyRecyclerView's progress view until the first data
        // arrives.
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // Called when the list scrolls to the more footer; with isRefresh false, the request uses
        // the last item's id as its cursor.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDonateList(false, true);
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        mAdapter.setError(R.layout.empty_error);
        // Tapping the error view retries with a full refresh rather than a load-more.
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("触发错误view的点击");
                getDonateList(true, false);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.i("触发行点击--->" + position + "  " + mAdapter.getItem(position));
                Intent mIntent = new Intent(getActivity(), DonateDetailActivity.class);
                // The clicked bean is passed under the key DonateBean's simple class name.
                mIntent.putExtra(DonateListResponse.DonateBean.class.getSimpleName(), mAdapter.getItem(position));
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDonateList(true, false);
            }
        });

        getDonateList(true, false);
    }

    /**
     * Reloads only the main list; the activity list and dyncPage are left unchanged.
     */
    public void onRefresh() {
        getDonateList(true, false);
    }

    /**
     * The view binder wires both ids to this method through debounced listeners.
     */
    @OnClick({R.id.donate_now, R.id.actionbar_donate})
    public void onDonateNowClick() {
        if (!LocalPreferences.checkIsLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
        } else {
            startActivity(DonateActionActivity.class);
        }
    }

    /**
     * The request mode is chosen by isRefresh: true asks for the first page and clears the adapter
     * on success, false asks for items after the last one shown.
     */
    public void getDonateList(final boolean isRefresh, boolean isLoadMore) {
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    //finish refresh first
                    mRecyclerView.setRefreshing(false);

                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDonateList--->" + ret);

                    DonateListResponse response = new Gson().fromJson(ret, DonateListResponse.class);
                    if (response != null) {
                        // Code 0 means success; any other code shows the server's msg, or a fixed
                        // text when msg is empty.
                        if (response.code == 0) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }

                            mAdapter.addAll(response.getInfo());
                            // Runs ListUtils.removeDuplicateWithOrder over the adapter's whole
                            // data list after appending; notifyDataSetChanged then redraws so any
                            // change to that list is shown.
                            ListUtils.removeDuplicateWithOrder(mAdapter.getAllData());
                            mAdapter.notifyDataSetChanged();

                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取我要送列表发生错误");
                            } else {
                                showShortToast("" + msg);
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                try {
                    showShortToast("获取我要送列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    // The error view shown here retries a refresh when tapped.
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A refresh sends an empty cursor. Otherwise the cursor is the paimai_id of the last item
        // shown, so with ten items loaded the next request asks for items after the tenth one. The
        // page size is always "10".
        if (isRefresh) {
            api.getPaimaiList("", "10");
        } else {
            api.getPaimaiList(getLastDonateID(), "10");
        }

    }

    /**
     * Returns an empty string when the adapter has no items, which makes a load-more on an empty
     * list ask for the same data as a refresh.
     */
    public String getLastDonateID() {
        String lastID = "";
        if (mAdapter.getCount() > 0) {
            lastID = mAdapter.getItem(mAdapter.getCount() - 1).paimai_id;
        }
        return lastID;
    }

    /**
     * Sends dyncPage as it is at call time, and isLoadMore tells the handlers whether a failure
     * should roll that page back.
     */
    public void getDonateDyncList(final boolean isRefresh, final boolean isLoadMore) {
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    //finish refresh first
                    mTipRefreshLayout.finishRefresh();
                    mTipRefreshLayout.finishRefreshLoadMore();

                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDonateDyncList--->" + ret);

                    DonateDyncListResponse response = new Gson().fromJson(ret, DonateDyncListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                mDyncAdapter.clear();
                            }
                            // Appends to what is already there; only a refresh clears the old
                            // items first.
                            mDyncAdapter.addDatas(response.getInfo());

                        } else {
                            // After a rejected load-more, the page goes back so the next load-more
                            // asks for the same page again. The dyncPage > 1 check keeps it from
                            // dropping below 1.
                            if (isLoadMore && dyncPage > 1) {
                                dyncPage--;
                            }
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取送动态列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取送动态列表发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取送动态列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                try {
                    showShortToast("获取送动态列表发生超时");
                    // The same rollback on a network failure: if dyncPage was 3, it becomes 2, so
                    // the next load-more requests page 3 again.
                    if (isLoadMore && dyncPage > 1) {
                        dyncPage--;
                    }
                    mTipRefreshLayout.finishRefresh();
                    mTipRefreshLayout.finishRefreshLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The page number and the page size are both sent as strings.
        api.getDyncList("" + dyncPage, "10");
    }
}
