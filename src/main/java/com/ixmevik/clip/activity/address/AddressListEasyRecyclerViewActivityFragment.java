/*
 * Shows the user's saved addresses in a pull-to-refresh list, loaded from the server. The list
 * loads in onCreateView, on every resume, on pull-to-refresh, on a tap of the error view and after
 * each successful delete. When the fragment is opened for selection, a row tap returns that
 * address to the calling activity as its result. Swiping a row reveals a delete option that asks
 * for confirmation before calling the server. The row touch listener is built once in
 * onCreateView, attached in onResume and removed in onPause.
 */
package com.ixmevik.clip.activity.address;

import android.app.Activity;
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
import com.ixmevik.clip.adapter.AddressEasyRecyclerAdapter;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.UserAddressListResponse;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.ixmevik.clip.widget.recyclerviewEnhanced.OnActivityTouchListener;
import com.ixmevik.clip.widget.recyclerviewEnhanced.RecyclerTouchListener;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class AddressListEasyRecyclerViewActivityFragment extends FragmentBase {

    @BindView(R.id.addressEasyRecyclerView)
    EasyRecyclerView mAddressEasyRecyclerView;


    ArrayList<UserAddressListResponse.AddressBean> mData;
    AddressEasyRecyclerAdapter mAdapter;


    /**
     * True when the fragment was opened to pick an address; it is read from the arguments in
     * onCreateView and decides whether a row tap returns a result.
     */
    boolean clickItemBack = false;


    /**
     * The flag travels in the arguments bundle rather than a field, so the fragment can read it
     * back in onCreateView.
     */
    public static AddressListEasyRecyclerViewActivityFragment newInstance(boolean clickBack) {
        AddressListEasyRecyclerViewActivityFragment fragment = new AddressListEasyRecyclerViewActivityFragment();
        Bundle b = new Bundle();
        b.putBoolean("clickItemBack", clickBack);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list_easy_recyclerview, container, false);
        ButterKnife.bind(this, view);

        // The fragment must come from newInstance, since getArguments() would otherwise return
        // null and this call would throw.
        clickItemBack = getArguments().getBoolean("clickItemBack", false);

        mAddressEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAddressEasyRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        mAdapter = new AddressEasyRecyclerAdapter(getActivity());

        mAddressEasyRecyclerView.setAdapter(mAdapter);

        // The error layout doubles as a retry button that reloads the list.
        mAdapter.setError(R.layout.empty_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAddressList();
                    }
                });

        // The touch listener wraps the inner RecyclerView but is not attached here; onResume
        // attaches it and onPause removes it.
        onTouchListener = new RecyclerTouchListener(getActivity(), mAddressEasyRecyclerView.getRecyclerView());

        onTouchListener
                .setIndependentViews(R.id.modifyAddressIV)
                .setViewsToFade(R.id.modifyAddressIV)
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {

                        // When opened for selection, hand the chosen address back to the caller
                        if (clickItemBack) {
                            Intent mIntent = new Intent();
                            // The bean is stored under its simple class name, the same key
                            // AddressModifyActivity uses with getSerializableExtra.
                            mIntent.putExtra(UserAddressListResponse.AddressBean.class.getSimpleName(), mAdapter.getItem(position));

                            getActivity().setResult(Activity.RESULT_OK, mIntent);
                            finish();
                        }
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {


                    }
                }).setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
            @Override
            public void onRowLongClicked(int position) {


            }
        }).setSwipeOptionViews(R.id.delete)
                .setSwipeable(R.id.topView, R.id.bottomView, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, final int position) {

                        // position is final so the confirm callback deletes the swiped row, and
                        // the item is looked up only when the user confirms.
                        showAlertDialog("是否确认删除?", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteAddress(position, mAdapter.getItem(position));
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });


                    }
                });

        mAddressEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddressList();
            }
        });

        // onResume also calls getAddressList, so the first display sends two list requests.
        getAddressList();

        return view;
    }

    private RecyclerTouchListener onTouchListener;

    private OnActivityTouchListener touchListener;


    @Override
    public void onResume() {
        super.onResume();
        // Attached on each resume and removed in onPause, so it is never added twice. The reload
        // that follows picks up any address created in AddressAddActivity after returning.
        mAddressEasyRecyclerView.addOnItemTouchListener(onTouchListener);
        getAddressList();
    }

    @OnClick({R.id.actionbar_back, R.id.createAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.createAddress:

                // No result is awaited; the new address shows up through the reload in onResume.
                startActivity(AddressAddActivity.class);

                break;
        }
    }


    /**
     * Deletes the address by its uaid. On code 0 it reloads the whole list from the server instead
     * of removing the row locally, so the adapter always mirrors the server.
     */
    public void deleteAddress(final int pos, final UserAddressListResponse.AddressBean bean) {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped before parsing so it stops even if decoding or
                    // parsing throws below.
                    mAddressEasyRecyclerView.setRefreshing(false);

                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("deleteAddress--->" + ret);

                    CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);

                    if (response != null) {
                        // A code of 0 is treated as success; any other code shows the server's
                        // msg, or a generic message when msg is empty.
                        if (response.code == 0) {

                            getAddressList();

                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("删除地址发生错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("删除地址发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("删除地址发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    // Every transport failure shows the same timeout message, whatever the status
                    // code.
                    showShortToast("删除地址发生超时");
                    mAddressEasyRecyclerView.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The call only starts the request; the result comes later through the handler above.
        api.deleteAddress(bean.uaid);
    }

    public void getAddressList() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    mAddressEasyRecyclerView.setRefreshing(false);

                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getAddressList--->" + ret);

                    UserAddressListResponse response = new Gson().fromJson(ret, UserAddressListResponse.class);

                    if (response != null) {
                        if (response.code == 0) {
                            // The adapter is cleared first so a reload replaces the rows instead
                            // of appending them; loading 3 addresses twice still leaves 3 rows.
                            mAdapter.clear();

                            // If getInfo() returned null, this line would throw, and the catch
                            // below would turn it into the generic error toast.
                            for (int i = 0; i < response.getInfo().size(); i++) {
                                mAdapter.add(response.getInfo().get(i));
                            }

                        } else {
                            String msg = response.msg;

                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取地址列表发生错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    } else {
                        showShortToast("获取地址列表发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取地址列表发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    showShortToast("获取地址列表发生超时");
                    mAddressEasyRecyclerView.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        api.getUserAddress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the addOnItemTouchListener call in onResume.
        mAddressEasyRecyclerView.removeOnItemTouchListener(onTouchListener);

    }
}
