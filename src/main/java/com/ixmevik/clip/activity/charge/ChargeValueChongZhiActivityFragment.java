/*
 * Tops up the account: onClick keeps payWay in step with the two check marks, validates the typed
 * amount, and getPayInfo asks PayApi for a pay order. The reply's pay_way, not the local choice,
 * picks the branch. For Alipay, an order string is built and signed, and PayTask runs on a worker
 * thread whose answer returns through mPayHandler. For WeChat, a PayReq is built from the server's
 * prepay fields. Subclasses change only the layout, through getLayoutId.
 */
package com.ixmevik.clip.activity.charge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixmevik.clip.R;
import com.ixmevik.clip.alipay.AlipayKey;
import com.ixmevik.clip.alipay.PayResult;
import com.ixmevik.clip.alipay.SignUtils;
import com.ixmevik.clip.api.PayApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CreatePayInfoResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WXConstant;
import com.ixmevik.clip.utils.EditInputFilter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cz.msebera.android.httpclient.Header;

/**
 * Top-up: the user types an amount, picks Alipay or WeChat, and the server's pay info is handed
 * to that payment app. The screen tells the answer (paid, being confirmed, or not paid).
 */
public class ChargeValueChongZhiActivityFragment extends FragmentBase {

    /**
     * The message code that ties Alipay results to mPayHandler; messages with any other code are
     * ignored there.
     */
    private static final int SDK_PAY_FLAG = 1;

    EditText mValueET;
    ImageView mWechatCheck;
    ImageView mAlipayCheck;
    /** 1 Alipay, 2 WeChat, as PayApi.createPayInfo takes it. */
    int payWay = 1;

