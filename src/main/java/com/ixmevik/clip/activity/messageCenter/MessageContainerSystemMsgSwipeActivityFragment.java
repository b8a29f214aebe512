/*
 * Shows the paged list of system messages, with pull-to-refresh, load-more, swipe-to-delete and
 * tap-to-open-detail. Every reload path resets page to 1 and calls getSystemMsg with isRefresh
 * true, which clears the adapter on success. Load-more increments page first and then appends the
 * results. getSystemMsg is the single network entry point, and showSystemMsgError undoes the page
 * increment when a load-more request fails, so page stays in step with what the adapter holds. The
 * row touch listener is attached in onResume and detached in onPause.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.content.DialogInterface;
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
import com.ixmevik.clip.adapter.MsgSystemEasyRecyclerAdapterV2;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.bean.MsgSystemListResponse;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.widget.recyclerviewEnhanced.OnActivityTouchListener;
import com.ixmevik.clip.widget.recyclerviewEnhanced.RecyclerTouchListener;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 系统消息列表页
 */
public class MessageContainerSystemMsgSwipeActivityFragment extends MessageFragmentBase {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    MsgSystemEasyRecyclerAdapterV2 mAdapter;

    private RecyclerTouchListener onTouchListener;
    private OnActivityTouchListener touchListener;
    /**
     * One-based number of the last requested page. All load paths share it, and it is read when
     * each request is built.
     */
    int page = 1;
    /**
     * Sent as the string "10" with every list request.
     */
    final int PAGESIZE = 10;

    public static MessageContainerSystemMsgSwipeActivityFragment newInstance() {
        MessageContainerSystemMsgSwipeActivityFragment fragment = new MessageContainerSystemMsgSwipeActivityFragment();
        return fragment;
    }
    public MessageContainerSystemMsgSwipeActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center_sytemmsg, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Half a dp is converted to pixels, so the divider keeps the same physical thickness at
        // any screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);//色值，高度，paddingleft,paddingright
        itemDecoration.setDrawLastItem(true);//有多少画多少
        itemDecoration.setDrawHeaderFooter(true);//头和尾是否划线
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MsgSystemEasyRecyclerAdapterV2(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // Page is advanced before the request so that getSystemMsg asks for the next page; a
        // failure rolls it back in showSystemMsgError.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getSystemMsg(false, true);
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        // Tapping the error view retries as a full reload of page 1.
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getSystemMsg(true, false);
            }
        });

        // Listens on the inner RecyclerView of the EasyRecyclerView, and is registered only while
        // the fragment is resumed.
        onTouchListener = new RecyclerTouchListener(getActivity(),mRecyclerView.getRecyclerView());//最外层的recycleview
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        LogUtils.i("触发行点击--->" + position + "  " + mAdapter.getItem(position));
                        Intent mIntent = new Intent(getActivity(), MessageSystemDetailActivity.class);
                        // Keyed by the bean's simple class name; MessageSystemDetailActivity reads
                        // it back with getSerializableExtra under the same key.
                        mIntent.putExtra(MsgSystemListResponse.SystemMsgBean.class.getSimpleName(),mAdapter.getItem(position));
                        startActivity(mIntent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }

                    @Override
                    public void onIndependentViewClicked(
                            int independentViewID, int position) {
                    }
                })
                .setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
                    @Override
                    public void onRowLongClicked(int position) {
                    }
                })
                .setSwipeOptionViews(R.id.delete)
                .setSwipeable(R.id.topView, R.id.bottomView, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // The delete option revealed by swiping asks for confirmation before
                        // anything is sent; position indexes the adapter's current items.
                        deleteAction(mAdapter.getItem(position).id);
                    }
                });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getSystemMsg(true, false);
            }
        });
        page = 1;
        getSystemMsg(true, false);
        return view;
    }

    /**
     * On confirm, deletes the message by id through the base class and, only after the server
     * reports success, reloads the list from page 1. Cancel just closes the dialog.
     */
    public void deleteAction(final String id) {
        showAlertDialog("是否确认删除?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteMsg(id, new MessageFragmentBase.OnMessageRefreshCallback() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        getSystemMsg(true, false);
                    }
                });

            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }

    /**
     * isRefresh clears the list before adding the result and lets the response through whatever
     * the current page is. isLoadMore makes errors roll the page back and pause the footer instead
     * of showing the error view.
     */
    public void getSystemMsg(final boolean isRefresh, final boolean isLoadMore) {
        // Captures the page this request is for, so the response can tell whether a reload changed
        // page in the meantime. For example, load-more asks for page 3, then a pull-to-refresh
        // sets page to 1; the page-3 reply finds 3 != 1 and is dropped.
        final int requestPage = page;
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A later page requested before the last full reload no longer matches the list.
                    if (!isRefresh && requestPage != page) {
                        return;
                    }
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getSystemMsg--->" + ret);
                    MsgSystemListResponse response = new Gson().fromJson(ret, MsgSystemListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getInfo());
                            // An empty page means nothing follows, so the footer switches to the
                            // no-more state.
                            if (response.getInfo().size() == 0)
                                mAdapter.stopMore();
                        } else {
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    showShortToast("获取系统列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    // A network failure goes straight to the error view on every path, whether
                    // refresh or load-more.
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.getSystemMsg(page + "", PAGESIZE + "");
    }

    /**
     * For load-more, steps page back to the last page that loaded and pauses the footer so the
     * user can retry; a failed request for page 3 leaves page at 2. For other loads, the error
     * view replaces the list only when it is empty, so existing items stay visible.
     */
    private void showSystemMsgError(boolean isLoadMore) {
        if (isLoadMore) {
            page--;
            mAdapter.pauseMore();
        } else if (mAdapter.getCount() == 0) {
            mRecyclerView.showError();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so the listener is registered once per resumed period
        // and does not stack up across resumes.
        mRecyclerView.addOnItemTouchListener(onTouchListener);//最外层的recycleview
    }

    @Override
    public void onPause() {
        super.onPause();
        mRecyclerView.removeOnItemTouchListener(onTouchListener);
    }

}
