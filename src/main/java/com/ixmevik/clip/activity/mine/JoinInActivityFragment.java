/*
 * Shows up to three purchasable packages and pays for the checked one by Alipay or WeChat Pay.
 * onResume fetches the package list with UserApi; its callback stores the list in info, and
 * ensureUserPackageStatus labels, enables and checks the three radio buttons, matched to info by
 * index. Tapping a payment row sets payWay, and tapping the join button passes the checked package
 * to getPayInfo, which requests an order from PayApi and branches on the returned pay_way. The
 * Alipay path signs an order string and runs PayTask on a worker thread, which posts the result
 * back through mHandler; the WeChat path builds a PayReq from the response JSON and sends it
 * through msgApi, which onCreateView creates.
 */
package com.ixmevik.clip.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixmevik.clip.R;
import com.ixmevik.clip.alipay.PayResult;
import com.ixmevik.clip.alipay.SignUtils;
import com.ixmevik.clip.api.PayApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CreatePayInfoResponse;
import com.ixmevik.clip.bean.UserPackageResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WXConstant;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加盟页面
 */
public class JoinInActivityFragment extends FragmentBase {
    @BindView(R.id.priceOneYearTip)
    TextView mPriceOneYearTip;
    @BindView(R.id.priceOneYearTipRoot)
    LinearLayout mPriceOneYearTipRoot;
    @BindView(R.id.package_1)
    RadioButton mPackage1;
    @BindView(R.id.package_2)
    RadioButton mPackage2;
    @BindView(R.id.package_3)
    RadioButton mPackage3;
    @BindView(R.id.packageGroup)
    RadioGroup mPackageGroup;
    @BindView(R.id.wechat_check)
    ImageView mWechatCheck;
    @BindView(R.id.alipay_check)
    ImageView mAlipayCheck;
    /**
     * Holds the three buttons in on-screen order; index i here matches index i of info, and
     * getCheckedPackage relies on that.
     */
    ArrayList<RadioButton> packageList = new ArrayList<>();
    /**
     * Starts empty and is replaced as a whole by each successful fetch; it may hold more than
     * three entries, and only the first three are shown.
     */
    List<UserPackageResponse.PackageBean> info = new ArrayList<>();
    /**
     * Created and registered in onCreateView; sendPayReq dereferences it, so it must be set before
     * any WeChat payment.
     */
    IWXAPI msgApi;
    /**
     * Sent to the server as text by getPayInfo; it stays 1 until a payment row is tapped.
     */
    int payWay = 1; //支付方式，1支付宝 2微信
    /**
     * Tags the Alipay result message sent from the worker thread; handleMessage ignores any other
     * what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    try {
                        LogUtils.i("返回结果--->" + msg.obj);
                        // msg.obj is the raw string returned by PayTask.pay; if parsing it throws,
                        // the catch below only logs, and no toast is shown.
                        PayResult payResult = new PayResult((String) msg.obj);
                        payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            showLongToast("支付成功");
                        } else {
                            // "8000"代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                showShortToast("支付结果确认中");
                            } else {
                                // 其他值就可以判断为支付失败
                                showLongToast("支付失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery attaches the returned view to container
        // later.
        View view = inflater.inflate(R.layout.fragment_join_in, container, false);
        // Binding must come before the lines below, because the bound fields are null until then.
        ButterKnife.bind(this, view);
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        msgApi.registerApp(WXConstant.getAPPID(getActivity()));       //设置微信支付id
        // The package group and the price tip stay hidden until a fetch succeeds, so unlabelled
        // buttons are never shown.
        mPackageGroup.setVisibility(View.GONE);
        packageList.add(mPackage1);
        packageList.add(mPackage2);
        packageList.add(mPackage3);
        mPriceOneYearTipRoot.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so coming back to this screen re-reads which packages
        // are already ordered.
        getUserPackage();
    }

    @OnClick({R.id.actionbar_back, R.id.wechatRoot, R.id.alipayRoot, R.id.joininNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.wechatRoot:
                // The two check icons are always set as a pair, so exactly one payment row looks
                // selected and it matches payWay.
                payWay = 2;
                mWechatCheck.setImageResource(R.drawable.ic_select_checked);
                mAlipayCheck.setImageResource(R.drawable.ic_select_normal);
                break;
            case R.id.alipayRoot:
                payWay = 1;
                mWechatCheck.setImageResource(R.drawable.ic_select_normal);
                mAlipayCheck.setImageResource(R.drawable.ic_select_checked);
                break;
            case R.id.joininNow:
                //支付
                UserPackageResponse.PackageBean objInfo = getCheckedPackage();
                if (objInfo == null) {
                    showShortToast("暂无需要订购的套餐");
                } else {
                    // The package fee is sent as the amount, and packageX is sent as the object
                    // id.
                    getPayInfo(objInfo.fee, objInfo.packageX);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取选中的项
     *
     * @return
     */
    public UserPackageResponse.PackageBean getCheckedPackage() {
        // Returns the info entry whose index matches the first checked button. For example, if
        // button 2 is checked, it returns info.get(1).
        UserPackageResponse.PackageBean obj = null;
        for (int i = 0; i < packageList.size(); i++) {
            if (packageList.get(i).isChecked()) {
                obj = info.get(i);
                break;
            }
        }
        return obj;
    }

