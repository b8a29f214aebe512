/*
 * Shows the leave messages as a paged list in a swipe-to-refresh recycler view, fetching ten per
 * page through MessageApi and parsing the JSON with Gson. onCreateView sets up the adapter's
 * load-more, no-more and error views, plus a touch listener. Clicking a row fetches the goods
 * record through ShopApi and then opens GoodsDetailActivity; the row's swipe option asks for
 * confirmation and then deletes. The shared page counter is reset to 1 before every refresh and
 * incremented before each load-more, and getLeaveMsg rolls it back when a load-more fails. The
 * touch listener is attached only between onResume and onPause.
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
import com.ixmevik.clip.activity.home.GoodsDetailActivity;
import com.ixmevik.clip.adapter.MsgLeaveEasyRecyclerAdapterV2;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.bean.GoodsDetailResponse;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.MsgLeaveListResponse;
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

public class MessageContainerLeaveMsgSwipeActivityFragment extends MessageFragmentBase {

    /**
     * Created in onCreateView and added or removed in onResume and onPause, so onCreateView must
     * have run before those calls.
     */
    private RecyclerTouchListener onTouchListener;
    private OnActivityTouchListener touchListener;
    /**
     * A 1-based page index that getLeaveMsg reads when it is called. After the first load and one
     * load-more it is 2; if that load-more fails it goes back to 1, so the next attempt asks for
     * page 2 again.
     */
    int page = 1;
    final int PAGESIZE = 10;

    public MessageContainerLeaveMsgSwipeActivityFragment() {

    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of this fragment.
     */
    public static MessageContainerLeaveMsgSwipeActivityFragment newInstance() {
        MessageContainerLeaveMsgSwipeActivityFragment fragment = new MessageContainerLeaveMsgSwipeActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center_leavemsg_swipe, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider height of 0.5 dip is converted to pixels. The two flags below also draw the
        // divider after the last row and around the header and footer.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(),0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The adapter has to exist before the touch callbacks below run, because they look rows up
        // with getItem.
        mAdapter = new MsgLeaveEasyRecyclerAdapterV2(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // The adapter calls this when the list scrolls to the more footer. The page is raised
        // first, so getLeaveMsg asks for the next page and appends to the list without clearing
        // it.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getLeaveMsg(false, true);
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);
        // Tapping the error view reloads from page 1 as a refresh, which replaces whatever the
        // adapter holds.
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getLeaveMsg(true, false);
            }
        });

        // row click opens the goods detail, swiping reveals the delete option
        onTouchListener = new RecyclerTouchListener(getActivity(), mRecyclerView.getRecyclerView());
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        // The clicked row's goods_id is used to fetch the full goods record before
                        // navigating.
                        getGoodsDetail(mAdapter.getItem(position).goods_id);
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
                        // The message's own id is passed, not goods_id as the row click uses.
                        deleteAction(mAdapter.getItem(position).id);
                    }
                });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLeaveMsg(true, false);
            }
        });
        // The first load counts as a refresh, so the adapter starts empty and a failure shows the
        // error view.
        page = 1;
        getLeaveMsg(true, false);
        return view;
    }

    /**
     * Shows a confirmation dialog. Its positive button calls deleteMsg, and that callback reloads
     * page 1 so the deleted row disappears. Its negative button only dismisses the dialog.
     */
    public void deleteAction(final String id){
        showAlertDialog("是否确认删除?", "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteMsg(id, new OnMessageRefreshCallback() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        getLeaveMsg(true, false);
                    }
                });
            }
        },
                "取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    MsgLeaveEasyRecyclerAdapterV2 mAdapter;
    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Requests the current value of page, so callers set page before calling. isRefresh decides
     * whether the adapter is cleared before rows are added, and isLoadMore decides whether page is
     * rolled back on failure.
     */
    public void getLeaveMsg(final boolean isRefresh, final boolean isLoadMore){
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Stopped before parsing, so the spinner also stops when decoding or parsing
                    // throws.
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody,
                            "UTF-8");
                    LogUtils.i("getLeaveMsg--->" + ret);
                    MsgLeaveListResponse response = new Gson().fromJson(ret, MsgLeaveListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                // Only a refresh clears the list; a load-more appends to the rows
                                // already shown.
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getInfo());
                            // An empty page is taken as the end of the data, so stopMore switches
                            // the footer to the no-more view.
                            if (response.getInfo().size() == 0) {
                                mAdapter.stopMore();
                            }
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取留言列表发生错误");
                            }else{
                                showShortToast(""+msg);
                            }
                            // On a server error during load-more, page is lowered so that a retry
                            // asks for the same page, and pauseMore leaves the footer open for
                            // that retry.
                            if (isLoadMore) {
                                page--;
                                mAdapter.pauseMore();
                            }
                            // The error view appears only when no rows are shown, so a failed
                            // refresh keeps the existing rows visible.
                            if(mAdapter.getCount() == 0){
                                mRecyclerView.showError();
                            }
                        }
                    }else{
                        // Gson returns null for an empty body, which ends up in this branch and
                        // gets the same rollback and error handling.
                        if (isLoadMore) {
                            page--;
                        }
                        showShortToast("获取留言列表发生错误");
                        if(mAdapter.getCount() == 0){
                            mRecyclerView.showError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        page--;
                    }
                    showShortToast("获取留言列表发生错误");
                    if(mAdapter.getCount() == 0){
                        mRecyclerView.showError();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                try {
                    // A network failure rolls back a load-more the same way as a server error, and
                    // it also stops the refresh spinner.
                    if (isLoadMore) {
                        page--;
                    }
                    showShortToast("获取留言列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    mRecyclerView.showError();
                    if(mAdapter.getCount() == 0){
                        mRecyclerView.showError();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        // Both page and page size are sent as decimal strings, for example "1" and "10".
        api.getLeaveMsg(page+"", PAGESIZE+"");
    }

    /**
     * Fetches one goods record by id and opens its detail screen only when the response code is 0.
     * Every other outcome only shows a toast.
     */
    public void getGoodsDetail(String goodsid) {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                try {
                    String ret = new String(responseBody,
                            "UTF-8");
                    LogUtils.i("getGoodsDetail--->" + ret);
                    GoodsDetailResponse response = new Gson().fromJson(ret, GoodsDetailResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // The info bean from the response is handed on unchanged as the
                            // payload for the detail screen.
                            GoodsListResponse.GoodsBean bean = response.getInfo();
                            gotoGoodsDetail(bean);
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取商品详情发生错误");
                            }else{
                                showShortToast(""+msg);
                            }
                        }
                    }else{
                        showShortToast("获取商品详情发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取商品详情发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable e) {
                showShortToast("获取商品详情超时");
            }
        });
        api.getGoodsDetail(goodsid);
    }
    public void gotoGoodsDetail(GoodsListResponse.GoodsBean bean){
        Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
        // The bean is stored under the simple name of its class, so the detail screen reads it
        // back with that same key.
        mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), bean);
        startActivity(mIntent);
        // Applies the slide-in-from-left transition to the activity that was just started.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Added on each resume and removed on each pause, so the listener is never registered
        // twice after the fragment resumes again.
        mRecyclerView.addOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        mRecyclerView.removeOnItemTouchListener(onTouchListener);
    }

}