    @SuppressLint("HandlerLeak")
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) return;
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Status "9000" is taken as paid and closes the screen; "8000" means the payment is
            // still being confirmed and keeps the screen open; any other status counts as failed.
            if (TextUtils.equals(resultStatus, "9000")) {
                showLongToast("支付成功");
                finish();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                showShortToast("支付结果确认中");
            } else {
                showLongToast("支付失败");
            }
        }
    };

    public static ChargeValueChongZhiActivityFragment newInstance() {
        return new ChargeValueChongZhiActivityFragment();
    }

    protected int getLayoutId() {
        return R.layout.fragment_charge_value_chongzhi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mValueET = (EditText) view.findViewById(R.id.valueET);
        mValueET.setFilters(new InputFilter[]{new EditInputFilter()});
        mWechatCheck = (ImageView) view.findViewById(R.id.wechat_check);
        mAlipayCheck = (ImageView) view.findViewById(R.id.alipay_check);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeValueChongZhiActivityFragment.this.onClick(v);
            }
        };
        // Ids missing from the inflated layout are skipped, so a layout may leave out any of these
        // rows.
        for (int id : new int[]{R.id.actionbar_back, R.id.chargeRightNow, R.id.wechatRoot, R.id.alipayRoot}) {
            View v = view.findViewById(id);
            if (v != null) v.setOnClickListener(listener);
        }
        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.wechatRoot:
                // Each choice sets payWay and flips both marks, so exactly one shows as checked.
                payWay = 2;
                mWechatCheck.setImageResource(R.drawable.ic_select_checked);
                mAlipayCheck.setImageResource(R.drawable.ic_select_normal);
                break;
            case R.id.alipayRoot:
                payWay = 1;
                mWechatCheck.setImageResource(R.drawable.ic_select_normal);
                mAlipayCheck.setImageResource(R.drawable.ic_select_checked);
                break;
            case R.id.chargeRightNow:
                String payMoney = mValueET.getText().toString().trim();
                if (TextUtils.isEmpty(payMoney)) {
                    showShortToast("请填写充值金额");
                    return;
                }
                if (!isAmount(payMoney)) {
                    showShortToast("请输入正确的充值金额");
                    return;
                }
                // Only an amount that passes both checks reaches the server.
                getPayInfo(payMoney);
                break;
        }
    }

    /** A positive amount in digits with at most two decimals, e.g. "50" or "9.90". */
    static boolean isAmount(String text) {
        // Allows up to nine whole digits and one or two decimals, and the value must be above
        // zero. "0.00" and "12.345" fail, as do ".5" and "5.", since both parts need digits.
        return text.matches("\\d{1,9}(\\.\\d{1,2})?") && Double.parseDouble(text) > 0;
    }

    private void getPayInfo(String payMoney) {
        PayApi api = new PayApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog("获取支付信息中~");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                initCloseProgressDialog();
                try {
                    String retJson = new String(responseBody, "UTF-8");
                    LogUtils.i("支付信息--->" + retJson);
                    CreatePayInfoResponse response = new Gson().fromJson(retJson, CreatePayInfoResponse.class);
                    // An empty body parses to null and is reported. A code-0 reply whose pay_way
                    // is neither "1" nor "2" falls through every branch with no toast.
                    if (response == null) {
                        showShortToast("获取支付信息失败");
                    } else if (response.code != 0) {
                        showShortToast(TextUtils.isEmpty(response.msg) ? "获取支付信息失败" : response.msg);
                    } else if ("1".equals(response.pay_way)) {
                        alipay(response);
                    } else if ("2".equals(response.pay_way)) {
                        wechatPay(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取支付信息失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                initCloseProgressDialog();
                showShortToast("获取支付信息超时");
            }
        });
        // payWay goes as text, so 2 becomes "2"; the amount goes as typed.
        api.createPayInfo(LocalPreferences.getUID(), "1", payWay + "", payMoney, "");
    }

    /** Hands the signed order to Alipay off the main thread; the answer comes back to mPayHandler. */
    private void alipay(CreatePayInfoResponse response) throws UnsupportedEncodingException {
        // Each field is key="value", joined by &. The string is signed exactly as built, so
        // nothing may change after signing except the appended sign fields.
        String orderInfo = "partner=\"" + AlipayKey.PARTNER + "\""
                + "&seller_id=\"" + AlipayKey.SELLER + "\""
                + "&out_trade_no=\"" + response.pay_id + "\""
                + "&subject=\"" + response.title + "\""
                + "&body=\"" + response.descrption + "\""
                + "&total_fee=\"" + response.pay_money + "\""
                + "&notify_url=\"" + response.info.alipay.notify_url + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"&return_url=\"m.alipay.com\"";
        // The signature is URL-encoded before it is quoted into the string.
        String sign = URLEncoder.encode(SignUtils.sign(orderInfo, AlipayKey.RSA_PRIVATE), "UTF-8");
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // PayTask.pay waits for the user to finish in Alipay, so it runs off the main thread; its
        // result string is posted to mPayHandler under SDK_PAY_FLAG.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(getActivity()).pay(payInfo, true);
                mPayHandler.sendMessage(mPayHandler.obtainMessage(SDK_PAY_FLAG, result));
            }
        }).start();
    }

    /** Hands the server's prepay order to WeChat; without WeChat nothing is paid. */
    private void wechatPay(CreatePayInfoResponse response) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        // The app id is registered before the install check and the request, since sendReq works
        // through the registered app.
        msgApi.registerApp(WXConstant.getAPPID(getActivity()));
        if (!msgApi.isWXAppInstalled()) {
            showLongToast("未安装微信，支付失败");
            return;
        }
        CreatePayInfoResponse.InfoBean.WeixinBean wx = response.info.wxpay;
        PayReq req = new PayReq();
        req.appId = wx.appid;
        req.partnerId = wx.partnerid;
        req.prepayId = wx.prepayid;
        req.nonceStr = wx.noncestr;
        req.timeStamp = wx.timestamp;
        req.packageValue = wx.packageX;
        req.sign = wx.sign;
        // sendReq reports only whether the request was handed to WeChat; the payment's outcome
        // does not come back to this fragment.
        if (!msgApi.sendReq(req)) {
            showLongToast("支付失败");
        }
    }
}
