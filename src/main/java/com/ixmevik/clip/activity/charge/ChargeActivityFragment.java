/*
 * Shows the user's balance, coupon and voucher counts, frozen amount and repayment figures, and
 * routes taps to top-up, withdrawal, borrow and repay screens. Views are bound in onCreateView,
 * and getAbiInfo runs on every resume. When getAbiInfo succeeds, it fills the text views and
 * caches authorization, repayment and frozen-amount strings in fields. onClick checks those cached
 * strings before starting ChargeValueActivity, WithdrawMoneyActivity or FreezeChargeActivity. The
 * borrowAbi and repayAbi taps instead fetch fresh data and decide inside the response handler.
 */
package com.ixmevik.clip.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.AbiInfoResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalterix.log.utils.UtilsSharedPreferences;

import cz.msebera.android.httpclient.Header;

public class ChargeActivityFragment extends FragmentBase {

    @BindView(R.id.wechat_check)
    ImageView mWechatCheck;
    @BindView(R.id.alipay_check)
    ImageView mAlipayCheck;
    @BindView(R.id.myAbiCount)
    TextView mMyAbiCount;
    @BindView(R.id.leftDays)
    TextView mLeftDays;
    @BindView(R.id.needRepayAbiCount)
    TextView mNeedRepayAbiCount;
    /**
     * Holds the selected payment method: 1 means the Alipay row, 2 means the WeChat row. It starts
     * at 1, so chargeNow sends "alipay" if neither row was tapped.
     */
    int payType = 1;
    @BindView(R.id.chonzhi)
    RelativeLayout chongzhi;
    @BindView(R.id.tixian)
    RelativeLayout tixian;
    @BindView(R.id.jieabi)
    RelativeLayout jieabi;
    @BindView(R.id.huanabi)
    RelativeLayout huanabi;
    /**
     * These four values start as "0" and are replaced only by a successful getAbiInfo response.
     * Until then, the checks in onClick treat the user as unauthorized and as having no loan.
     */
    String isauth = "0";
    String isrepay = "0";
    String repayday = "0";
    String repaymoney = "0";

