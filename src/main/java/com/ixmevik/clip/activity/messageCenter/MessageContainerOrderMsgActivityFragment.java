/*
 * Shows a paged list of order messages in an EasyRecyclerView and opens each order's detail in a
 * WebViewActivity. onCreateView sets up the list, its adapter and the refresh, load-more,
 * error-retry and item-click callbacks, then loads the first page. Every one of those callbacks
 * goes through getOrderMsg, which requests the shared page counter with PAGESIZE. Its response
 * handler either replaces or extends the adapter's items, or calls showOrderMsgError. Refreshes
 * and retries reset page to 1, load-more increments it before requesting, and a failed load-more
 * steps it back.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.content.Intent;
import android.graphics.Color;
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
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.adapter.MsgOrderEasyRecyclerAdapter;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.MsgOrderListResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WebUrlConstant;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.utils.DeviceUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.LinkedHashMap;

import cz.msebera.android.httpclient.Header;

@Deprecated
public class MessageContainerOrderMsgActivityFragment extends FragmentBase {


    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;


    /**
     * Created in onCreateView; every callback and response handler reads items from it, so they
     * need the view to have been created first.
     */
    MsgOrderEasyRecyclerAdapter mAdapter;


    /**
     * Page number of the request being sent, starting at 1; refresh paths set it before calling
     * getOrderMsg.
     */
    int page = 1;
    final int PAGESIZE = 10;

    public MessageContainerOrderMsgActivityFragment() {
    }

    public static MessageContainerOrderMsgActivityFragment newInstance() {
        MessageContainerOrderMsgActivityFragment fragment = new MessageContainerOrderMsgActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_center_ordermsg,
                container, false);
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is a 0.5dp line converted to pixels for the device's screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);//分割线
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MsgOrderEasyRecyclerAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);

        // Reaching the end of the list advances page before requesting, so after the first page
        // the next call asks for page 2 and appends its items.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                page++;
                getOrderMsg(false, true);
            }
        });
        // Tapping the error view restarts from page 1 as a full reload.
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getOrderMsg(true, false);
            }
        });


        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.i("触发行点击--->" + position + "  " + mAdapter.getItem(position));
                Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("title", WebUrlConstant.ORDER_DETAIL.title);
                // The order id of the tapped item becomes the orderid parameter of the detail URL.
                mIntent.putExtra("url", genRealURL(WebUrlConstant.ORDER_DETAIL.url
                        , mAdapter.getItem(position).order_id));
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderMsg(true, false);
            }
        });

        // The first load is a refresh of page 1, so the adapter is cleared before the first items
        // are added.
        page = 1;
        getOrderMsg(true, false);
        return view;
    }

    /**
     * Builds the detail URL by appending device and session values plus the order id as query
     * parameters, in the insertion order that LinkedHashMap keeps. For example, url "u" gives
     * "u?imei=…&device=ANDROID&version=…&token=…&userid=…&orderid=…". Values are concatenated as
     * they are, so a null one appears as the text null.
     */
    public String genRealURL(String url, String orderid) {
        String imei = DeviceUtils.getUDID(getActivity());
        String device = "ANDROID";
        String version = DeviceUtils.getAppVersion(getActivity());
        String token = LocalPreferences.getToken();
        String userid = LocalPreferences.getUID();

        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("imei", imei);
        linkedHashMap.put("device", device);
        linkedHashMap.put("version", version);
        linkedHashMap.put("token", token);
        linkedHashMap.put("userid", userid);
        linkedHashMap.put("orderid", orderid);

        String paramsStr = "";

        for (String key : linkedHashMap.keySet()) {
            paramsStr += "&" + key + "=" + linkedHashMap.get(key);
        }
        // Each pair was written with a leading "&", so the first one is dropped to join the pairs
        // with single separators.
        if (paramsStr.startsWith("&")) {
            paramsStr = paramsStr.substring("&".length());
        }
        return url + "?" + paramsStr;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }


    /**
     * isRefresh clears the adapter before adding the response's items. isLoadMore decides how an
     * error is shown: it pauses the load-more footer instead of replacing the list with the error
     * view.
     */
    public void getOrderMsg(final boolean isRefresh, final boolean isLoadMore) {

        // The page at send time is captured because page can change before the response arrives,
        // for example when a refresh resets it from 3 to 1.
        final int requestPage = page;
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                try {
                    // A later page requested before the last full reload no longer matches the list.
                    if (!isRefresh && requestPage != page) {
                        return;
                    }
                    // The refresh spinner is stopped before parsing, so it also ends when parsing
                    // fails.
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getOrderMsg--->" + ret);
                    Gson gson = new Gson();
                    MsgOrderListResponse response = gson.fromJson(ret, MsgOrderListResponse.class);

                    // A code of 0 counts as success. Any other code shows the server's message, or
                    // a fixed text when that message is empty.
                    if (response != null) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getInfo());
                            // Only an empty page ends load-more. A page shorter than PAGESIZE
                            // still lets the list ask for the next one.
                            if (response.getInfo().size() == 0) {
                                mAdapter.stopMore();
                            }
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取订单列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                            showOrderMsgError(isLoadMore);
                        }
                    } else {
                        showShortToast("获取订单列表发生错误");
                        showOrderMsgError(isLoadMore);
                    }

                } catch (Exception e) {
                    // Decoding, JSON parsing and adapter-update exceptions all end here and are
                    // handled like an error response.
                    e.printStackTrace();
                    showShortToast("获取订单列表发生错误");
                    showOrderMsgError(isLoadMore);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                try {
                    // Any transport failure replaces the list with the error view, whatever
                    // isRefresh and isLoadMore are.
                    showShortToast("获取订单列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    mRecyclerView.showError();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sends page, which still equals requestPage because nothing runs between the capture and
        // this call.
        api.getOrderMsg("" + page, "" + PAGESIZE);

    }

    /**
     * For a load-more, page is stepped back so that a retry asks for the same page. For example, a
     * failed request for page 3 leaves page at 2, and the next onLoadMore raises it to 3 again.
     */
    private void showOrderMsgError(boolean isLoadMore) {
        if (isLoadMore) {
            page--;
            mAdapter.pauseMore();
        } else {
            mRecyclerView.showError();
        }
    }

}
