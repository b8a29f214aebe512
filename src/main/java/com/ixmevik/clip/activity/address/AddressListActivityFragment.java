/*
 * Shows the user's saved addresses in a pull-to-refresh list that can also act as a picker. The
 * list is reloaded from UserApi on every resume and on each pull, and each successful response
 * replaces the adapter's contents. Swiping a row exposes delete, which asks for confirmation,
 * calls the delete endpoint and reloads the list on success. When opened with clickItemBack true,
 * tapping a row puts that address in the result Intent and closes the screen; otherwise taps do
 * nothing.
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
import com.ixmevik.clip.adapter.AddressSwipeDismissRecyclerAdapter;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.UserAddressListResponse;
import com.ixmevik.clip.utils.RecyclerUtils;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SwipeItemManagerInterface;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class AddressListActivityFragment extends FragmentBase {
    @BindView(R.id.list)
    SuperRecyclerView mRecycler;
    /**
     * adapter is built over mData in onCreateView, and all later changes go through the adapter's
     * clear and add.
     */
    AddressSwipeDismissRecyclerAdapter adapter;
    ArrayList<UserAddressListResponse.AddressBean> mData;
    /**
     * Read from the arguments in onCreateView; only newInstance writes it.
     */
    boolean clickItemBack = false;


    /**
     * The flag travels in the arguments Bundle, so it survives the fragment being recreated by the
     * system.
     */
    public static AddressListActivityFragment newInstance(boolean clickItemBack) {
        AddressListActivityFragment fragment = new AddressListActivityFragment();
        Bundle b = new Bundle();
        b.putBoolean("clickItemBack",clickItemBack);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_address_list, container, false);
        ButterKnife.bind(this, view);
        // Defaults to false when the key is absent.
        clickItemBack = getArguments().getBoolean("clickItemBack",false);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));
        // The list starts empty; the first rows come from the getAddressList call in onResume,
        // which runs after onCreateView.
        mData = new ArrayList<>();
        adapter = new AddressSwipeDismissRecyclerAdapter(getActivity(),mData);
        mRecycler.setAdapter(adapter);
        // Single mode lets at most one row stay swiped open at a time.
        adapter.setMode(SwipeItemManagerInterface.Mode.Single);
        mRecycler.addOnItemTouchListener(
                new RecyclerUtils.RecyclerItemClickListener(getActivity(),
                        new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // when opened for picking, return the tapped address to the caller
                                if(clickItemBack){
                                    Intent mIntent = new Intent();
                                    // The extra key is the bean class's simple name, so the caller
                                    // must read it with that key; the value is the adapter item at
                                    // the tapped position.
                                    mIntent.putExtra(UserAddressListResponse.AddressBean.class.getSimpleName(),adapter.getItem(position));
                                    getActivity().setResult(Activity.RESULT_OK,mIntent);
                                    finish();
                                }

                            }
                        })
        );
        // Deletion takes two steps: a confirmation dialog, then deleteAddress only on the positive
        // button, while the negative button just dismisses.
        adapter.setOnItemDeleteClickListener(new AddressSwipeDismissRecyclerAdapter.OnItemDeleteClickCallback() {
            @Override
            public void onItemDelete(final int position, final UserAddressListResponse.AddressBean data) {
                showAlertDialog("是否确认删除?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteAddress(position,data);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

            }
        });
        mRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Closes any swiped-open row before reloading, so no row is left open over the
                // refreshed items.
                adapter.closeAllExcept(null);
                getAddressList();
            }
        });
        mRecycler.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also shows an address just added on AddressAddActivity, which finishes
        // back to this screen.
        getAddressList();
    }

    @OnClick({R.id.actionbar_back,R.id.createAddress})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.createAddress:
                // Opens the add form; the new entry appears when onResume reloads the list.
                startActivity(AddressAddActivity.class);
                break;
            default:
                break;

        }
    }
    /**
     * Only bean.uaid is sent. On code 0 the whole list is fetched again instead of the row being
     * removed locally.
     */
    public void deleteAddress(final int pos,final UserAddressListResponse.AddressBean bean){
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try{
                    // The refresh spinner is stopped first, so it ends even if parsing below
                    // throws.
                    mRecycler.setRefreshing(false);
                    String ret = new String(responseBody,"UTF-8");
                    LogUtils.i("deleteAddress--->" + ret);
                    CommonResponse response = new Gson().fromJson(ret,CommonResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // A successful delete refetches from the server, so the rows reflect
                            // the server's current state.
                            getAddressList();
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("删除地址发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }

                    } else {
                        showShortToast("删除地址发生错误");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    showShortToast("删除地址发生错误");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The try means an exception from the toast or the recycler in this callback is
                // only logged.
                try{
                    showShortToast("删除地址发生超时");
                    mRecycler.setRefreshing(false);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        api.deleteAddress(bean.uaid);

    }
    /**
     * On code 0 the adapter is cleared and refilled in the server's order, so repeated calls never
     * duplicate rows. On any error the old rows stay and a toast explains.
     */
    public void getAddressList(){
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try{
                    mRecycler.setRefreshing(false);
                    String ret = new String(responseBody,"UTF-8");
                     LogUtils.i("getAddressList--->" + ret);
                    UserAddressListResponse response = new Gson().fromJson(ret,UserAddressListResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            adapter.clear();
                            // An empty info list leaves the adapter empty, and a null one throws
                            // here and is reported by the catch as the generic error.
                            for(int i = 0 ;i < response.getInfo().size();i++){
                                adapter.add(response.getInfo().get(i));
                            }


                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取地址列表发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }

                    } else {
                            showShortToast("获取地址列表发生错误");
                        }

                }catch (Exception e){
                    e.printStackTrace();
                    showShortToast("获取地址列表发生错误");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try{
                    showShortToast("获取地址列表发生超时");
                    // The spinner is stopped after the toast so a failed pull does not keep
                    // spinning.
                    mRecycler.setRefreshing(false);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Starts the asynchronous fetch; the handler above updates the list when the reply comes.
        api.getUserAddress();

    }


}
