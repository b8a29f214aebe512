/*
 * Shows a paged list of goods and adverts inside a SuperRecyclerView and opens an advert web page
 * or a goods detail screen on tap. Butter Knife binds the list view, and the adapter, the click
 * handler and the refresh and more listeners are then wired onto it. Refresh requests, plain or
 * with new filters from onRefreshGoodsList, fetch the first page with empty cursors and replace
 * the rows. Load-more requests are triggered by the widget's more listener and send the ids of the
 * last goods row and the last advert row as cursors, then append the returned rows.
 */
package com.ixmevik.clip.activity.home;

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

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.GoodsRecyclerAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.HeaderViewPagerFragment;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import cz.msebera.android.httpclient.Header;

@Deprecated
public class GoodsSuperRecyclerViewFragment extends HeaderViewPagerFragment {

    @BindView(R.id.list)
    SuperRecyclerView mRecyclerView;
    GoodsRecyclerAdapter adapter;
    /**
     * Read from the arguments in onCreate and replaceable through onRefreshGoodsList; it is sent
     * as the list type with every request.
     */
    String type = "";
    String size = "5";
    String keywords = "";
    /**
     * 0 stands for no location and is sent as an empty string.
     */
    double lat = 0;
    double lng = 0;
    /**
     * Filter values start empty and go out unchanged with both refresh and load-more requests.
     */
    String s_categoryid1 = "";
    String s_categoryid2 = "";
    String s_categoryid3 = "";
    String s_areaid = "";
    String provinceid = "";
    String cityid = "";
    String countyid = "";
    String s_aborder = "";
    String s_kjclassify = "";

    public static GoodsSuperRecyclerViewFragment newInstance(String type) {
        GoodsSuperRecyclerViewFragment instance = new GoodsSuperRecyclerViewFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        instance.setArguments(b);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; without them getArguments() returns null.
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_super_recyclerview, container, false);
        // Must run before mRecyclerView is used, because the binder is what assigns the field.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        adapter = new GoodsRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if ("advert".equals(adapter.getItem(position).itemtype)) {
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    GoodsListResponse.GoodsBean bean = (GoodsListResponse.GoodsBean) data;
                    mIntent.putExtra("title", "广告");
                    // Advert rows pass their price field as the url extra.
                    mIntent.putExtra("url", bean.price);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(
                            R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                    // The extra key is the simple class name of GoodsBean, which the detail screen
                    // must read with that same key.
                    mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), (GoodsListResponse.GoodsBean) data);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(
                            R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }
        });

        // Swipe gestures are switched off, but the refresh listener below is still registered.
        mRecyclerView.getSwipeToRefresh().setEnabled(false);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GoodsSuperRecyclerViewFragment.this.onRefresh();
            }
        });
        // The widget calls this listener when the list nears its end, with 5 passed as the item
        // threshold. Paging is driven from here, which is why isSlideToBottom always returns
        // false.
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                GoodsSuperRecyclerViewFragment.this.onLoadMore();
            }
        }, 5);

        return view;
    }

    @Override
    public boolean isSlideToBottom() {
        // Always false, because the SuperRecyclerView's more listener decides when to load more.
        return false;
    }

    @Override
    public boolean onRefresh() {
        showShortToast("刷新类型--->" + type);

        getGoodsList(true, false);

        return false;
    }


    /**
     * Replaces the type and the six filter values, then reloads the first page. keywords, the
     * location and the region ids keep their current values.
     */
    public void onRefreshGoodsList(String type, String s_categoryid1, String s_categoryid2, String s_categoryid3, String s_areaid, String s_aborder, String s_kjclassify) {
        showShortToast("触发带参数的刷新动作---》" + type);
        this.type = type;
        this.s_categoryid1 = s_categoryid1;
        this.s_categoryid2 = s_categoryid2;
        this.s_categoryid3 = s_categoryid3;
        this.s_areaid = s_areaid;
        this.s_aborder = s_aborder;
        this.s_kjclassify = s_kjclassify;

        getGoodsList(true, false);
    }

    @Override
    public boolean onLoadMore() {
        // 加载更多
        getGoodsList(false, true);
        return false;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    /**
     * isRefresh chooses empty cursors and clearing on success. isLoadMore is read only in onStart,
     * whose branches are empty.
     */
    public void getGoodsList(final boolean isRefresh, final boolean isLoadMore) {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (!isLoadMore) {
                } else {

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();

                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getGoodsList--->" + ret);

                    GoodsListResponse response = new Gson().fromJson(ret, GoodsListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // A refresh clears the adapter only once a successful response
                            // arrives, while a load-more appends its rows.
                            if (isRefresh) {
                                adapter.clear();
                            }
                            adapter.addDatas(response.getInfo());

                        } else {
                            // A non-zero code shows the server's msg, or the generic error when
                            // the msg is empty.
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取商品列表发生错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("获取商品列表发生错误");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取商品列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    // On network failure only the progress dialog is closed.
                    initCloseProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        String latStr = lat == 0 ? "" : lat + "";
        String lngStr = lng == 0 ? "" : lng + "";
        if (isRefresh) {
            api.getGoodsList("", "", size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify);
        } else {
            // For an empty adapter both cursors come back as "", the same as a refresh.
            api.getGoodsList(getLastGoodID(), getLastADID(), size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify);
        }
    }


    public String getLastGoodID() {
        String lastID = "";
        // Walks from the last row backwards and takes the goods_id of the first "goods" row it
        // meets.
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            if ("goods".equals(adapter.getItem(i).itemtype)) {
                lastID = adapter.getItem(i).goods_id;
                break;
            }
        }

        return lastID;
    }

    public String getLastADID() {
        String lastID = "";
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            // Advert rows keep their id in goods_id too; if no advert row exists, the result is
            // "".
            if ("advert".equals(adapter.getItem(i).itemtype)) {
                lastID = adapter.getItem(i).goods_id;
                break;
            }
        }
        return lastID;
    }
}
