/*
 * Shows a paged list of system messages with pull-to-refresh, load-more and an error view, and
 * opens a detail screen when a row is tapped. onCreateView binds the views, registers the adapter
 * and list callbacks, and starts the first load. Each callback sets the shared page counter and
 * then calls getSystemMsg. That method requests the page and, when the reply comes, either
 * replaces the adapter contents (refresh) or appends to them (load more). A load-more request
 * raises the counter first, and showSystemMsgError lowers it again if the request fails.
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
import com.ixmevik.clip.adapter.MsgSystemEasyRecyclerAdapter;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.MsgSystemListResponse;
import com.ixmevik.clip.utils.DensityUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

@Deprecated
public class MessageContainerSystemMsgActivityFragment extends FragmentBase {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    MsgSystemEasyRecyclerAdapter mAdapter;

    /**
     * 1-based number of the page most recently requested; all callbacks and the reply handler read
     * and change this one counter.
     */
    int page = 1;
    /**
     * Sent with every request; loading more stops only when a page comes back empty, not when it
     * holds fewer than this many items.
     */
    final int PAGESIZE = 10;


    public MessageContainerSystemMsgActivityFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment MessageContainerSystemMsgActivityFragment.
     */
    public static MessageContainerSystemMsgActivityFragment newInstance() {
        MessageContainerSystemMsgActivityFragment fragment = new MessageContainerSystemMsgActivityFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center_sytemmsg, container, false);
        ButterKnife.bind(this, view);
        //初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Light grey divider half a density-independent pixel high, converted to pixels for the
        // current screen.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(),0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MsgSystemEasyRecyclerAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);
        //加载更多的方法
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the request asks for the next page; a failed reply
                // lowers it again, for example 2 to 3 and back to 2.
                page++;
                getSystemMsg(false, true);
            }
        });
        //没有更多的布局
        mAdapter.setNoMore(R.layout.list_nomore);
        //加载更多失败的时候显示加载时错误的布局
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error footer starts a full reload at page 1, which replaces
                // the list instead of appending to it.
                page = 1;
                getSystemMsg(true, false);
            }
        });
        //设置单击监听
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.i("触发行点击--->" + position + "  " + String.valueOf(mAdapter.getItem(position)));
                Intent mIntent = new Intent(getActivity(), MessageSystemDetailActivity.class);
                // The item is passed under its class's simple name, the same key the detail
                // fragment uses for its argument.
                mIntent.putExtra(MsgSystemListResponse.SystemMsgBean.class.getSimpleName(), mAdapter.getItem(position));
                startActivity(mIntent);
                //入场动画
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        //设置刷新的方法
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getSystemMsg(true, false);
            }
        });

        // First load when the view is built; it behaves like a pull-to-refresh.
        page = 1;
        getSystemMsg(true, false);

        return view;
    }

    /**
     * 返回
     */
    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();

    }


    /**
     * 获取系统消息
     */
    public void getSystemMsg(final boolean isRefresh, final boolean isLoadMore) {
        // The page this request was sent for, kept so the reply can tell whether a refresh has
        // since reset the counter.
        final int requestPage = page;
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // A later page requested before the last full reload no longer matches the list.
                    if (!isRefresh && requestPage != page) {
                        // Example: load more sends page 3, then a refresh sets page to 1; when
                        // page 3's reply arrives, 3 != 1 and the reply is dropped. Refresh replies
                        // are never dropped.
                        return;
                    }
                    // Stopped before parsing, so the spinner also stops when decoding or parsing
                    // throws into the catch below.
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(bytes, "UTF-8");
                    LogUtils.i("getSystemMsg--->" + ret);
                    MsgSystemListResponse response = new Gson().fromJson(ret, MsgSystemListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // A refresh clears the old rows before adding, while a load-more reply
                            // is appended after the rows already shown.
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getInfo());
                            //没有更多数据时停止加载更多
                            if (response.getInfo().size() == 0) {
                                mAdapter.stopMore();
                            }
                        } else {
                            // Code is non-zero: the server's message is shown if it has one,
                            // otherwise a generic error.
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取系统列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                            showSystemMsgError(isLoadMore);
                        }
                    } else {
                        showShortToast("获取系统列表发生错误");
                        showSystemMsgError(isLoadMore);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取系统列表发生错误");
                    showSystemMsgError(isLoadMore);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP failure: stops the spinner and shows the full error view for
                // both kinds of request.
                try {
                    showShortToast("获取系统列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // page still equals requestPage here, because nothing changes it between the capture and
        // this call.
        api.getSystemMsg("" + page, "" + PAGESIZE);
    }

    /**
     * A failed load-more keeps the list, lowers the page so the next attempt asks for the same
     * page, and pauses the footer; any other failure replaces the list with the error view.
     */
    private void showSystemMsgError(boolean isLoadMore) {
        if (isLoadMore) {
            page--;
            mAdapter.pauseMore();
        } else {
            mRecyclerView.showError();
        }
    }

}
