/*
 * Shows the user's paged list of leave messages in a recycler view with pull-to-refresh, load-more
 * and an error view, and opens a product's detail screen when a row is tapped. onCreateView wires
 * up the adapter and listeners and then requests page 1. Every list request goes through
 * getLeaveMsg, whose response handler clears or appends rows according to the isRefresh and
 * isLoadMore flags it captured. The shared page counter holds the paging state: refresh and error
 * retry reset it to 1, and load-more raises it before requesting. Tapping a row fetches the goods
 * detail by goods_id, and on success gotoGoodsDetail starts GoodsDetailActivity with the returned
 * bean.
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
import com.ixmevik.clip.activity.home.GoodsDetailActivity;
import com.ixmevik.clip.adapter.MsgLeaveEasyRecyclerAdapter;
import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.GoodsDetailResponse;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.MsgLeaveListResponse;
import com.ixmevik.clip.utils.DensityUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 具体列表 fragment
 */
@Deprecated
public class MessageContainerLeaveMsgActivityFragment extends FragmentBase {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    /**
     * Created in onCreateView; the listeners and response handlers all read it, so none of them
     * may run before the view is built.
     */
    MsgLeaveEasyRecyclerAdapter mAdapter;

    /**
     * Page number of the latest list request, starting at 1; for example, page 3 with PAGESIZE 10
     * is sent as the strings "3" and "10".
     */
    int page = 1;
    final int PAGESIZE = 10;
    
    //必须有空构造方法
    public MessageContainerLeaveMsgActivityFragment() {
    }


    public static  MessageContainerLeaveMsgActivityFragment newInstance(){
        MessageContainerLeaveMsgActivityFragment fragment = new MessageContainerLeaveMsgActivityFragment();
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_message_center_leavemsg, container, false);
        ButterKnife.bind(this,view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //分割线
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new MsgLeaveEasyRecyclerAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // Load-more advances page before requesting, so the handler must undo that step if the
        // server rejects the request.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getLeaveMsg(false,true);
            }
        });
        mAdapter.setNoMore(R.layout.list_nomore);

        // Tapping the error view restarts from the first page on the refresh path, so the current
        // rows are replaced rather than appended to.
        mAdapter.setError(R.layout.empty_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page =1;
                getLeaveMsg(true,false);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.i("触发行点击--->"+position+"  "+mAdapter.getItem(position));
                // The row does not open the detail screen directly; its goods_id drives a second
                // request, and navigation waits for that response.
                getGoodsDetail(mAdapter.getItem(position).goods_id);
            }
        });

        /** 设置刷新监听(下拉刷新) */
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLeaveMsg(true, false);
            }
        });
        // The first load uses the refresh path, so the adapter starts from an empty list at page
        // 1.
        page = 1;
        getLeaveMsg(true, false);
        return view;
    }


    @OnClick(R.id.actionbar_back)
    public void onBackClick(){
        finish();
    }


    /**
     * 拉取 留言列表 列表
     */

    public void getLeaveMsg(final boolean isRefresh, final boolean isLoadMore) {

        // The anonymous handler captures the flags because the response arrives after this method
        // has returned; page, by contrast, is read when the request is sent below.
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded as UTF-8 before Gson parses it; any exception in decoding,
                // parsing or updating the list ends in the generic error toast.
                try {
                    //执行表现层方法
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getLeaveMsg--->" + ret);

                    MsgLeaveListResponse response = new Gson().fromJson(ret, MsgLeaveListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {//数据成功
                            // A refresh replaces the rows; otherwise they are appended, so a
                            // load-more for page 2 adds its returned rows after those of page 1.
                            if (isRefresh) mAdapter.clear();                             //下拉刷新，清空列表
                            mAdapter.addAll(response.getInfo());                             //列表的填充
                            // Only an empty page stops load-more; a non-empty page, even one
                            // shorter than PAGESIZE, leaves it enabled.
                            if(response.getInfo().size() == 0){
                                mAdapter.stopMore();
                            }
                        } else {//服务端错误
                            // Only a load-more rolls page back, for example from 3 to 2, so the
                            // next load-more asks for page 3 again, while pauseMore halts loading
                            // at the footer.
                            if (isLoadMore) {
                                page--;
                                mAdapter.pauseMore();
                            }
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取留言列表发生错误");
                            } else {
                                showShortToast(msg + "");
                            }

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
                    showShortToast("获取留言列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    // A network failure shows the recycler's error view, whose click listener set
                    // in onCreateView reloads from page 1.
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        // page is concatenated at send time, so changes the listeners make just before the call
        // take effect.
        api.getLeaveMsg(page+"",PAGESIZE+"");

    }

    //获取商品详情


    public void getGoodsDetail(final String goodsid) {

        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsDetail--->" + ret);
                    GoodsDetailResponse response = new Gson().fromJson(ret, GoodsDetailResponse.class);
                    if (response != null) {
                        // Only a zero code opens the detail screen; any other code shows the
                        // server message or a default toast.
                        if (response.code == 0) {//数据成功

                            GoodsListResponse.GoodsBean bean = response.getInfo();
                            gotoGoodsDetail(bean);

                        } else {//服务端错误
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取商品详情发生错误");
                            } else {
                                showShortToast(msg + "");
                            }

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
            }

        });
        api.getGoodsDetail(goodsid);

    }

    /**
     * 跳转到 商品详情界面
     * @param bean
     */
    public void gotoGoodsDetail(GoodsListResponse.GoodsBean bean){
        Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
        // The extra key is the nested class's simple name, "GoodsBean", so the receiving activity
        // has to read the bean under that key.
        mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), bean);
        startActivity(mIntent);
        // The slide animation applies to the transition that was just started, so this call has to
        // follow startActivity.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
