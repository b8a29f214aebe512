/*
 * Borrows Abi: submit checks that the typed text is a positive whole number, sends it through
 * UserApi, and reads the server's CommonResponse, toasting its message and closing on code 0.
 * getLayoutId, getActionName and send are the hooks a subclass overrides to reuse the same screen,
 * checks and response handling for another Abi action. getActionName also words every toast.
 */
package com.ixmevik.clip.activity.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.utils.AMUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Borrow Abi: the user types a whole amount and sends it with /App/User/borrow_abi. The repay
 * screen reuses it with /App/User/repay_abi.
 */
public class ChargeValueBorrowActivityFragment extends FragmentBase {

    /**
     * Bound in onCreateView; submit and subclasses read it.
     */
    EditText mValueET;

    public static ChargeValueBorrowActivityFragment newInstance() {
        return new ChargeValueBorrowActivityFragment();
    }

    protected int getLayoutId() {
        return R.layout.fragment_charge_value_borrow;
    }

    /** The word for the action in the toasts. */
    protected String getActionName() {
        return "借款";
    }

    protected void send(UserApi api, String abi) {
        api.borrowAbi(abi);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mValueET = (EditText) view.findViewById(R.id.valueET);
        view.findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.chargeRightNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    /**
     * Checks run in order: empty text first, then not an integer or not above zero. For example,
     * "0" or "-5" get the second toast, while "20" is sent.
     */
    void submit() {
        String abi = mValueET.getText().toString().trim();
        if (TextUtils.isEmpty(abi)) {
            showShortToast("请填写" + getActionName() + "阿币");
        } else if (!AMUtils.isInteger(abi) || Integer.parseInt(abi) <= 0) {
            showShortToast("请输入正确的" + getActionName() + "阿币");
        } else {
            UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog opened here is closed in both onSuccess and onFailure, so every
                    // path ends with it gone.
                    initProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    initCloseProgressDialog();
                    try {
                        String ret = new String(responseBody, "UTF-8");
                        LogUtils.i(getActionName() + "--->" + ret);
                        CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);
                        // Code 0 is success: the toast shows the server's msg if any, else the
                        // action name plus 成功, and the screen closes. Other codes show msg or the
                        // generic failure text and keep the screen open for another try.
                        if (response != null && response.code == 0) {
                            showShortToast(TextUtils.isEmpty(response.msg) ? getActionName() + "成功" : response.msg);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
                            showShortToast(response.msg);
                        } else {
                            showShortToast(getActionName() + "失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast(getActionName() + "失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    initCloseProgressDialog();
                    // Any transport failure, whatever its status, is shown as a timeout.
                    showShortToast(getActionName() + "超时");
                }
            });
            // The request goes out only after the handler is attached, through the overridable
            // send.
            send(api, abi);
        }
    }
}