    public ChargeActivityFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.tvTicket1)
    TextView tvTicket1;
    @BindView(R.id.tvTicket2)
    TextView tvTicket2;
    @BindView(R.id.tvDjab)
    TextView tvDjab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge, container, false);
        // Fills the @BindView fields and attaches the @OnClick handler. Until this runs, those
        // fields are null.
        ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Stays null until the first successful response arrives, so a djab tap before then takes the
     * empty branch.
     */
    String clockaccount;

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume means the cached flags reflect any changes made in screens
        // launched from here, for example after returning from a repayment.
        getAbiInfo("normal");
    }

    @OnClick({R.id.actionbar_back, R.id.wechatRoot, R.id.alipayRoot, R.id.chargeNow, R.id.borrowAbi, R.id.repayAbi, R.id.chonzhi, R.id.tixian, R.id.jieabi, R.id.huanabi,R.id.djab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.djab:
                // Values that are null, blank or start with "0" count as nothing frozen, so "0"
                // and "0.00" show a toast while "12" opens FreezeChargeActivity with the amount
                // and the auth flag.
                if(TextUtils.isEmpty(clockaccount)||clockaccount.trim().startsWith("0")){
                    Toast.makeText(getActivity(),"暂无需要审核的阿币",Toast.LENGTH_SHORT).show();
                }else {
                    FreezeChargeActivity.launch(getActivity(),clockaccount,isauth);
                }
                break;
            case R.id.chonzhi:
                Intent mIntentnew = new Intent(getActivity(), ChargeValueActivity.class);
                mIntentnew.putExtra("type", "chongzhi");
                startActivity(mIntentnew);
                break;
            case R.id.tixian:
                // Only the exact string "1" allows withdrawal. Null, "0" or any other value shows
                // the authorization toast.
                if (!"1".equals(isauth)) {
                    showShortToast("您还没有认证，前往个人中心认证后再试");
                } else {
                    Intent mIntent11 = new Intent(getActivity(), WithdrawMoneyActivity.class);
                    startActivity(mIntent11);
                    break;
                }
                break;
            case R.id.jieabi:
                if (!"1".equals(isauth)) {
                    showShortToast("您还没有认证，前往个人中心认证后再试");
                } else {
                    Intent mIntent1 = new Intent(getActivity(), ChargeValueActivity.class);
                    mIntent1.putExtra("type", "borrow");
                    startActivity(mIntent1);
                    break;
                }
                break;
            case R.id.huanabi:
                // Unlike the auth checks, this one refuses only the exact string "0". Any other
                // value, including null, opens the repay screen with the cached day count and
                // amount.
                if ("0".equals(isrepay)) {
                    showShortToast("您没有借款记录,不需要还款");
                } else {
                    Intent mIntent2 = new Intent(getActivity(), ChargeValueActivity.class);
                    mIntent2.putExtra("type", "repay");
                    mIntent2.putExtra("repayday", repayday);
                    mIntent2.putExtra("repaymoney", repaymoney);
                    startActivity(mIntent2);
                }

                break;
            case R.id.wechatRoot:
                // Selecting a row swaps both check icons, so exactly one row appears selected. The
                // choice takes effect only when chargeNow is tapped.
                payType = 2;
                mWechatCheck.setImageResource(R.drawable.ic_select_checked);
                mAlipayCheck.setImageResource(R.drawable.ic_select_normal);
                break;
            case R.id.alipayRoot:
                payType = 1;
                mWechatCheck.setImageResource(R.drawable.ic_select_normal);
                mAlipayCheck.setImageResource(R.drawable.ic_select_checked);
                break;
            case R.id.chargeNow:
                Intent mIntent = new Intent(getActivity(), ChargeValueActivity.class);
                // payType is only ever set to 1 or 2, so exactly one of these extras is added.
                if (payType == 1)
                    mIntent.putExtra("type", "alipay");
                if (payType == 2)
                    mIntent.putExtra("type", "wechat");
                startActivity(mIntent);
                break;
            case R.id.borrowAbi:
                // Unlike jieabi and huanabi, these two buttons do not trust the cached flags. They
                // request fresh data, and the handler below decides using the response values.
                getAbiInfo("borrow");
                break;
            case R.id.repayAbi:
                getAbiInfo("repay");
                break;
        }
    }

    /**
     * type selects what happens after a successful load: "borrow" or "repay" may start the
     * matching screen, and any other value, such as "normal", only refreshes the views and cached
     * fields.
     */
    public void getAbiInfo(final String type) {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8 before Gson parses it into AbiInfoResponse. Any
                    // exception from decoding, parsing or updating the views is caught below and
                    // only printed.
                    String responseStr = new String(responseBody, "UTF-8");
                    LogUtils.i("getAbiInfo--->" + responseStr);
                    Gson gson = new Gson();
                    AbiInfoResponse response = gson.fromJson(responseStr, AbiInfoResponse.class);
                    // Only code 0 counts as success. A null parse result or any other code leaves
                    // the views and cached fields as they were.
                    if (response != null && response.code == 0) {
                        // Stores the balance in shared preferences under "yue" so that other parts
                        // of the app can read it without this fragment.
                        UtilsSharedPreferences.getInstance().putString("yue", response.account);
                        mMyAbiCount.setText("￥:"+response.account);
                        tvTicket1.setText(response.ticket+"张");
                        tvTicket2.setText(response.voucher+"阿币");
                        tvDjab.setText(response.clockaccount+"阿币");
                        // The cached fields are updated before the branch below, so later onClick
                        // checks see the same values this response used.
                        clockaccount=response.clockaccount;
                        mLeftDays.setText(response.repayday + "天");
                        mNeedRepayAbiCount.setText(response.repaymoney + "币");
                        repayday = response.repayday;
                        repaymoney = response.repaymoney;
                        isauth = response.isauth;
                        isrepay = response.isrepay;
                        if ("borrow".equals(type)) {
                            if (!"1".equals(response.isauth)) {
                                showShortToast("您还没有认证，前往个人中心认证后再试");
                            } else {
                                Intent mIntent1 = new Intent(getActivity(), ChargeValueActivity.class);
                                mIntent1.putExtra("type", "borrow");
                                startActivity(mIntent1);
                            }
                        }
                        if ("repay".equals(type)) {
                            if ("0".equals(response.isrepay)) {
                                showShortToast("您没有借款记录,不需要还款");
                            } else {
                                Intent mIntent2 = new Intent(getActivity(), ChargeValueActivity.class);
                                mIntent2.putExtra("type", "repay");
                                mIntent2.putExtra("repayday", response.repayday);
                                mIntent2.putExtra("repaymoney", response.repaymoney);
                                startActivity(mIntent2);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the screen keeps showing the previous values
            // and the cached flags keep their last state.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
        api.getAbiInfo();
    }

}
