/*
 * Shows a paged list of goods and adverts in a RecyclerView and opens the matching screen when an
 * item is tapped. A refresh, whether plain or with new filter values from onRefreshGoodsList, asks
 * ShopApi for the first page with empty cursors and replaces the adapter contents. Scrolling to
 * the bottom calls onLoadMore, which asks for the next page using the ids of the last goods item
 * and the last advert item as cursors, then appends the result. The filter fields and the
 * loadingMore flag are shared by every request and every response callback.
 */
package com.ixmevik.clip.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import cz.msebera.android.httpclient.Header;

@Deprecated
public class GoodsFragment extends HeaderViewPagerFragment {

    RecyclerView mRecyclerView;
    GoodsRecyclerAdapter adapter;
    /**
     * Set from the fragment arguments in onCreate and replaced by onRefreshGoodsList; it is sent
     * as the list type on every request.
     */
    String type = "";
    /**
     * Page size, sent as a string with each request.
     */
    String size = "5";
    String keywords = "";
    /**
     * A value of 0 means no location: getGoodsList sends an empty string instead of "0.0".
     */
    double lat = 0;
    double lng = 0;
    /**
     * Filter values start empty and are sent unchanged with both refresh and load-more requests,
     * so later pages keep the current filters.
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
    /**
     * True while a load-more request is in flight; it stops repeated onScrolled calls at the
     * bottom from sending duplicate page requests.
     */
    boolean loadingMore = false;

    /**
     * Puts the type into the arguments Bundle so that onCreate can read it back, including when
     * the system recreates the fragment.
     */
    public static GoodsFragment newInstance(String type) {
        GoodsFragment instance = new GoodsFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        instance.setArguments(b);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // any other way fails here.
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_one, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        adapter = new GoodsRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Each row's itemtype decides the target: "advert" rows open a web page and all
                // other rows open the goods detail screen.
                if ("advert".equals(adapter.getItem(position).itemtype)){
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    GoodsListResponse.GoodsBean bean = (GoodsListResponse.GoodsBean) data;
                    mIntent.putExtra("title", "广告");
                    // For advert rows, the bean's price field is what gets passed as the page url.
                    mIntent.putExtra("url", bean.price);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(
                            R.anim.push_left_in,
                            R.anim.push_left_out);
                }else{
                    Intent mIntent = new Intent(getActivity(), GoodsDetailActivity.class);
                    // The extra key is the simple class name, so GoodsDetailActivity must read it
                    // with that same key.
                    mIntent.putExtra(GoodsListResponse.GoodsBean.class.getSimpleName(), (GoodsListResponse.GoodsBean) data);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(
                            R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.i("onScrollStateChanged-->" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.i("onScrolled-->" + dx + "  " + dy);
                // This fires on every scroll event while at the bottom; onLoadMore's loadingMore
                // flag filters out the repeats.
                if (isSlideToBottom()) {
                    onLoadMore();
                }

            }
        });

        return view;
    }

    @Override
    public boolean isSlideToBottom() {
        // The list is at the bottom when the visible height plus the scrolled offset reaches the
        // content height. For example, an extent of 800 plus an offset of 1200 reaches a range of
        // 2000, so this returns true.
        return mRecyclerView != null && mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange();
    }

    @Override
    public boolean onRefresh() {
        showShortToast("刷新类型--->" + type);

        // A refresh clears the adapter only after a successful response, so the old rows stay
        // visible until then.
        getGoodsList(true, false);

        return false;
    }


    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Stores the new filters and reloads from the first page. keywords, the location and the
     * province, city and county ids are left as they were.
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
        if (loadingMore) {
            return false;
        }
        // Set before the request starts and cleared in onFinish, which runs after either success
        // or failure.
        loadingMore = true;
        getGoodsList(false, true);
        return false;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    /**
     * isRefresh selects empty cursors and clears the old rows on success; isLoadMore controls the
     * loadingMore flag.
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
            public void onFinish() {
                super.onFinish();
                if (isLoadMore) {
                    // Only load-more requests own the flag, so a refresh finishing does not
                    // release a load-more that is still running.
                    loadingMore = false;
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
                            // Without the clear, a load-more response is appended after the
                            // existing rows.
                            if (isRefresh) {
                                adapter.clear();
                            }
                            // Any non-zero code is treated as an error, and the server's msg is
                            // shown when present, otherwise a generic message.
                            adapter.addDatas(response.getInfo());

                        } else {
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
                    // A network failure only closes the dialog; no error is shown to the user.
                    initCloseProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        String latStr = lat == 0 ? "" : lat + "";
        String lngStr = lng == 0 ? "" : lng + "";
        if (isRefresh) {
            // Empty cursors request the first page.
            api.getGoodsList("", "", size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify);
        } else {
            // With an empty adapter both cursors are "", so this request matches a refresh
            // request.
            api.getGoodsList(getLastGoodID(), getLastADID(), size, type, keywords, latStr, lngStr, s_categoryid1, s_categoryid2, s_categoryid3, s_areaid, provinceid, cityid, countyid, s_aborder, s_kjclassify);
        }
    }


    public String getLastGoodID() {
        String lastID = "";
        // Scans backwards from the end of the adapter. For rows [goods A, advert B, goods C,
        // advert D], it returns C's goods_id.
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
            if ("advert".equals(adapter.getItem(i).itemtype)) {
                // Advert rows also keep their id in goods_id; in the example above this returns
                // D's goods_id.
                lastID = adapter.getItem(i).goods_id;
                break;
            }
        }
        return lastID;
    }
}
