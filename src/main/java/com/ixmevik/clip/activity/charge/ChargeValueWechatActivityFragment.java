/*
 * Lets the user enter a recharge amount and pay it through the IWXAPI payment SDK. onCreateView
 * binds the views, registers the configured app id with the SDK, filters the amount input and
 * registers a receiver for the pay-success broadcast. Tapping the charge view sends the amount to
 * PayApi. A reply with code 0 and pay_way "2" is turned into a PayReq by genPayReq and handed to
 * the SDK by sendPayReq. The fragment closes when the pay-success broadcast arrives, and onDestroy
 * unregisters the receiver.
 */
package com.ixmevik.clip.activity.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.PayApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CreatePayInfoResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WXConstant;
import com.ixmevik.clip.utils.EditInputFilter;
import com.ixmevik.clip.utils.MD5;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeValueWechatActivityFragment extends FragmentBase {

    @BindView(R.id.valueET)
    EditText mValueET;
    /**
     * msgApi is created in onCreateView and used by sendPayReq, so it is null until the view
     * exists; the receiver and filter fields are set by initBroadcastReceiver.
     */
    IWXAPI msgApi;
    BroadcastReceiver mReceiver;
    IntentFilter mFilter;

    public ChargeValueWechatActivityFragment() {
    }

    public static ChargeValueWechatActivityFragment newInstance() {
        ChargeValueWechatActivityFragment fragment = new ChargeValueWechatActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_value_wechat, container, false);
        ButterKnife.bind(this, view);
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        msgApi.registerApp(WXConstant.getAPPID(getActivity()));
        // setFilters replaces any filters from the layout, so EditInputFilter is the only one on
        // the amount field.
        InputFilter[] filters = {new EditInputFilter()};
        mValueET.setFilters(filters);
        // The receiver is registered on the host activity rather than the fragment, and it stays
        // registered until onDestroy removes it.
        initBroadcastReceiver();
        return view;
    }

    @OnClick({R.id.actionbar_back, R.id.chargeRightNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.chargeRightNow:
                // Only empty input is rejected here; any other text the input filter let through
                // is sent as typed.
                String payMoney = mValueET.getText().toString();
                if (TextUtils.isEmpty(payMoney)) {
                    showShortToast("请填写充值金额");
                    return;
                }
                getPayInfo(payMoney);
                break;
        }
    }

    /**
     * request create pay info
     *
     * @param payMoney pay amount
     */
    private void getPayInfo(String payMoney) {
        // The handler drives the progress dialog: onStart opens it, and both onSuccess and
        // onFailure close it.
        PayApi api = new PayApi(getActivity(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog("获取支付信息中~");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();
                    // The body is decoded as UTF-8 and mapped by Gson; any exception here or in
                    // genPayReq, such as a null info or wxpay path, falls to the catch and shows
                    // the generic failure toast.
                    String retJson = new String(responseBody, "UTF-8");
                    LogUtils.i("支付信息--->" + retJson);
                    CreatePayInfoResponse response = new Gson().fromJson(retJson, CreatePayInfoResponse.class);
                    if (response != null) {
                        // Code 0 means success; any other code shows the server's msg. Only
                        // pay_way "2" builds a payment request, and other values end after the
                        // success toast.
                        if (response.code == 0) {
                            showShortToast("获取支付信息成功");
                            if ("1".equals(response.pay_way)) {

                            } else if ("2".equals(response.pay_way)) {
                                genPayReq(response);
                            }
                        } else {
                            showShortToast(response.msg);
                        }
                    } else {
                        showShortToast("获取支付信息失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取支付信息失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                showShortToast("获取支付信息超时");
                initCloseProgressDialog();
            }
        });
        String uid = LocalPreferences.getUID();
        // The stored uid, the typed amount, two fixed string arguments and an empty last argument
        // are sent unchanged on every request.
        api.createPayInfo(uid, "1", "2", payMoney, "");
    }

    /**
     * send wechat pay request
     *
     * @param response CreatePayInfoResponse object
     */
    private void genPayReq(CreatePayInfoResponse response) {
        PayReq req = new PayReq();
        // The six prepay fields are copied from info.wxpay onto the request before signing and
        // sending.
        if (response.code == 0) {
            req.appId = response.info.wxpay.appid;
            req.partnerId = response.info.wxpay.partnerid;
            req.nonceStr = response.info.wxpay.noncestr;
            req.packageValue = response.info.wxpay.packageX;
            req.prepayId = response.info.wxpay.prepayid;
            req.timeStamp = response.info.wxpay.timestamp;
            // Keys are added in ascending order, and genAppSign joins entries in list order, so
            // this is also their order in the signed string.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.appId));
            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
            signParams.add(new BasicNameValuePair("package", req.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
            genAppSign(signParams);
            // The request carries the sign field from the server reply, not the value genAppSign
            // computes.
            req.sign = response.info.wxpay.sign;
            LogUtils.i("req.sign--->" + req.sign);
            sendPayReq(req);
        } else {
            showShortToast("生成支付订单失败");
        }
    }

    /**
     * send wechat pay request
     *
     * @param retJson json string
     */
    private void genPayReq(String retJson) {
        // Does the same mapping as the other overload but reads raw JSON with org.json, taking
        // packageValue from the "package" key. A missing key or wrong type raises JSONException
        // and shows the order-failure toast.
        PayReq req = new PayReq();
        try {
            JSONObject object = new JSONObject(retJson);
            int code = object.getInt("code");
            if (code == 0) {
                JSONObject data = object.getJSONObject("info").getJSONObject("wxpay");
                req.appId = data.getString("appid");
                req.partnerId = data.getString("partnerid");
                req.nonceStr = data.getString("noncestr");
                req.packageValue = data.getString("package");
                req.prepayId = data.getString("prepayid");
                LogUtils.i("req.prepayId--->" + req.prepayId);
                req.timeStamp = data.getString("timestamp");
                List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                signParams.add(new BasicNameValuePair("appid", req.appId));
                signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                signParams.add(new BasicNameValuePair("package", req.packageValue));
                signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                genAppSign(signParams);
                req.sign = data.getString("sign");
                LogUtils.i("req.sign--->" + req.sign);
                sendPayReq(req);
            } else {
                showShortToast("生成支付订单失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showShortToast("生成支付订单失败");
        }
    }


    /**
     * get sign
     *
     * @param params params
     * @return sign String
     */
    private String genAppSign(List<NameValuePair> params) {

        // For the six pairs above, the string is
        // appid=A&noncestr=N&package=P&partnerid=Q&prepayid=R&timestamp=T&key= followed by the app
        // secret, and its MD5 digest is returned upper-cased. An empty list gives just key= plus
        // the secret. getBytes uses the platform default charset.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WXConstant.getAPPSecret(getActivity()));

        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogUtils.i(appSign);
        return appSign;
    }

    /**
     * start the pay request
     *
     * @param req PayReq object
     */
    private void sendPayReq(PayReq req) {
        // Registration is repeated just before sendReq, so each request is sent after the
        // configured app id has been registered on this handle.
        msgApi.registerApp(WXConstant.getAPPID(getActivity()));
        msgApi.sendReq(req);
    }

    private void initBroadcastReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter already limits delivery to the pay-success action, so this check is a
                // second guard before closing.
                String action = intent.getAction();
                if ("com.ixmevik.clip.PAY_SUCCESSFUL".equals(action)) {
                    finish();
                }
            }
        };
        mFilter = new IntentFilter("com.ixmevik.clip.PAY_SUCCESSFUL");
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both guards let onDestroy run without error when the fragment is detached or no receiver
        // exists, and nulling mReceiver prevents a later call from unregistering it twice.
        if (getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
