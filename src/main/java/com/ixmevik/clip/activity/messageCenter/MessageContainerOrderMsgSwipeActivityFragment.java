/*
 * Shows a paged list of order messages whose rows can be swiped open to reveal a delete option.
 * Tapping a row opens the order detail through WebUrlUtils. onCreateView builds the list, the
 * adapter, the callbacks and a RecyclerTouchListener, then loads the first page. getOrderMsg
 * requests the shared page counter and fills or extends the adapter from the response. A confirmed
 * delete goes through deleteMsg and then reloads from page 1. The touch listener is attached only
 * while the fragment is resumed.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.content.DialogInterface;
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
import com.ixmevik.clip.adapter.MsgOrderEasyRecyclerAdapterV2;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.bean.MsgOrderListResponse;
import com.ixmevik.clip.constant.WebUrlUtils;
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

public class MessageContainerOrderMsgSwipeActivityFragment extends MessageFragmentBase {


    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;


    /**
     * Created in onCreateView. Row clicks, swipe-option clicks and response handlers all read
     * items from it by position.
     */
    MsgOrderEasyRecyclerAdapterV2 mAdapter;


    /**
     * Page number sent with the next request. Refreshes, retries and reloads after a delete reset
     * it to 1, and load-more increments it.
     */
    int page = 1;
    final int PAGESIZE = 10;

    public MessageContainerOrderMsgSwipeActivityFragment() {
    }

    public static MessageContainerOrderMsgSwipeActivityFragment newInstance() {
        MessageContainerOrderMsgSwipeActivityFragment fragment = new MessageContainerOrderMsgSwipeActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_center_ordermsg,
            container, false);
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is a 0.5dp grey line converted to pixels for the screen density.
        DividerDecoration itemDecoration =
            new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);//分割线
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MsgOrderEasyRecyclerAdapterV2(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);

        // Scrolling to the end increments page first, so after the first page the following
        // request asks for page 2 and appends its items.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                page++;
                getOrderMsg(false, true);
            }
        });
        // This footer layout is shown once stopMore is called after an empty page.
        mAdapter.setNoMore(R.layout.list_nomore);
        // Tapping the error view reloads the list from page 1 as a refresh.
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getOrderMsg(true, false);
            }
        });


        // Created here because it needs the inner RecyclerView. onResume then registers it, which
        // relies on onCreateView having run before onResume.
        onTouchListener = new RecyclerTouchListener(getActivity(), mRecyclerView.getRecyclerView());
        //The swipe options can be Clickable if we provide its ID in setSwipeOptionViews(..) method.
        onTouchListener
            .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                @Override
                public void onRowClicked(int position) {
                    // The tapped row's order id selects which order detail opens.
                    WebUrlUtils.gotoOrderDetail(getActivity(), mAdapter.getItem(position).order_id);
                }

                @Override
                public void onIndependentViewClicked(int independentViewID, int position) {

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
                    // The message id is passed on, not the order id, so the delete targets the
                    // message row itself.
                    deleteAction(mAdapter.getItem(position).id);
                }
            });
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderMsg(true, false);
            }
        });

        page = 1;
        getOrderMsg(true, false);
        return view;
    }


    /**
     * Asks for confirmation first. Only the confirm button calls deleteMsg, and the cancel button
     * just dismisses the dialog.
     */
    public void deleteAction(final String id) {
        showAlertDialog("是否确认删除?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteMsg(id, new OnMessageRefreshCallback() {
                    @Override
                    public void onRefresh() {
                        // After a delete the list is reloaded from page 1 as a refresh, so
                        // positions match the server's data again.
                        page = 1;
                        getOrderMsg(true, false);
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
     * isRefresh clears the adapter before adding the response's items. isLoadMore routes errors to
     * pausing the footer instead of showing the full error view.
     */
    public void getOrderMsg(final boolean isRefresh, final boolean isLoadMore) {

        // The page at send time is captured because page can change before the reply arrives, for
        // example when a refresh resets it from 4 to 1.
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
                    // The refresh spinner is stopped before parsing, so it also ends when decoding
                    // or parsing throws.
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getOrderMsg--->" + ret);
                    Gson gson = new Gson();
                    MsgOrderListResponse response = gson.fromJson(ret, MsgOrderListResponse.class);

                    if (response != null) {
                        // A code of 0 is success. Otherwise the server's message is shown, or a
                        // fixed text if it is empty.
                        if (response.code == 0) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getInfo());
                            // Only an empty page stops load-more. A page shorter than PAGESIZE
                            // still allows another request.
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
                    // Decoding, parsing and adapter exceptions all land here and are handled like
                    // an error response.
                    e.printStackTrace();
                    showShortToast("获取订单列表发生错误");
                    showOrderMsgError(isLoadMore);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
                try {
                    // Transport failures always replace the list with the error view, for
                    // refreshes and load-mores alike.
                    showShortToast("获取订单列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    mRecyclerView.showError();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // page still equals requestPage here, because nothing runs between the capture and this
        // call.
        api.getOrderMsg("" + page, "" + PAGESIZE);

    }

    /**
     * A failed load-more steps page back so the retry requests the same page. A failed page 3
     * leaves page at 2, and the next onLoadMore raises it to 3 again.
     */
    private void showOrderMsgError(boolean isLoadMore) {
        if (isLoadMore) {
            page--;
            mAdapter.pauseMore();
        } else {
            mRecyclerView.showError();
        }
    }

    private RecyclerTouchListener onTouchListener;
    private OnActivityTouchListener touchListener;

    @Override
    public void onResume() {
        super.onResume();

        // Registered on resume and removed on pause, so swipes and row clicks are handled only
        // while the fragment is in the foreground.
        mRecyclerView.addOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the same instance added in onResume, which keeps each resume and pause pair from
        // stacking duplicate listeners.
        mRecyclerView.removeOnItemTouchListener(onTouchListener);
    }
}
