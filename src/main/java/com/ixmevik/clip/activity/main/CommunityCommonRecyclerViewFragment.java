/*
 * Shows a community post list under an auto-scrolling ad banner, with pull-to-refresh and
 * load-more. onCreateView binds the views, puts the banner in the adapter's header, and starts
 * both the ad request and the first page request. The refresh listener repeats both requests, and
 * load-more asks for the page after the last loaded item. Both requests run asynchronously and
 * update mAdapter, mADs and the banner from their callbacks, while onResume and onPause start and
 * stop the banner's page turning.
 */
package com.ixmevik.clip.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的RecyclerView类型的社区
 */
@Deprecated
public class CommunityCommonRecyclerViewFragment extends FragmentBase {
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Page size sent with each list request, as the string "10".
     */
    final int PAGESIZE = 10;
    CommunityRecyclerAdapter mAdapter;

    public static CommunityCommonRecyclerViewFragment newInstance() {
        CommunityCommonRecyclerViewFragment fragment = new CommunityCommonRecyclerViewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    ConvenientBanner mConvenientBanner;

    /**
     * Backing list for the banner; getADTopList fills it in place, and ad clicks read from it by
     * position.
     */
    List<ADResponse.ADBean> mADs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_community_common_recyclerview, container, false);
        // Must run before the lines below, which use mRecyclerView and mMaterialRefreshLayout as
        // set by the binding.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // Inflated without a parent because it becomes the adapter's header view rather than part
        // of this layout.
        View adView = inflater.inflate(R.layout.view_ad, null);
        mConvenientBanner = (ConvenientBanner) adView.findViewById(R.id.convenientBanner);

        mConvenientBanner.setPages(
                new CBViewHolderCreator<RemoteImageHolderView>() {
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
                // position indexes mADs, the same list that was given to setPages.
                LogUtils.i("ADResponse.ADBean--->" + String.valueOf(mADs.get(position)));
                ToastUtils.showToast(getActivity(), "广告点击-123123----" + String.valueOf(mADs.get(position)));
            }
        });

        // The ad callbacks touch only mADs and the banner, so this request can start before the
        // adapter exists.
        getADTopList();

        mAdapter = new CommunityRecyclerAdapter(getActivity());
        mAdapter.setHeaderView(adView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseHeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LogUtils.i("触发行点击--->" + position + "  " + data);

                Intent mIntent = new Intent(getActivity(), CommunityDetailActivity.class);
                // The tapped row's data is cast to CommunityBean and passed under its simple class
                // name, "CommunityBean".
                mIntent.putExtra(CommunityListResponse.CommunityBean.class.getSimpleName(), (CommunityListResponse.CommunityBean) data);
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        mAdapter.setOnHeaderClickListener(new BaseHeaderRecyclerAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                LogUtils.i("触发头部点击---111>");
            }
        });
        // This listener and the header-click listener above both only log.
        mAdapter.getHeaderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("触发头部点击---222>");
            }
        });
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 下拉刷新后数据处理
                getADTopList();
                // Alongside the ad reload above, the list is requested from the start with
                // isRefresh true, so old rows are cleared on success.
                getCommunityList(true, false);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                getCommunityList(false, true);
            }
        });

        // The first load goes through the refresh path, so it clears the adapter and sends an
        // empty id.
        getCommunityList(true, false);

        return view;
    }

    @OnClick(R.id.actionbar_rightaction)
    public void onClick() {
        startActivity(CommunityPublishActivity.class);
    }

    /**
     * 获取社区列表
     */
    public void getCommunityList(final boolean isRefresh, final boolean isLoadMore) {
        SNSApi api = new SNSApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Both indicators are stopped before parsing, whichever one was running, so
                    // they stop even when parsing throws.
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getCommunityList--->" + ret);
                    CommunityListResponse response = (new Gson()).fromJson(ret, CommunityListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            if (isRefresh) {
                                // Only a refresh clears the adapter; a load-more appends to the
                                // rows already shown.
                                mAdapter.clear();
                            }
                            mAdapter.addDatas(response.getInfo());
                        } else {
                            // A non-zero code shows the server's msg, or a generic error when msg
                            // is empty.
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取社区列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取社区列表发生错误");
                    }
                } catch (Exception e) {
                    // Decoding or JSON errors end here with the generic error toast and leave the
                    // adapter unchanged.
                    e.printStackTrace();
                    showShortToast("获取社区列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    // The same timeout message is shown for every failure, and the rows already
                    // loaded are kept.
                    showShortToast("获取社区列表发生超时");
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (isRefresh) {
            // A refresh passes an empty id; a load-more passes the sf_id of the last loaded item,
            // taken from getCommunityID.
            api.getForumList("", "" + PAGESIZE);
        } else {
            api.getForumList(getCommunityID(), "" + PAGESIZE);
        }
    }

    public String getCommunityID() {
        String lastID = "";
        // With 10 rows the id is the sf_id of the row at index 9; with none it stays "", the same
        // value a refresh sends.
        if (mAdapter.size() > 0) {
            lastID = mAdapter.getItem(mAdapter.size() - 1).sf_id;
        }
        return lastID;
    }

    @Override
    public void onResume() {
        // After this, pages turn every 10000 ms; the null check guards the banner, which is set
        // only in onCreateView.
        super.onResume();
        //开始自动翻页
        if (mConvenientBanner != null)
            mConvenientBanner.startTurning(10000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        // Stopping here keeps the banner from turning pages while the fragment is paused.
        super.onPause();
        //停止翻页
        if (mConvenientBanner != null)
            mConvenientBanner.stopTurning();
    }

    public void getADTopList() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    ADResponse response = (new Gson()).fromJson(new String(responseBody, "UTF-8"), ADResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            List<ADResponse.ADBean> list = response.getInfo();
                            // mADs is refilled in place, so it stays the same list object that was
                            // passed to setPages, and the banner is then told to redraw.
                            mADs.clear();
                            mADs.addAll(list);
                            mConvenientBanner.notifyDataSetChanged();
                        }
                    }
                    // Visibility follows mADs after the update, so a non-zero code leaves earlier
                    // ads showing, and the banner is hidden only when no ads are held.
                    if (mADs.size() == 0) {
                        mConvenientBanner.setVisibility(View.GONE);
                    } else {
                        mConvenientBanner.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request keeps any ads loaded before, and hides the banner only if there
                // are none.
                if (mADs.size() == 0) {
                    mConvenientBanner.setVisibility(View.GONE);
                } else {
                    mConvenientBanner.setVisibility(View.VISIBLE);
                }
            }
        });
        api.getADList_Community();
    }
}