    public void ensureUserPackageStatus() {
        //最多3个，设置文本描述，设置是否选中，默认选中第一项
        int max = info.size() >= 3 ? 3 : info.size();
        for (int i = 0; i < max; i++) {
            UserPackageResponse.PackageBean cur = info.get(i);
            if (i == 0) {
                // The tip is shown and filled only from the first package's fee.
                mPriceOneYearTipRoot.setVisibility(View.VISIBLE);
                mPriceOneYearTip.setText(cur.fee + "元为阿换一年代理费");
            }
            //isorder是否订购（1是，0否）
            if ("1".equals(cur.isorder)) {
                packageList.get(i).setEnabled(false);
                packageList.get(i).setText(cur.packageX + "\n已购买");
            } else {
                packageList.get(i).setText(cur.packageX);
                packageList.get(i).setEnabled(true);
            }
        }
        //把后面的全部禁用
        if (max == 2) {
            packageList.get(2).setEnabled(false);
            packageList.get(2).setVisibility(View.INVISIBLE);
        }
        if (max == 1) {
            packageList.get(1).setEnabled(false);
            packageList.get(1).setVisibility(View.INVISIBLE);
            packageList.get(2).setEnabled(false);
            packageList.get(2).setVisibility(View.INVISIBLE);
        }
        if (max == 0) {
            packageList.get(0).setEnabled(false);
            packageList.get(0).setVisibility(View.INVISIBLE);
            packageList.get(1).setEnabled(false);
            packageList.get(1).setVisibility(View.INVISIBLE);
            packageList.get(2).setEnabled(false);
            packageList.get(2).setVisibility(View.INVISIBLE);
        }
        //确保项是选中的
        for (int i = 0; i < packageList.size(); i++) {
            if (packageList.get(i).isEnabled()) {
                packageList.get(i).setChecked(true);
                break;
            }
        }
    }

