/*
 * Shows two server-backed lists on one screen: a gift feed paged by page number, and a give-away
 * list paged by the last row's ID. onCreateView binds the views, then each init method sets up its
 * SuperRecyclerView, adapter, row clicks and pull-to-refresh, and starts a first fetch. Only the
 * give-away list also loads more when scrolled. Each fetch builds a DonateApi whose handler shows
 * a spinner while the list is empty and parses the UTF-8 JSON reply with Gson. On code 0 it clears
 * the adapter for a refresh and appends the info list; otherwise it shows the server message or a
 * fallback error toast.
 */
package com.ixmevik.clip.activity.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import cz.msebera.android.httpclient.Header;

/**
 * 送啊页面
 */
@Deprecated
public class DonateFragment extends FragmentBase {

    /**
     * Bound in onCreateView; both views must be bound before either init method runs, because
     * those methods call into them directly.
     */
    @BindView(R.id.donate_tip_list)
    SuperRecyclerView mDonateDyncRecyclerView;

    @BindView(R.id.list)
    SuperRecyclerView mRecyclerView;

    /**
     * Created in the init methods before the first fetch; the response handlers call size, clear
     * and addDatas on them.
     */
    DonateRecyclerAdapter mAdapter;
    DonateDyncRecyclerAdapter mDyncAdapter;

    /**
     * Page number for the gift feed, reset to 1 before each refresh and sent as a decimal string.
     */
    int dyncPage = 1;
    /**
     * Page size for both lists, sent as the string "10".
     */
    final int PAGESIZE = 10;

    public static DonateFragment newInstance() {
        DonateFragment fragment = new DonateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public DonateFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_donate, container, false);
        // Must run before the init methods, which would otherwise dereference null list fields.
        ButterKnife.bind(this, view);
        initDonateDyncList();
        initDonateList();
        return view;
    }

    private void initDonateDyncList(){
        mDonateDyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDonateDyncRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mDyncAdapter = new DonateDyncRecyclerAdapter(getActivity());
        mDonateDyncRecyclerView.setAdapter(mDyncAdapter);
        mDyncAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Rows in the gift feed only log their click; they open nothing.
                LogUtils.i("触发行点击--->" + position + "  " + data);
            }
        });
        mDonateDyncRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showShortToast("下拉刷新~~~~~");
                // The page is reset before refetching, so a refresh always asks for the first page
                // and clears the adapter.
                dyncPage = 1;
                getDonateDyncList(true, false);
            }
        });
        mDonateDyncRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        // The first load is a refresh, so the adapter starts cleared and the spinner shows because
        // it is empty.
        dyncPage = 1;
        getDonateDyncList(true, false);
    }

    private void initDonateList(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mAdapter = new DonateRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LogUtils.i("触发行点击--->" + position + "  " + data);
                // The detail screen is opened without passing the clicked row's data.
                startActivity(DonateDetailActivity.class);

            }
        });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showShortToast("下拉刷新~~~~~");
                getDonateList(true, false);
            }
        });
        // Load-more calls getDonateList with isRefresh false, so the request pages after the last
        // row's ID and new rows are appended.
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                LogUtils.i("触发加载更多--下面");
                getDonateList(false, true);
            }
        }, 1);
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        getDonateList(true, false);
    }

    @OnClick(R.id.donate_now)
    public void onDonateNowClick(){
        startActivity(DonateActionActivity.class);
    }

    /**竞拍列表-我要送
     * @param isRefresh
     * @param isLoadMore
     */
    public void getDonateList(boolean isRefresh, boolean isLoadMore){

        // The handler captures isRefresh, and the response decides whether the adapter is cleared
        // or extended.
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The spinner shows only when there are no rows, so refreshing over existing rows
                // keeps them visible.
                if (mAdapter.size() == 0) {
                    mRecyclerView.showProgress();
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The views are restored before parsing, so a decoding or JSON error in the
                    // try block still stops the refresh indicator.
                    mRecyclerView.showRecycler();
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDonateList--->" + ret);
                    Gson gson = new Gson();
                    DonateListResponse response = gson.fromJson(ret, DonateListResponse.class);
                    if (null != response) {
                        if (response.code == 0) {
                            // Only a refresh clears old rows; a load-more appends to them.
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addDatas(response.getInfo());
                        } else {
                            // An empty or null server message falls back to the generic error
                            // toast.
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                try {
                    // Any exception while showing the toast or restoring the views is printed and
                    // swallowed.
                    showShortToast("获取我要送列表发生超时");
                    mRecyclerView.showRecycler();
                    mRecyclerView.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A refresh sends an empty ID to request the first page. Otherwise it sends the last row's
        // paimai_id; for example, if the last row has "57", the call is getPaimaiList("57", "10").
        if (isRefresh){
            api.getPaimaiList("", "" + PAGESIZE);
        }else{
            api.getPaimaiList(getLastDonateID(), "" + PAGESIZE);
        }
    }

    /**
     * 获取ID，为了加载用
     */
    public String getLastDonateID() {
        // Stays empty when the adapter has no rows, so a load-more on an empty list sends the same
        // ID as a refresh but does not clear.
        String lastID = "";
        if (mAdapter.size() > 0) {
            // Reads the bottom row, whose ID the server uses as the paging cursor.
            DonateListResponse.DonateBean bean = mAdapter.getItem(mAdapter.getItemCount() - 1);
            lastID = bean.paimai_id;
        }
        return lastID;
    }




    /**送动态-我要送
     * @param isRefresh
     * @param isLoadMore
     */
    public void getDonateDyncList(boolean isRefresh, boolean isLoadMore){

        // Follows the same flow as getDonateList, but for the gift feed and its own adapter and
        // view.
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (mDyncAdapter.size() == 0) {
                    mDonateDyncRecyclerView.showProgress();
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    mDonateDyncRecyclerView.showRecycler();
                    mDonateDyncRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDonateDyncList--->" + ret);
                    Gson gson = new Gson();
                    DonateDyncListResponse response = gson.fromJson(ret, DonateDyncListResponse.class);
                    if (null != response) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                mDyncAdapter.clear();
                            }
                            mDyncAdapter.addDatas(response.getInfo());
                        } else {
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                try {
                    showShortToast("获取送动态列表发生超时");
                    mDonateDyncRecyclerView.showRecycler();
                    mDonateDyncRecyclerView.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Paged by number, not cursor; with dyncPage 1 the call is getDyncList("1", "10").
        api.getDyncList(""+ dyncPage, "" + PAGESIZE);
    }
}
