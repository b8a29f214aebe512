/*
 * Shows two pull-to-refresh lists on one screen: a dynamic feed paged by page number, and a
 * donation list paged by the id of its last loaded item. onCreateView binds the views, then
 * initDonateDyncList and initDonateList each set up the layout manager, divider, adapter, item
 * click and refresh listeners, and start a first load. getDonateDyncList and getDonateList send
 * requests through DonateApi. Their callbacks stop the refresh animations, parse the JSON with
 * Gson, and either replace or append the adapter data. Pulling down reloads from the start, and
 * pulling up appends the next batch.
 */
package com.ixmevik.clip.activity.main;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.DonateDyncRecyclerAdapter;
import com.ixmevik.clip.adapter.DonateRecyclerAdapter;
import com.ixmevik.clip.api.DonateApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.DonateDyncListResponse;
import com.ixmevik.clip.bean.DonateListResponse;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The four view fields below are filled by ButterKnife.bind in onCreateView, so they are null
 * before it runs.
 */
@Deprecated
public class DonateCommonRecyclerViewFragment extends FragmentBase {

    @BindView(R.id.donate_tip_list)
    RecyclerView mDonateDyncRecyclerView;
    @BindView(R.id.tip_refreshLayout)
    MaterialRefreshLayout mTipRefreshLayout;

    @BindView(R.id.donate_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout mRefreshLayout;

    /**
     * Donation list adapter; its last item's paimai_id is the cursor for the next load-more
     * request.
     */
    DonateRecyclerAdapter mAdapter;
    DonateDyncRecyclerAdapter mDyncAdapter;

    /**
     * One-based page for the dynamic list. It is raised before a load-more request and lowered
     * again when that request fails, so the same page is asked for next time. Example: at page 2,
     * load-more sets 3, and a failure returns it to 2.
     */
    int dyncPage = 1;
    /**
     * Page size sent with each dynamic-list request.
     */
    final int PAGESIZE = 10;
    public DonateCommonRecyclerViewFragment() {


    }

    public static DonateCommonRecyclerViewFragment newInstance() {
        DonateCommonRecyclerViewFragment fragment = new DonateCommonRecyclerViewFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_donate_common_recyclerview, container, false);
        // Must run before the two init methods, which use the bound RecyclerViews and refresh
        // layouts.
        ButterKnife.bind(this, view);
        // Both lists start loading at once; each request touches only its own refresh layout and
        // adapter.
        initDonateDyncList();
        initDonateList();
        return view;
    }

    private void initDonateDyncList() {
        // 设置列表属性
        mDonateDyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A vertical divider to match the vertical LinearLayoutManager.
        mDonateDyncRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        //***添加分割线***//
        //---------------------------------------------------------------
        mDyncAdapter = new DonateDyncRecyclerAdapter(getActivity());
        mDonateDyncRecyclerView.setAdapter(mDyncAdapter);
        mDyncAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Items in the dynamic list only log the click and open no screen.
                LogUtils.i("触发行点击--->" + position + "  " + data);
            }
        });

        mTipRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at page 1, and isRefresh makes the success callback clear the
                // adapter before adding rows.
                dyncPage = 1;
                getDonateDyncList(true, false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                LogUtils.i("触发加载更多--上面");
                // The page is raised before the request so getDonateDyncList sends the new number;
                // the callbacks undo this on failure.
                dyncPage ++;
                getDonateDyncList(false, true);



            }
        });



        // The first load is a refresh of page 1.
        dyncPage = 1;
        getDonateDyncList(true, false);
    }

    private void initDonateList() {

        // 设置列表属性
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        //***添加分割线***//
        //---------------------------------------------------------------
        mAdapter = new DonateRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LogUtils.i("触发行点击--->" + position + "  " + data);

                // 跳转详情页
                Intent mIntent = new Intent(getActivity(), DonateDetailActivity.class);
                // 构建bundle 设置参数
                mIntent.putExtra(DonateListResponse.DonateBean.class.getSimpleName(), (DonateListResponse.DonateBean) data);
                startActivity(mIntent);
                // The slide transition must follow startActivity to apply to this switch.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                showShortToast("下拉刷新~~~~~");
                // A refresh sends an empty last id, which loads the first batch again.
                getDonateList(true, false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more uses the last item's id as its cursor; this list keeps no page
                // counter.
                getDonateList(false, true);


            }
        });

        getDonateList(true, false);
    }

    @OnClick(R.id.donate_now)
    public void onDonateNowClick() {
        // 进入现在就去送页面
        startActivity(DonateActionActivity.class);
    }
    // --------------------------------------------------------------------------------------
    // 接口请求相关
    // --------------------------------------------------------------------------------------

    /**
     * 获取送拍卖列表
     */
    public void getDonateList(final boolean isRefresh, final boolean isLoadMore) {
        // Both callbacks stop the refresh and the load-more animation, since either one may be
        // running.
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {

                try {
                    // The animations are stopped before parsing, so a bad response still ends the
                    // spinner.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishRefreshLoadMore();
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDonateList--->" + ret);
                    DonateListResponse response = new Gson().fromJson(ret, DonateListResponse.class);
                    if (response != null) {
                        // Code 0 means success. On a refresh the old items are cleared first, so
                        // the list is replaced rather than extended.
                        if (response.code == 0) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addDatas(response.getInfo());

                        } else {
                            // A non-zero code shows the server's msg, or a generic error when msg
                            // is empty.
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取送列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取送列表发生错误");
                    }
                } catch (Exception e) {
                    // Decoding or JSON parse errors end up here and only show the generic error
                    // toast.
                    e.printStackTrace();
                    showShortToast("获取送列表发生错误");
                }
            }


            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

                try {
                    showShortToast("获取送列表发生超时");
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishRefreshLoadMore();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // A refresh passes an empty id and a load-more passes the last loaded id, each with a
        // batch size of 10.
        if (isRefresh) {
            api.getPaimaiList("", "" + 10);
        } else {
            api.getPaimaiList(getLastDonateID(), "" + 10);
        }
    }

     public String getLastDonateID() {

        String lastID = "";
        // An empty adapter gives "", the same value a refresh request sends.
        if (mAdapter.size() > 0) {

            // The last row's paimai_id marks where the next batch should start.
            lastID = mAdapter.getItem(mAdapter.getItemCount() - 1).paimai_id;
        }
        return lastID;
    }
    /**
     * 获取我要送动态列表
     */
    public void getDonateDyncList(final boolean isRefresh, final boolean isLoadMore) {
        // Works like getDonateList, but on the tip refresh layout and the dynamic adapter, and it
        // pages by dyncPage.
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {

                try {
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
                            mDyncAdapter.addDatas(response.getInfo());

                        } else {
                            // On an error code, a load-more undoes its page increment. The >1
                            // check keeps the page at 1 or above; for example, page 3 goes back to
                            // 2.
                            if (isLoadMore && dyncPage > 1) dyncPage--;
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取我要送动态列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取我要送动态列表发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取我要送动态列表发生错误");
                }
            }


            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

                try {
                    // The same rollback applies when the request fails outright, so the next
                    // pull-up asks for the same page again.
                    if (isLoadMore && dyncPage > 1) dyncPage--;
                    showShortToast("获取我要送动态列表发生超时");
                    mTipRefreshLayout.finishRefresh();
                    mTipRefreshLayout.finishRefreshLoadMore();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // dyncPage is read when the request is sent, after the refresh or load-more listener has
        // already set it.
        api.getDyncList("" + dyncPage, "" + PAGESIZE);
    }


}
