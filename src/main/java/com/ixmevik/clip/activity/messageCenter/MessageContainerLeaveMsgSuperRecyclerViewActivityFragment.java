/*
 * Shows a paged list of leave messages in a swipeable recycler and offers deletion and
 * goods-detail navigation. onCreateView builds an empty list shared with the adapter, hooks
 * pull-to-refresh and load-more to getLeaveMsg, and loads page 1. The shared page counter is reset
 * to 1 before a refresh, raised before a load-more request and lowered again when that request
 * fails, so it tracks the last page actually loaded. deleteAction confirms through a dialog,
 * deletes via the base class and reloads from page 1; getGoodsDetail fetches one item and hands it
 * to gotoGoodsDetail, which opens the detail screen.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.ixmevik.clip.activity.home.GoodsDetailActivity;
import com.ixmevik.clip.adapter.MsgLeaveSwipeDismissRecyclerAdapter;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.bean.GoodsDetailResponse;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.MsgLeaveListResponse;
import com.ixmevik.clip.utils.RecyclerUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SwipeItemManagerInterface;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

@Deprecated
public class MessageContainerLeaveMsgSuperRecyclerViewActivityFragment extends MessageFragmentBase {
    @BindView(R.id.list)
    SuperRecyclerView mRecycler;

    MsgLeaveSwipeDismissRecyclerAdapter mAdapter;
    ArrayList<MsgLeaveListResponse.LeaveMsgBean> mData;
    /**
     * 1-based number of the page last requested; each request asks for PAGESIZE rows.
     */
    int page = 1;
    final int PAGESIZE = 10;
    public MessageContainerLeaveMsgSuperRecyclerViewActivityFragment() {
    }

    public static MessageContainerLeaveMsgSuperRecyclerViewActivityFragment newInstance() {
        MessageContainerLeaveMsgSuperRecyclerViewActivityFragment fragment = new MessageContainerLeaveMsgSuperRecyclerViewActivityFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center_leavemsg_superrecyclerview, container, false);
        ButterKnife.bind(this, view);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The same list object is handed to the adapter, so the adapter's add and clear calls
        // change the data the list shows.
        mData = new ArrayList<MsgLeaveListResponse.LeaveMsgBean>();
        mAdapter = new MsgLeaveSwipeDismissRecyclerAdapter(getActivity(),this, mData);
        mRecycler.setAdapter(mAdapter);
        // Single mode lets only one row be swiped open at a time.
        mAdapter.setMode(SwipeItemManagerInterface.Mode.Single);
        mRecycler.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item taps only log the tapped view's id; no navigation happens here.
                LogUtils.i(view.getId()+"---id");
            }
        }));
        mRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Closes any swiped-open row before reloading from page 1; the adapter itself is
                // cleared only when the reply arrives.
                mAdapter.closeAllExcept(null);
                page=1;
                getLeaveMsg(true,false);
            }
        });
        mRecycler.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // page is raised before the request; getLeaveMsg lowers it again if the call fails
                // or the server answers with a non-zero code, e.g. page 3 requested, error reply,
                // page back to 2.
                page++;
                getLeaveMsg(false, true);
            }
        }, 1);
        // Both progress indicators start hidden; each reply handler in getLeaveMsg hides them
        // again when a request ends.
        mRecycler.hideProgress();
        mRecycler.hideMoreProgress();

        page =1;
        getLeaveMsg(true,false);

        return view;
    }

    /**
     * Only the positive button deletes; once deleteMsg reports a refresh, open rows are closed and
     * the list reloads from page 1. The negative button just dismisses the dialog.
     */
    public void deleteAction(final String id){
        showAlertDialog("是否确认删除?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteMsg(id,new OnMessageRefreshCallback() {
                    @Override
                    public void onRefresh() {
                        mAdapter.closeAllExcept(null);
                        page = 1;
                        getLeaveMsg(true, false);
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
     * Requests page `page` of PAGESIZE rows. isRefresh makes a good reply replace the list instead
     * of appending to it; isLoadMore makes a failed or rejected reply undo the page++ done by the
     * load-more listener.
     */
    public void getLeaveMsg(final boolean isRefresh,final boolean isLoadMore) {
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Indicators are stopped first so they stop spinning even if the parsing below
                    // throws.
                    mRecycler.setRefreshing(false);
                    mRecycler.hideProgress();
                    mRecycler.hideMoreProgress();

                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getLeaveMsg--->" + ret);
                    MsgLeaveListResponse response = new Gson().fromJson(ret, MsgLeaveListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            if(isRefresh){
                                // Clearing waits for a good reply, so a failed refresh leaves the
                                // old rows on screen.
                                mAdapter.clear();
                            }
                            // A null info list throws here and ends in the catch's generic error
                            // toast.
                            for(MsgLeaveListResponse.LeaveMsgBean b:response.getInfo()){
                                mAdapter.add(b);
                            }
                            // An empty page calls setLoadingMore(false) on the list, ending the
                            // load-more state.
                            if(response.getInfo().size()==0){
                                mRecycler.setLoadingMore(false);
                            }
                        } else {
                            // A non-zero code rolls back a load-more page; the server's msg is
                            // shown, or a fixed text when msg is empty.
                            if (isLoadMore) page--;
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg))
                                showShortToast("获取留言列表发生错误");
                            else
                                showShortToast(""+msg);
                        }
                    } else {
                        showShortToast("获取留言列表发生错误");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取留言列表发生错误");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    // On network failure the same rollback applies as for a rejected reply, then a
                    // timeout toast is shown and all indicators are stopped.
                    if (isLoadMore) page--;
                    showShortToast("获取留言列表发生超时");
                    mRecycler.setRefreshing(false);
                    mRecycler.hideProgress();
                    mRecycler.hideMoreProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.getLeaveMsg(""+page,""+PAGESIZE);
    }

    /**
     * Fetches one goods item by id; on code 0 its info goes to gotoGoodsDetail. Both reply paths
     * call initCloseProgressDialog, though this method opens no dialog itself.
     */
    public void getGoodsDetail(String goodsid) {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsDetail--->" + ret);
                    GoodsDetailResponse response = new Gson().fromJson(ret, GoodsDetailResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            GoodsListResponse.GoodsBean bean = response.getInfo();
                            gotoGoodsDetail(bean);
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg))
                                showShortToast("获取商品详情发生错误");
                            else
                                showShortToast(""+msg);
                        }
                    } else {
                        showShortToast("获取商品详情发生错误");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取商品详情发生错误");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("获取商品详情超时");
                initCloseProgressDialog();
            }
        });
        api.getGoodsDetail(goodsid);
    }

    public void gotoGoodsDetail(GoodsListResponse.GoodsBean bean) {
        Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
        // The item travels as an extra keyed by the class's simple name, "GoodsBean", so whoever
        // reads it needs that key; a left-push transition is applied after the start.
        mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), bean);
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