    public void getUserPackage() {
        // The request is asynchronous; the handler runs after onResume has returned and updates
        // the views from the response.
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8 before Gson parses it; any exception during
                    // parsing or the view updates is caught and only logged.
                    String ret = new String(responseBody, "UTF-8");
                    UserPackageResponse response = new Gson().fromJson(ret, UserPackageResponse.class);
                    if (response != null) {
                        // Replaces the list that getCheckedPackage indexes into, before the
                        // buttons are relabelled to match it.
                        info = response.getInfo();
                        mPackageGroup.setVisibility(View.VISIBLE);
                        ensureUserPackageStatus();
                    } else {
                        mPackageGroup.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the group keeps whatever visibility it had before.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
        api.getUserPackage();
    }

    /**
     * 获取支付操作信息
     *
     * @param payMoney
     * @param objId
     */
    private void getPayInfo(String payMoney, String objId) {
        // onStart opens a progress dialog, and both onSuccess and onFailure close it.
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
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("支付信息--->" + ret);
                    CreatePayInfoResponse response = new Gson().fromJson(ret, CreatePayInfoResponse.class);
                    if (response != null) {
                        // A code of 0 is treated as success; for any other code the server's msg
                        // is shown instead.
                        if (response.code == 0) {
                            showShortToast("获取支付信息成功");
                            // The branch follows the server's pay_way, not the local payWay; any
                            // value other than "1" or "2" starts no payment.
                            if ("1".equals(response.pay_way)) {
                                //支付宝
                                pay(response);
                            } else if ("2".equals(response.pay_way)) {
                                //微信 pay_way代表支付方式 1支付宝，2微信
                                genPayReq(ret);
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("获取支付信息超时");
                initCloseProgressDialog();
            }
        });
        // The request sends the uid from preferences, a fixed "2", payWay as text, the fee, and
        // the package id.
        String uid = LocalPreferences.getUID();
        api.createPayInfo(uid, "2", payWay + "", payMoney, objId);
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void pay(CreatePayInfoResponse response) {
        // pay appends the signature of exactly this string, so orderInfo must not change after it
        // is signed.
        String orderInfo = getOrderInfo(response);
        String sign = sign(orderInfo);
        // Only the signature is URL-encoded; if UTF-8 were unsupported, the unencoded signature
        // would be appended.
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        LogUtils.i(payInfo);
        // PayTask.pay blocks until the payment flow finishes, so it runs on a new thread, and its
        // result returns to the fragment's thread through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                // what routes the message to the SDK_PAY_FLAG case, and obj carries the raw result
                // string for PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(CreatePayInfoResponse response) {
        // 合作者身份ID
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        // 卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + response.pay_id + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + response.title + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + response.descrption + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + response.pay_money + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + response.info.alipay.notify_url + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";
        // The result is a list of key="value" pairs joined by '&' in the order written above, with
        // server values inserted as received. A response whose info or alipay is null throws here,
        // and the catch in getPayInfo's onSuccess shows the failure toast.
        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    private String sign(String content) {
        // Signs with SignUtils; the algorithm it uses must match the RSA sign_type that
        // getSignType appends.
        return SignUtils.sign(content, "YOUR_RSA_PRIVATE_KEY");
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Appended after the signature as the last pair of payInfo.
        return "sign_type=\"RSA\"";
    }

    /**
     * 微信支付处理
     */
    private void genPayReq(final CreatePayInfoResponse response) {

        //支付
        PayReq req = new PayReq();
        // Copies the WeChat fields from the Gson-mapped response; a null info or wxpay throws a
        // NullPointerException, which this method does not catch.
        if (response.code == 0) {
            req.appId = response.info.wxpay.appid;
            req.partnerId = response.info.wxpay.partnerid;
            req.nonceStr = response.info.wxpay.noncestr;
            req.packageValue = response.info.wxpay.packageX;
            req.prepayId = response.info.wxpay.prepayid;
            req.timeStamp = response.info.wxpay.timestamp;
            List<NameValuePair> signParams = new LinkedList<>();
            signParams.add(new BasicNameValuePair("appid", req.appId));
            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
            signParams.add(new BasicNameValuePair("package", req.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
            genAppSign(signParams);
            // The signature placed on the request is the one the server supplied.
            req.sign = response.info.wxpay.sign;
            LogUtils.i("req.sign--->" + req.sign);
            sendPayReq(req);
        } else {
            showShortToast("生成支付订单失败");
        }

    }

    /**
     * 微信支付处理
     */
    private void genPayReq(String retJson) {
        // Parses the raw response with org.json; getInt, getJSONObject and getString throw
        // JSONException for any missing key, which is caught below and shown as a failure toast.
        PayReq req = new PayReq();
        try {
            JSONObject object = new JSONObject(retJson);
            int code = object.getInt("code");
            if (code == 0) {
                // Every payment field is read from the nested info.wxpay object.
                JSONObject data = object.getJSONObject("info").getJSONObject("wxpay");
                String appid = data.getString("appid"); //appid
                req.appId = appid;
                req.partnerId = data.getString("partnerid");
                req.nonceStr = data.getString("noncestr");
                req.packageValue = data.getString("package");
                String prepay_id = data.getString("prepayid");
                req.prepayId = prepay_id;
                LogUtils.i("req.prepayId--->" + req.prepayId);
                req.timeStamp = data.getString("timestamp");
                // The parameters are added in alphabetical key order, and genAppSign concatenates
                // them in list order.
                List<NameValuePair> signParams = new LinkedList<>();
                signParams.add(new BasicNameValuePair("appid", req.appId));
                signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                signParams.add(new BasicNameValuePair("package", req.packageValue));
                signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                genAppSign(signParams);
                // As in the other overload, the request carries the server's signature.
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
     * Builds name=value& for each pair in list order, then appends key= and the app secret, takes
     * the MD5 digest and uppercases it; for example, appid=A&noncestr=N&...&timestamp=T&key=S.
     * getBytes uses the platform default charset.
     */
    private String genAppSign(List<NameValuePair> params) {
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

    private void sendPayReq(PayReq req) {
        // Registers the app id again before each send; sendReq hands the request to WeChat, and no
        // result of the payment is handled in this class.
        msgApi.registerApp(WXConstant.getAPPID(getActivity()));       //设置微信支付id
        msgApi.sendReq(req);
    }
}
