/*
 * Shows one donation item in detail and lets the user bid on it. The list item passed through
 * newInstance is copied into a detail bean so the screen can draw at once. getDetail then fetches
 * the full record from the server, replaces the bean and redraws through bindData. The same reload
 * runs on each pull-to-refresh and after each accepted bid. addPrice sends the typed price, and
 * the views, adapter and bean must be set up in onCreateView's order first, because every later
 * step reads them.
 */
package com.ixmevik.clip.activity.donate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixmevik.clip.R;
import com.ixmevik.clip.adapter.DonateJoinListRecyclerAdapter;
import com.ixmevik.clip.adapter.RemoteDonateImageHolderView;
import com.ixmevik.clip.api.DonateApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.DonateDetailResponse;
import com.ixmevik.clip.bean.DonateListResponse;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.ixmevik.clip.utils.EditInputFilter_Donate;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DonateDetailActivityFragment extends FragmentBase {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.editEmoji)
    EditText mPriceET;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.addPriceTV)
    TextView mAddPriceTv;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.donateTarget)
    TextView mDonateTarget;
    @BindView(R.id.attend_count)
    TextView mAttendCount;
    @BindView(R.id.jubao)
    TextView mJubao;
    @BindView(R.id.time_countdown_real)
    CountdownView mTimeCountdown;
    @BindView(R.id.joinRecyclerView)
    RecyclerView mJoinRecyclerView;

    /**
     * The list item passed as an argument; read once in onCreateView.
     */
    DonateListResponse.DonateBean oBean;
    /**
     * The bean every view is drawn from. It starts as a copy of oBean and is replaced wholesale by
     * the server's record after each successful getDetail, so later requests take paimai_id from
     * that record.
     */
    DonateDetailResponse.DonateExtendBean bean;
    DonateJoinListRecyclerAdapter mJoinAdapter;
    /**
     * Read from the arguments; when true, the bid field is opened automatically one second after
     * the activity is created.
     */
    boolean isNeedFocusAddPrice = false;


    /**
     * Packs the list item and the focus flag into the arguments so they survive the system
     * recreating the fragment. The item is stored under its class's simple name, the same key
     * onCreateView reads back.
     */
    public static DonateDetailActivityFragment newInstance(DonateListResponse.DonateBean bean, boolean isNeedFocusAddPrice) {
        DonateDetailActivityFragment mDonateDetailFragment = new DonateDetailActivityFragment();
        Bundle b = new Bundle();
        b.putSerializable(DonateListResponse.DonateBean.class.getSimpleName(), bean);
        b.putBoolean("isNeedFocusAddPrice", isNeedFocusAddPrice);
        mDonateDetailFragment.setArguments(b);
        return mDonateDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donate_detail, container, false);
        // Binding comes first because every later step writes to the bound views.
        ButterKnife.bind(this, view);
        oBean = (DonateListResponse.DonateBean) getArguments().getSerializable(DonateListResponse.DonateBean.class.getSimpleName());
        // Fills bean from the list item so bindData has data and getDetail has a paimai_id before
        // the server answers.
        mapOBean(oBean);
        isNeedFocusAddPrice = getArguments().getBoolean("isNeedFocusAddPrice", false);
        // Every edit of the price field passes through the donate input filter, so addPrice only
        // sends text that filter let through.
        InputFilter[] filters = {new EditInputFilter_Donate()};
        mPriceET.setFilters(filters);

        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before bindData, which clears it and adds the join list.
        mJoinAdapter = new DonateJoinListRecyclerAdapter(getActivity());
        mJoinRecyclerView.setAdapter(mJoinAdapter);
        mJoinRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first draw uses only the list item's fields. Fields mapOBean does not copy, such as
        // to_name, keep the values of a new DonateExtendBean until the detail arrives.
        bindData();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetail();
            }
        });
        // Loads once on open; the refresh listener above repeats the same call.
        getDetail();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fires one second after the activity is created, unless the screen has closed by then.
        // performClick goes to the listener set in bindData, so the price field gets focus and the
        // keyboard opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNeedFocusAddPrice && isAdded()) {
                    LogUtils.i("需要自动点开界面");
                    mAddPriceTv.performClick();
                }
            }
        }, 1000);
    }

    /**
     * Copies ten fields of the list item into bean, creating bean only if absent. A call after
     * getDetail would overwrite those ten fields of the server record and leave the rest. It
     * returns the same object stored in bean.
     */
    public DonateDetailResponse.DonateExtendBean mapOBean(DonateListResponse.DonateBean oBean) {
        if (bean == null) {
            bean = new DonateDetailResponse.DonateExtendBean();
        }
        bean.paimai_id = oBean.paimai_id;
        bean.description = oBean.description;
        bean.last_price = oBean.last_price;
        bean.preview_image = oBean.preview_image;
        bean.validity = oBean.validity;
        bean.user_id = oBean.user_id;
        bean.user_name = oBean.user_name;
        bean.user_headimg = oBean.user_headimg;
        bean.is_complete = oBean.is_complete;
        bean.total_join = oBean.total_join;
        return bean;
    }


    /**
     * Redraws every view from bean. It runs on open and after each getDetail success, so each step
     * resets its view rather than adding to it.
     */
    public void bindData() {
        mConvenientBanner.setManualPageable(true);
        mConvenientBanner.setPages(
                new CBViewHolderCreator<RemoteDonateImageHolderView>() {
                    @Override
                    public RemoteDonateImageHolderView createHolder() {
                        return new RemoteDonateImageHolderView();
                    }
                }, bean.getImagesList())
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

        // With no images the banner is hidden instead of showing an empty pager.
        if (bean.getImagesList().size() == 0) {
            mConvenientBanner.setVisibility(View.GONE);
        } else {
            mConvenientBanner.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns each value into text, printing "null" for a null reference.
        mTitle.setText("" + bean.description);
        mMoney.setText("" + bean.last_price);
        // This is set after the binder ran, so it replaces the listener that forwarded to onClick.
        // A tap focuses the price field and asks the input method to show the keyboard. The
        // delayed performClick in onActivityCreated reaches this listener too.
        mAddPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPriceET.requestFocus();
                mPriceET.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPriceET, 2);
            }
        });
        mDonateTarget.setText("送给:" + bean.to_name + "   物品来自:" + bean.user_name);
        mAttendCount.setText("参与人数(" + bean.total_join + ")");
        // This also replaces the bound listener; the report action reads paimai_id from whichever
        // bean is current when tapped.
        mJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlUtils.gotoJubao_Donate(getContext(), bean.paimai_id);
            }
        });
        // Clearing first keeps repeated bindData calls from appending the same participants again.
        mJoinAdapter.clear();
        mJoinAdapter.addDatas(bean.getJoinList());
        //开始计时
        mTimeCountdown.start(0);
        // validity is parsed as local time in this pattern. The countdown gets the milliseconds
        // left: with validity ten minutes ahead it starts at 600000. At or past validity, or if
        // parsing throws, it stays at the zero set just above.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = new Date();
        long curTime = today.getTime();
        try {
            long validateTime = sdf.parse(bean.validity).getTime();
            if (curTime >= validateTime) {
                mTimeCountdown.start(0);
            } else {
                mTimeCountdown.start(validateTime - curTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the clicks forwarded by the binder. Once bindData has replaced the listeners on
     * addPriceTV and jubao, only the back and send cases still arrive here.
     */
    @OnClick({R.id.actionbar_back, R.id.comment_send, R.id.addPriceTV, R.id.jubao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.comment_send:
                addPrice();
                break;
            case R.id.addPriceTV:
                mPriceET.requestFocus();
                break;
            case R.id.jubao:
                break;
        }
    }

    /**
     * Requests the full record for the current bean.paimai_id. The handler runs when the response
     * comes back, and a success swaps bean for the returned record.
     */
    public void getDetail() {
        DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped first so it ends even if decoding or parsing below
                    // throws.
                    mRefreshLayout.setRefreshing(false);
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getDetail--->" + ret);
                    DonateDetailResponse response = new Gson().fromJson(ret, DonateDetailResponse.class);
                    if (response != null) {
                        // Code 0 means success: the server's record replaces bean outright and the
                        // screen is redrawn from it. Any other code shows the server's msg, or a
                        // generic error when msg is empty.
                        if (response.code == 0) {
                            bean = response.getInfo();
                            bindData();
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取送详情发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取送详情发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取送详情发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only stops the spinner and shows a timeout toast; bean and the
                // views stay as they were.
                mRefreshLayout.setRefreshing(false);
                showShortToast("获取送详情超时");
            }
        });
        api.getPaimaiDetail(bean.paimai_id);
    }

    /**
     * Sends the typed price as-is for the current item. An empty field stops at a toast and sends
     * no request.
     */
    public void addPrice() {
        String price = mPriceET.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showShortToast("请填写出价");
        } else {
            DonateApi api = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String ret = new String(responseBody, "UTF-8");
                        LogUtils.i("addPrice--->" + ret);
                        CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);
                        if (response != null) {
                            String msg = response.msg;
                            if (response.code == 0) {
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("出价成功");
                                } else {
                                    showShortToast("" + msg);
                                }
                                // After an accepted bid the detail reloads so the price and join
                                // list reflect it, the field is cleared and the keyboard closed. A
                                // rejected bid keeps the text so it can be edited.
                                getDetail();
                                mPriceET.setText("");
                                hideKeyboard();
                            } else {
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("出价失败");
                                } else {
                                    showShortToast("" + msg);
                                }
                            }
                        } else {
                            showShortToast("出价失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("出价失败");
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failed request is not retried, and the typed price stays in the field.
                    showShortToast("出价超时");
                }
            });

            api.paimai(price, bean.paimai_id);
        }
    }


}
