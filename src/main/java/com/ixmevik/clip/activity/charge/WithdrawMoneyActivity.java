/*
 * Screen for requesting a withdrawal of a whole-number amount, checked against the balance cached
 * in shared preferences under "yue". When it opens, a stored request id under "txid" triggers a
 * status query, whose answer may relabel or disable the submit button. Pressing submit validates
 * the typed amount and, if the cached balance covers it, sends the request through UserApi. A
 * success response stores the returned id under "txid", so later visits query that request's
 * status. Both network callbacks parse the JSON body into TiXianRes and report results with
 * toasts.
 */
package com.ixmevik.clip.activity.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.TiXianRes;
import com.ixmevik.clip.utils.AMUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalterix.log.utils.UtilsSharedPreferences;

import cz.msebera.android.httpclient.Header;

public class WithdrawMoneyActivity extends SwipeBackActivityBase {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.actionbar_back)
    ImageView actionbarBack;
    @BindView(R.id.valueET)
    EditText valueET;
    @BindView(R.id.chargeRightNow)
    Button chargeRightNow;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout and a missing one makes bind throw.
        ButterKnife.bind(this);
        actionbarTitle.setText("提现");
        // The empty-string default means no request has been stored yet, and then no status query
        // is made.
        if (!UtilsSharedPreferences.getInstance().getString("txid", "").isEmpty()) {
            tixianStatus();
        }
    }

    @OnClick({R.id.actionbar_back, R.id.chargeRightNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.chargeRightNow:
                String money = valueET.getText().toString().trim();

                // Only text that AMUtils.isInteger accepts reaches parseInt, and any other text
                // gets the invalid-amount toast.
                if (AMUtils.isInteger(money)) {
                    int tixian = Integer.parseInt(money);
                    // The balance is kept as a string, and with no stored value the "0.00" default
                    // parses to 0, so every amount is refused. Example: with a balance of "50.5",
                    // input "50" passes 50 > 0 and 50.5 >= 50 and is sent, while "51" or "0" gets
                    // the insufficient-balance toast.
                    double have = Double.parseDouble(UtilsSharedPreferences.getInstance().getString("yue", "0.00"));
                    if (tixian > 0 && have >= tixian) {
                        tixian(tixian);
                    } else {
                        showShortToast("余额不足");
                    }
                } else {
                    showShortToast("请输入正确的提现金额");
                }
                break;
        }
    }

    /**
     * The amount is sent to the server as its decimal string, so 50 becomes "50".
     */
    private void tixian(final int money) {
        UserApi api = new UserApi(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String res = new String(responseBody, "UTF-8");
                    LogUtils.i("setUserInitDataAction--->" + res);
                    Gson gson = new Gson();
                    TiXianRes response = gson.fromJson(res, TiXianRes.class);
                    if (response != null) {
                        // Code "0" marks success. A null code throws here and lands in the catch
                        // below, which shows the submit-failure toast.
                        if (response.getCode().equals("0")) {
                            String msg = response.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showShortToast(msg);
                            } else {
                                showShortToast("提现申请提交成功,请等待审核!");
                            }
                            // The button is disabled so the pending request cannot be submitted
                            // twice.
                            chargeRightNow.setText("审核中");
                            chargeRightNow.setEnabled(false);
                            // The stored id is what makes the next onCreate call tixianStatus.
                            UtilsSharedPreferences.getInstance().putString("txid", response.getTixianId());
                        } else {
                            String msg = response.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("提现申请提交失败");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("提现申请提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("提现申请提交失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failure, whatever its status code, shows the same timeout toast.
                showShortToast("提现申请提交超时");
            }
        });

        // With no stored user id, an empty string is sent.
        api.tixian(UtilsSharedPreferences.getInstance().getString("userid", ""), money + "");
    }


    private void tixianStatus() {
        UserApi api = new UserApi(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String res = new String(responseBody, "UTF-8");
                    LogUtils.i("setUserInitDataAction--->" + res);
                    Gson gson = new Gson();
                    TiXianRes response = gson.fromJson(res, TiXianRes.class);
                    if (response != null) {
                        if (response.getCode().equals("0")) {
                            // Status 0 (pending) relabels and disables the button. Status 2 only
                            // changes the label and leaves the button enabled, and any other
                            // status leaves it as it was.
                            if (response.getStatus() == 0) {
                                chargeRightNow.setText("审核中");
                                chargeRightNow.setEnabled(false);
                            } else if (response.getStatus() == 2) {
                                chargeRightNow.setText("审核拒绝");
                            }
                        } else {
                            String msg = response.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("查询申请提交失败");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("查询申请提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("查询申请提交失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("查询申请提交超时");
            }
        });

        // The query is keyed by both the user id and the stored request id.
        api.tixianStatus(UtilsSharedPreferences.getInstance().getString("userid", ""),
                UtilsSharedPreferences.getInstance().getString("txid", ""));
    }
}
