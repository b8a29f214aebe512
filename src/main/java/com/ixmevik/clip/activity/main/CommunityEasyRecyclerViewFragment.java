/*
 * Shows a community feed as a paged list, with an ad banner as the list's header, and loads both
 * from the server. onCreateView sets up the list, banner, click handlers and the refresh and
 * load-more callbacks, then starts the first page load and registers a broadcast receiver, which
 * onDestroy unregisters. getCommunityList asks for PAGESIZE items. A refresh sends an empty id and
 * clears the adapter, while any other request sends the sf_id of the adapter's last item and
 * appends the results. getADTopList refills mADs, the list the banner was given, and hides the
 * banner while that list is empty.
 */
package com.ixmevik.clip.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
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

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.community.CommunityDetailActivity;
import com.ixmevik.clip.activity.community.CommunityPublishActivity;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.adapter.CommunityEasyRecyclerAdapter;
import com.ixmevik.clip.adapter.RemoteImageHolderView;
import com.ixmevik.clip.api.SNSApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.ADResponse;
import com.ixmevik.clip.bean.CommunityListResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.DensityUtils;
import com.ixmevik.clip.utils.ListUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CommunityEasyRecyclerViewFragment extends FragmentBase {
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    CommunityEasyRecyclerAdapter mAdapter;
    /**
     * Sent as a string, "5", with every list request, both for refresh and for load-more.
     */
    final int PAGESIZE = 5;

    IntentFilter mFilter;
    ConvenientBanner mConvenientBanner;

    /**
     * getADTopList clears and refills this list in place rather than replacing it, then calls the
     * banner's notifyDataSetChanged. The banner was handed this list in setPages.
     */
    List<ADResponse.ADBean> mADs = new ArrayList<>();//轮播广告图片

    public CommunityEasyRecyclerViewFragment() {
    }

    public static CommunityEasyRecyclerViewFragment newInstance(){
        CommunityEasyRecyclerViewFragment fragment = new CommunityEasyRecyclerViewFragment();
        Bundle args = new Bundle();
        // The arguments Bundle is empty; nothing is read back from it here.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_community_easy_recyclerview, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The divider height is 0.5 dp converted to pixels for this device's density.
        // setDrawHeaderFooter below also draws a divider under the banner header.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);//color and height
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Inflated with no parent because the header ItemView below returns this same view from
        // its onCreateView.
        final View adView = inflater.inflate(R.layout.view_ad, null);
        mConvenientBanner = (ConvenientBanner)adView.findViewById(R.id.convenientBanner);
        mConvenientBanner.setPages(new CBViewHolderCreator<RemoteImageHolderView>() {
            @Override
            public RemoteImageHolderView createHolder() {
                return new RemoteImageHolderView();
            }
        }, mADs)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mADs, the list the banner pages through, so the url and title
                // come from the ad that was tapped.
                LogUtils.i("ADResponse.ADBean--->" + mADs.get(position));

                Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("url", mADs.get(position).viewurl);
                mIntent.putExtra("title", mADs.get(position).title);
                startActivity(mIntent);

            }
        });
        // Started before the adapter exists; its callbacks touch only mADs and the banner.
        getADTopList();


        mAdapter = new CommunityEasyRecyclerAdapter(getActivity());
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return adView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // Reaching the load-more footer calls getCommunityList with isRefresh false. The request
        // then carries the last item's sf_id, and the results are appended rather than replacing
        // the list.
        mAdapter.setMore(R.layout.list_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommunityList(false, true);
            }
        });

        mAdapter.setNoMore(R.layout.list_nomore);
        mAdapter.setError(R.layout.empty_error);
        // The error view is shown by the list request's onFailure. Tapping it retries both the ads
        // and the first page.
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("触发错误view的点击");

                getADTopList();
                getCommunityList(true,false);
            }
        });
        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {
                LogUtils.i("触发行长按点击--->" + position);
                // Returning true marks the long press as handled; it only logs.
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.i("触发行点击--->" + position + "  " + mAdapter.getItem(position));
                Intent mIntent = new Intent(getActivity(), CommunityDetailActivity.class);
                // The extra's key is the bean's simple class name, the same key the receiver reads
                // a synced bean from.
                mIntent.putExtra(CommunityListResponse.CommunityBean.class.getSimpleName(),mAdapter.getItem(position));
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });


        // Pull-to-refresh reloads the ads and replaces the list with the first page.
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getADTopList();
                getCommunityList(true, false);
            }
        });
        getCommunityList(true, false);
        // Registered only after mAdapter is built, because onReceive uses it.
        initBroadcastReceiver();
        return view;
    }


    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver handles two actions: one copies a single bean's counters into the list,
            // and the other reloads the list from the start.
            if("com.ixmevik.clip.SYNC_COMMUNITY_BEAN".equals(intent.getAction())){
                CommunityListResponse.CommunityBean detailBean = (CommunityListResponse.CommunityBean)intent.getSerializableExtra(CommunityListResponse.CommunityBean.class.getSimpleName());
                syncCommunityBean(detailBean);
            }

            if("com.ixmevik.clip.REFRESH_COMMUNITY_LIST".equals(intent.getAction())){
                getCommunityList(true, false);
            }
        }
    };

    private void initBroadcastReceiver() {
        /**动态注册广播*/
        mFilter = new IntentFilter("com.ixmevik.clip.SYNC_COMMUNITY_BEAN");
        mFilter.addAction("com.ixmevik.clip.REFRESH_COMMUNITY_LIST");
        // On TIRAMISU and newer the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, mFilter);
        }

    }

    @Override
    public void onDestroy() {
        // The receiver is set to null after it is unregistered, so a repeated onDestroy skips it.
        // The getActivity check avoids calling into a detached fragment's host.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    public void onRefresh() {
        // Unlike the swipe listener, this first scrolls back to the top and then reloads the ads
        // and the first page.
        mRecyclerView.scrollToPosition(0);
        getADTopList();
        getCommunityList(true, false);
    }

    public void syncCommunityBean(CommunityListResponse.CommunityBean detailBean){
        // Finds the first item whose sf_id equals the bean's, copies only isgood, total_good and
        // total_comment, and stops searching. The adapter is notified even when no item matched.
        for(int i=0;i<mAdapter.getAllData().size();i++){
            if(mAdapter.getItem(i).sf_id.equals(detailBean.sf_id)){
                mAdapter.getItem(i).isgood = detailBean.isgood;
                mAdapter.getItem(i).total_good = detailBean.total_good;
                mAdapter.getItem(i).total_comment = detailBean.total_comment;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.actionbar_rightaction)
    public void onClick() {
        // Publishing needs a login. Without one, the login screen opens with a slide-up animation
        // instead.
        if (!LocalPreferences.checkIsLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
        } else {
            startActivity(CommunityPublishActivity.class);
        }
    }

    /**
     * 获取社区的列表
     */
    public void getCommunityList(boolean isRefresh, boolean isLoadMore) {
        // A new handler and SNSApi are made on each call; isRefresh is captured to decide, on
        // success, whether the list is cleared first.
        SNSApi api = new SNSApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The refresh indicator is stopped before parsing, so it stops even when
                    // decoding or parsing throws.
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getCommunityList--->" + ret);
                    CommunityListResponse response = new Gson().fromJson(ret, CommunityListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // Only a refresh clears the list; load-more appends the new page. The
                            // merged data then goes through ListUtils.removeDuplicateWithOrder
                            // before the adapter is notified.
                            if (isRefresh) mAdapter.clear();
                            mAdapter.addAll(response.getInfo());
                            ListUtils.removeDuplicateWithOrder(mAdapter.getAllData());
                            mAdapter.notifyDataSetChanged();
                            // Only an empty page stops load-more. A page of 3 items, fewer than
                            // PAGESIZE, still leaves load-more active.
                            if (response.getInfo().size() == 0) {
                                mAdapter.stopMore();
                            }
                        } else {
                            String msg = response.msg;
                            // Shows the server's msg when it has one, or a generic error text
                            // otherwise.
                            if (TextUtils.isEmpty(msg))
                                showShortToast("获取社区列表发生错误");
                            else
                                showShortToast("" + msg);
                        }
                    } else {
                        showShortToast("获取社区列表发生错误");
                    }
                } catch (
                        Exception e)

                {
                    e.printStackTrace();
                    showShortToast("获取社区列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    showShortToast("获取社区列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    // Shows the error view, whose click handler retries the ads and the first
                    // page.
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A refresh always sends an empty id. Any other call sends the last item's id from
        // getCommunityID.
        if (isRefresh) {
            api.getForumList("", PAGESIZE + "");
        } else {
            api.getForumList(getCommunityID(), PAGESIZE + "");
        }
    }

    /**
     * 如果adapter里面有值,就取出最后一条值的id.如果没有就返回空字符串
     */
    public String getCommunityID() {
        // Starts as an empty string, so a request made with no items sends the same id as a
        // refresh.
        String lastID = "";
        if (mAdapter.getCount() > 0) {
            // getCount counts the data items, so with 3 items this reads index 2, the last loaded
            // item.
            lastID = mAdapter.getItem(mAdapter.getCount() - 1).sf_id;
        }
        return lastID;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Automatic page turning restarts on every resume, and onPause stops it. The null check
        // covers any case where onCreateView has not set the banner.
        if (mConvenientBanner != null) {
            //开始自动翻页
            mConvenientBanner.startTurning(10000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mConvenientBanner != null) {
            //停止翻页
            mConvenientBanner.stopTurning();
        }
    }
    /**
     * 获取社区广告的banner
     */
    public void getADTopList() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    ADResponse response = new Gson().fromJson(ret, ADResponse.class);
                    // Only a response with code 0 replaces the ads. Any other response keeps the
                    // previous ads, and visibility below still follows mADs.
                    if (response != null) {
                        if (response.code == 0) {
                            List<ADResponse.ADBean> list = response.getInfo();
                            mADs.clear();
                            mADs.addAll(list);
                            mConvenientBanner.notifyDataSetChanged();
                        }
                    }
                    // Hidden whenever no ads are held, for example when the first ad load returned
                    // an empty list.
                    if(mADs.size() == 0){
                        mConvenientBanner.setVisibility(View.GONE);
                    }else{
                        mConvenientBanner.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mConvenientBanner.notifyDataSetChanged();
                    // If addAll throws after clear, for example on a null info list, mADs is left
                    // empty, so the banner is notified and hidden.
                    mConvenientBanner.setVisibility(mADs.size() == 0 ? View.GONE : View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failed request keeps whatever ads were loaded before, so the banner stays
                // visible when it has any.
                if(mADs.size() == 0){
                    mConvenientBanner.setVisibility(View.GONE);
                }else{
                    mConvenientBanner.setVisibility(View.VISIBLE);
                }
            }

        });
        api.getADList_Community();
    }

}
