/*
 * Shows a pageable community feed under an auto-rotating ad banner. onCreateView binds the list,
 * builds the banner as the adapter's header, and starts both downloads. The ad request refills the
 * shared mADs list that the banner pages over. The feed request either replaces the adapter's
 * contents on refresh or appends to them on load-more, using the sf_id of the last loaded item as
 * the paging cursor. onResume and onPause start and stop the banner's rotation.
 */
package com.ixmevik.clip.activity.main;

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

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.community.CommunityDetailActivity;
import com.ixmevik.clip.activity.community.CommunityPublishActivity;
import com.ixmevik.clip.adapter.BaseHeaderRecyclerAdapter;
import com.ixmevik.clip.adapter.CommunityRecyclerAdapter;
import com.ixmevik.clip.adapter.RemoteImageHolderView;
import com.ixmevik.clip.api.SNSApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.ADResponse;
import com.ixmevik.clip.bean.CommunityListResponse;
import com.ixmevik.clip.utils.ToastUtils;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommunityFragment extends FragmentBase {

    @BindView(R.id.list)
    SuperRecyclerView mRecyclerView;
    CommunityRecyclerAdapter mAdapter;

    /**
     * Sent as the page-size parameter of every feed request, so refresh and load-more each ask for
     * 10 items.
     */
    final int PAGESIZE = 10;

    /**
     * Built in onCreateView from its own inflated layout and used as the adapter header rather
     * than as part of the fragment layout. It is null until then, which is why onResume and
     * onPause check it.
     */
    ConvenientBanner mConvenientBanner;//广告视图

    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CommunityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_community, container, false);
        // Binding has to come before the next lines, which dereference mRecyclerView.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        //初始化广告
        View adView = inflater.inflate(R.layout.view_ad, null);
        // The banner is given the mADs list itself, so when getADTopList refills that list and
        // calls notifyDataSetChanged, the banner's pages change.
        mConvenientBanner = (ConvenientBanner) adView.findViewById(R.id.convenientBanner);
        /**
         * 设置广告
         */
        mConvenientBanner.setPages(new CBViewHolderCreator<RemoteImageHolderView>() {
                                       @Override
                                       public RemoteImageHolderView createHolder() {
                                           return new RemoteImageHolderView();
                                       }
                                   }, mADs)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        /**
         * 设置广告点击事件
         */
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mADs, the same list the banner pages over.
                LogUtils.i("ADResponse.ADBean--->" + String.valueOf(mADs.get(position)));
                ToastUtils.showToast(getActivity(), "广告点击-123123----" + String.valueOf(mADs.get(position)));
            }
        });


        //获取广告列表
        getADTopList();

        //设置recyclerView
        mAdapter = new CommunityRecyclerAdapter(getActivity());
        //设置头部视图
        mAdapter.setHeaderView(adView);
        mRecyclerView.setAdapter(mAdapter);

        //item点击事件
        mAdapter.setOnItemClickListener(new BaseHeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // data is the clicked row's item. It is cast to CommunityBean and passed to the
                // detail screen under that class's simple name, so the receiver has to read the
                // same key.
                LogUtils.i("触发行点击--->" + position + "  " + data);
                Intent mIntent;
                mIntent = new Intent(getActivity(), CommunityDetailActivity.class);
                mIntent.putExtra(CommunityListResponse.CommunityBean.class.getSimpleName(), (CommunityListResponse.CommunityBean) data);
                startActivity(mIntent);
                // Called after startActivity so that the slide animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        //点击事件
        mAdapter.setOnHeaderClickListener(new BaseHeaderRecyclerAdapter.OnHeaderClickListener() {

            @Override
            public void onHeaderClick() {
                LogUtils.i("触发头部点击---111>");
            }
        });
        // This listener sits on the header view itself and is separate from the adapter's
        // onHeaderClick callback. Each one logs its own message.
        mAdapter.getHeaderView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.i("触发头部点击---222>");
            }
        });
        //设置下拉刷新事件
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the banner ads, then restarts the feed from its first
                // page with an empty cursor and replaces the list.
                getADTopList();
                getCommunityList(true, false);
            }
        });
        //设置加载更多
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                showShortToast("加载更多~~~~~\noverallItemsCount-->" + overallItemsCount
                        + "\nitemsBeforeMore-->" + itemsBeforeMore + "\nmaxLastVisiblePosition-->"
                        + maxLastVisiblePosition);
                // isRefresh is false here, so the request sends the last item's sf_id as the
                // cursor and the result is appended.
                getCommunityList(false, true);
            }
        }, 1);
        //设置下拉刷新颜色
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        //获取社区列表
        getCommunityList(true, false);
        return view;
    }

    @OnClick(R.id.actionbar_rightaction)
    public void onClick() {
        // Reached from the action-bar button through the view binder's debounced listener.
        startActivity(CommunityPublishActivity.class);
    }

    /**
     * Fetches one page of the feed. When isRefresh is true, the cursor is empty and the adapter is
     * cleared before the results are added. Otherwise the cursor is the last item's sf_id and the
     * results are appended.
     */
    public void getCommunityList(final boolean isRefresh,
                                 final boolean isLoadMore) {
        SNSApi api = new SNSApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The full-screen progress view appears only when nothing is loaded yet, so
                // refresh and load-more on a filled list keep the rows visible.
                if (mAdapter.size() == 0) {
                    //显示进度视图
                    mRecyclerView.showProgress();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The progress and refresh indicators are reset before decoding, so they stop
                    // even if decoding or parsing throws.
                    mRecyclerView.showRecycler();
                    mRecyclerView.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getCommunityList--->" + ret);
                    CommunityListResponse response = new Gson().fromJson(ret, CommunityListResponse.class);

                    if (response != null) {
                        // A code of 0 counts as success. Any other value shows the server's msg,
                        // or a generic error when msg is empty.
                        if (response.code == 0) {
                            if (isRefresh) {
                                // The list is cleared only after a successful response, so a
                                // failed refresh keeps the old rows.
                                mAdapter.clear();
                            }
                            mAdapter.addDatas(response.getInfo());
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取社区列表发生错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }

                    } else {
                        showShortToast("获取社区列表发生错误");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取社区列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                try {
                    // Every failure shows this timeout message, whatever its cause.
                    showShortToast("获取社区列表发生超时");
                    mRecyclerView.showRecycler();
                    mRecyclerView.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A refresh always sends an empty cursor, so it asks for the newest page no matter how
        // much is loaded.
        if (isRefresh) {
            api.getForumList("", "" + (PAGESIZE));
        } else {
            api.getForumList(getCommunityID(), "" + (PAGESIZE));
        }
    }

    public String getCommunityID() {
        String id;
        id = "";
        // Example: with 10 items loaded, the cursor is the sf_id of the item at index 9. An empty
        // adapter yields the empty string, the same cursor a refresh sends.
        if (mAdapter.size() > 0) {
            id = mAdapter.getItem((mAdapter.size() - 1)).sf_id;
        }
        return id;

    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始自动翻页
        if (mConvenientBanner != null) {
            // Rotates every 10000 ms while the fragment is resumed; onPause stops it.
            mConvenientBanner.startTurning(10000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        if (mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }
    }

    /**
     * Shared by the banner, which received this same list in onCreateView, and the banner's click
     * handler. It is refilled in place rather than replaced, so the banner keeps seeing the
     * current ads.
     */
    List<ADResponse.ADBean> mADs = new ArrayList<>();

    /**
     * 获取广告列表
     */
    public void getADTopList() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    ADResponse response = new Gson().fromJson(ret, ADResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            //广告列表
                            List<ADResponse.ADBean> list = response.getInfo();
                            // Cleared and then refilled in place. A non-zero code skips this block
                            // and leaves the previous ads showing.
                            mADs.clear();
                            mADs.addAll(list);
                            mConvenientBanner.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the banner keeps whatever ads it already had.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
            }
        });

        //获取社区广告
        api.getADList_Community();

    }

}
