/*
 * Shows the user's groups in a pull-to-refresh list. On view creation it binds views and styles
 * the list. Tapping a row opens a team session, and pulling down, tapping the error view or
 * receiving the refresh broadcast each reload the list. getGroupList opens a progress dialog and
 * sends the request through GroupApi. On success it replaces the adapter's rows with the parsed
 * response, and on failure it shows the error view; both paths then close the dialog.
 */
package com.ixmevik.clip.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ixmevik.clip.adapter.YunxinGroupEasyRecyclerAdapter;
import com.ixmevik.clip.api.GroupApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.GroupListResponse;
import com.ixmevik.clip.utils.DensityUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.session.SessionHelper;

import cz.msebera.android.httpclient.Header;

public class GroupListActivityFragment extends FragmentBase {


    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    /**
     * Filled only by getGroupList, which clears it and refills it on each successful response.
     */
    YunxinGroupEasyRecyclerAdapter mAdapter;


    IntentFilter mFilter;

    /**
     * Reloads only for the refresh action; registered in initBroadcastReceiver and unregistered in
     * onDestroy.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixmevik.clip.REFRESH_YUNXIN_GROUP_LIST".equals(intent.getAction())) {
                getGroupList();
            }
        }
    };

    public GroupListActivityFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_group_list, container, false);
        // Must run before mRecyclerView is touched below, since the field stays null until binding
        // assigns it.
        ButterKnife.bind(this, mView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Divider height is half a density-independent pixel, converted to real pixels for the
        // current screen density.
        final DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new YunxinGroupEasyRecyclerAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // This layout is what showError displays after a failed request; the click listener below
        // turns it into a retry button.
        mAdapter.setError(R.layout.empty_error);
        mRecyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("触发错误view的点击");
                getGroupList();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                LogUtils.i("触发行点击--->"+position+"  "+mAdapter.getItem(position));
                // The row's group_id is passed as the team id of the session to open.
                String groupid = mAdapter.getItem(position).group_id;
                SessionHelper.startTeamSession(getActivity(), groupid);
                getActivity().overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }
        });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGroupList();
            }
        });

        // Initial load, made every time the view is created.
        getGroupList();

        initBroadcastReceiver();
        return mView;
    }


    private void initBroadcastReceiver() {
        mFilter = new IntentFilter("com.ixmevik.clip.REFRESH_YUNXIN_GROUP_LIST");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            // Nulling the receiver makes a repeated onDestroy skip unregistering.
            mReceiver = null;
        }
        super.onDestroy();
    }


    public void getGroupList() {
        // Opened once per request and closed at the end of both onSuccess and onFailure.
        initProgressDialog();

        GroupApi api = new GroupApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {

                    // Stops the pull-to-refresh spinner whatever the response contains.
                    mRecyclerView.setRefreshing(false);


                    // A decoding or JSON parse error lands in the catch below and shows the
                    // generic error toast.
                    String ret = new String(bytes, "UTF-8");
                    LogUtils.i("群列表-->" + ret);
                    GroupListResponse response = new Gson().fromJson(ret, GroupListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {


                            // Clearing before addAll replaces the rows rather than appending, so a
                            // refresh that returns 3 groups leaves exactly 3 rows.
                            mAdapter.clear();
                            mAdapter.addAll(response.getInfo());


                            // An empty result ends the adapter's load-more state.
                            if (response.getInfo().size() == 0) {
                                mAdapter.stopMore();
                            }

                        } else {
                            String msg = response.msg;
                            // A non-zero code shows the server's message, or the generic text when
                            // the message is null or empty.
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取群列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取群列表发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取群列表发生错误");
                }

                // Reached after every success path, including the catch, so the dialog closes even
                // on bad data.
                initCloseProgressDialog();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                try {
                    showShortToast("获取群列表发生超时");
                    mRecyclerView.setRefreshing(false);
                    // Shows the empty_error view, whose click listener calls getGroupList again.
                    mRecyclerView.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                initCloseProgressDialog();
            }
        });
        api.getGroupList();
    }


    /**
     * Both action-bar buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.actionbar_back, R.id.actionbar_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:

                /**
                 * 关闭当前界面
                 */

                finish();

                break;

            case R.id.actionbar_add:
                /**
                 * 跳转到添加页面
                 */
                startActivity(AddGroupActivity.class);

                break;
        }
    }
}
