/*
 * Collects the user's profile details and submits them in one request: name, sex, area, ID number,
 * and a payout account that is either a bank card or Alipay. Name, sex and area are picked in
 * other activities, and their results come back through onActivityResult. Click handlers and those
 * results fill sexType, payType and the three area beans. completeAction then reads that state,
 * checks each item in a fixed order and calls UserApi. When the server returns code 0 it opens
 * MainActivity and closes; skip opens MainActivity without saving anything.
 */
package com.ixmevik.clip.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.AreaChooseActivity;
import com.ixmevik.clip.activity.common.ModifyInfoActivity;
import com.ixmevik.clip.activity.common.ModifySexActivity;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.ixmevik.clip.constant.Constant;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class CompleteProfileActivityFragment extends FragmentBase {


    /**
     * These fields are null until onCreateView binds them, so no handler may run before the view
     * exists.
     */
    @BindView(R.id.nameTV)
    TextView mNameTV;
    @BindView(R.id.sexTV)
    TextView mSexTV;
    @BindView(R.id.areaTV)
    TextView mAreaTV;
    @BindView(R.id.idcard)
    EditText mIdcard;
    @BindView(R.id.bankcard_check)
    ImageView mBankcardCheck;
    @BindView(R.id.alipay_check)
    ImageView mAlipayCheck;
    @BindView(R.id.bankno_alipay_account)
    EditText mBanknoAlipayAccount;
    @BindView(R.id.completeBtn)
    Button mCompleteBtn;
    @BindView(R.id.skip)
    TextView mSkip;


    /**
     * 0 means no sex has been chosen yet, and completeAction refuses to submit in that case; only
     * the sex result changes it.
     */
    int sexType = 0;

    /**
     * These three beans hold the levels returned by AreaChooseActivity. All three must be non-null
     * to submit, but only areaBean's city_id is sent; the other two are used for the label.
     */
    AreaResponse.AreaBean provinceBean;
    AreaResponse.AreaBean cityBean;
    AreaResponse.AreaBean areaBean;
    /**
     * Decides whether the shared account field is sent as bankNo or alipayNo. Only the two check
     * images change it.
     */
    int payType = 2;//1银行卡，2支付宝

    public CompleteProfileActivityFragment() {
    }

    public static CompleteProfileActivityFragment newInstance() {
        CompleteProfileActivityFragment fragment = new CompleteProfileActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_profile, container, false);
        // Wires the fields and all eight click handlers to the view that was just inflated, before
        // it goes back to the framework.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves all eight ids and branches on getId; any other view that reaches it does
     * nothing.
     */
    @OnClick({R.id.actionbar_back, R.id.alipay_check, R.id.nameRoot, R.id.sexRoot, R.id.areaRoot, R.id.bankcard_check, R.id.completeBtn, R.id.skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.nameRoot:
                gotoChooseName();
                break;
            case R.id.sexRoot:
                gotoChooseSex();
                break;
            case R.id.areaRoot:
                chooseAreaAction();
                break;
            // Switching the type only swaps the check icons and the hint. Text already typed stays
            // in the field, so it will be sent under the newly chosen type.
            case R.id.bankcard_check:
                payType = 1;
                mBankcardCheck.setImageResource(R.drawable.ic_select_checked);
                mAlipayCheck.setImageResource(R.drawable.ic_select_normal);
                mBanknoAlipayAccount.setHint("请输入银行卡账号");
                break;
            case R.id.alipay_check:
                payType = 2;
                mBankcardCheck.setImageResource(R.drawable.ic_select_normal);
                mAlipayCheck.setImageResource(R.drawable.ic_select_checked);
                mBanknoAlipayAccount.setHint("请输入支付宝账号");
                break;
            case R.id.completeBtn:
                completeAction();
                break;
            // Leaves for the main screen without checking or sending any field.
            case R.id.skip:
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }

    public void gotoChooseName() {
        // The request code is what lets onActivityResult tell this text result apart; the editor
        // opens with an empty initial value.
        ModifyInfoActivity.startModifyInfoActivityForResult(getActivity(), Constant.REQUEST_CODE.REQUEST_GET_NAME, "填写姓名", "请填写姓名", "");
    }

    public void gotoChooseSex() {
        ModifySexActivity.startModifySexActivityForResult(getActivity(), Constant.REQUEST_CODE.REQUEST_GET_SEX);
    }

    public void chooseAreaAction() {
        Intent mIntent = new Intent(getActivity(), AreaChooseActivity.class);
        // Started from the fragment rather than the activity, so the framework sends the result
        // back to this fragment's onActivityResult.
        startActivityForResult(mIntent, Constant.REQUEST_CODE.REQUEST_CHOOSE_AREA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which leaves earlier choices in place; on RESULT_OK, data
        // is used without a null check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE.REQUEST_GET_NAME:
                    String retText = data.getStringExtra("key.result");
                    mNameTV.setText(retText);
                    break;
                case Constant.REQUEST_CODE.REQUEST_CHOOSE_AREA:
                    // All three levels are assigned even when some are missing. For example, if a
                    // province comes back without a city, the label keeps its old text, but
                    // completeAction now rejects the area.
                    provinceBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL1");
                    cityBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL2");
                    areaBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL3");

                    if (provinceBean != null && cityBean != null && areaBean != null) {
                        mAreaTV.setText(provinceBean.city_name + cityBean.city_name + areaBean.city_name);
                    }

                    break;
                case Constant.REQUEST_CODE.REQUEST_GET_SEX:
                    // A missing extra defaults to 1 and shows 男 (male). Any other value, 2
                    // included, shows 女 (female), and sexType keeps the raw number.
                    int type = data.getIntExtra("key.result", 1);
                    sexType = type;
                    if (type == 1) {
                        mSexTV.setText("男");
                    } else {
                        mSexTV.setText("女");
                    }
                    break;
            }
        }
    }

    /**
     * The checks run in this order: name, sex, ID number, account and area. The first one that
     * fails shows a toast and returns, so no request is sent.
     */
    public void completeAction() {
        String truname = mNameTV.getText().toString();
        if (TextUtils.isEmpty(truname)) {
            showShortToast("请先填写姓名");
            return;
        }
        if (sexType == 0) {
            showShortToast("请先选择性别");
            return;
        }
        // The chosen number goes out as text; for example, sexType 1 is sent as "1".
        String sex = "" + sexType;
        String idno = mIdcard.getText().toString();
        if (TextUtils.isEmpty(idno)) {
            showShortToast("请先填写身份证号码");
            return;
        }
        String account = mBanknoAlipayAccount.getText().toString();
        // Exactly one of these takes the typed account, chosen by payType; the other is sent as an
        // empty string.
        String bankNo = "", alipayNo = "";
        if (payType == 1) {
            bankNo = account;
            if (TextUtils.isEmpty(bankNo)) {
                showShortToast("请先填写银行账号");
                return;
            }
        } else {
            alipayNo = account;
            if (TextUtils.isEmpty(alipayNo)) {
                showShortToast("请先填写支付宝账号");
                return;
            }
        }

        // The empty branch lets the check fall through; the else rejects the request if any one of
        // the three levels is missing.
        if (provinceBean != null && cityBean != null && areaBean != null) {
        } else {
            showShortToast("请先选择所在地区");
            return;
        }

        // The handler is built before the request is sent. Both callbacks close the progress
        // dialog before showing a toast.
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();
                    // The body is decoded as UTF-8 JSON. An empty body makes Gson return null,
                    // which the next check reports as an error.
                    CommonResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), CommonResponse.class);
                    if (response == null) {
                        showShortToast("完善资料错误");
                    } else {
                        // Code 0 means success: the server's message is shown if it has one,
                        // otherwise a default success text, and then the screen moves to
                        // MainActivity.
                        if (response.code == 0) {
                            String msg = response.msg;
                            if (!TextUtils.isEmpty(msg)) {
                                showShortToast(msg);
                            } else {
                                showShortToast("完善资料成功");
                            }
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("完善资料错误");
                            } else {
                                showShortToast(msg + "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("完善资料错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    initCloseProgressDialog();
                    showShortToast("完善资料超时");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
        // Only the district's city_id identifies the area; the province and city beans are used
        // only for the label.
        api.setUserFullData(truname, sex, idno, bankNo, alipayNo, areaBean.city_id);
    }
}
