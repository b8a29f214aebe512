/*
 * Money donation form. On creation it binds its views and asks the server for the user's current
 * balance, which it shows in curAbiCount. Tapping the target row opens DonateTargetActivity for a
 * result, and the returned text becomes the donation target. Tapping donate checks that the target
 * and amount are filled in, then sends the target, amount and remark through DonateApi.publishXN.
 * On a success code it shows a toast, sends two broadcasts and finishes.
 */
package com.ixmevik.clip.activity.donate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.DonateApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.AbiInfoResponse;
import com.ixmevik.clip.bean.CommonResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class DonateByMoneyActivityFragment extends FragmentBase {

	@BindView(R.id.donateRightNow)
	TextView mDonateRightNow;
	@BindView(R.id.donateTargetTV)
	TextView mDonateTargetTV;
	@BindView(R.id.moneyET)
	EditText mMoneyET;
	@BindView(R.id.renark)
	EditText mRenark;
    @BindView(R.id.curAbiCount)
    TextView mCurAbiCount;

    // 输入目标请求码
    public static final int REQUEST_INPUT_TARGET = 6575;

	public static DonateByMoneyActivityFragment newInstance() {
		DonateByMoneyActivityFragment fragment = new DonateByMoneyActivityFragment();
		return fragment;
	}

	public DonateByMoneyActivityFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_donate_by_money, container, false);
		// Binding must come before getAbiCount, because its callback writes into mCurAbiCount.
		ButterKnife.bind(this, view);
        getAbiCount(); // 获取阿比数量
		return view;
	}


    /**
     * 去拿阿比数量
     */
    public void getAbiCount() {
        // The response body is decoded as UTF-8 JSON, and the balance is shown only when parsing
        // gives an object with code 0. A parse error is printed and ignored, which leaves the
        // label unchanged.
        UserApi getAbiInfoApi = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String abiInfo = new String(bytes, "UTF-8");
                    LogUtils.i("getAbiInfo--->" + abiInfo);
                    AbiInfoResponse response = new Gson().fromJson(abiInfo, AbiInfoResponse.class);
                    if (response != null&&response.code==0){
                        // Prefixing an empty string turns account into a String, so setText shows
                        // its value as text.
                        mCurAbiCount.setText(""+response.account);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Network failures are ignored, and the balance label keeps whatever it showed before.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
        getAbiInfoApi.getAbiInfo();
    }

	/**
	 * ButterKnife wires these three ids to this method through the view binder, and the switch
	 * tells them apart.
	 */
	@OnClick({ R.id.actionbar_back, R.id.donateRightNow, R.id.chooseDonateTargetRoot })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.donateRightNow:
			donateNowAction();
			break;
		case R.id.chooseDonateTargetRoot:
			// 输入捐赠捐赠目标
			inputTargetAction();
			break;
		default:
			break;
		}
	}

	/**
	 * 输入目标对象
	 */
	public void inputTargetAction() {
		Intent mIntent = new Intent(getActivity(), DonateTargetActivity.class);
		startActivityForResult(mIntent, REQUEST_INPUT_TARGET);
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 捐赠目标
		if (resultCode==Activity.RESULT_OK&&requestCode == REQUEST_INPUT_TARGET) {
			// The target screen must return the entered text under the "text" extra. Only a
			// RESULT_OK reply for REQUEST_INPUT_TARGET reaches this line.
			String text = data.getStringExtra("text");
			mDonateTargetTV.setText(text);
		}
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * 立即捐赠
	 */
	public void donateNowAction() {
		// 校验捐赠目标是否填写
		String targetStr = mDonateTargetTV.getText().toString().trim();
		if (TextUtils.isEmpty(targetStr)) {
			showShortToast("请填写我要送对象后提交");
			return;
		}
		// 校验金额是否填写
		String moneyStr = mMoneyET.getText().toString().trim();
		// Both checks use trimmed text, so input made only of spaces counts as empty and stops the
		// submit with a toast before any request is sent.
		if (TextUtils.isEmpty(moneyStr)) {
			showShortToast("请填写金额后提交");
			return;
		}

		// The remark is optional: it is sent trimmed, even when empty.
		String renarkStr = mRenark.getText().toString().trim();

		// The callback handles three outcomes. Code 0 is success, while any other code, a null
		// result or an unparseable body counts as failure, with the server's msg preferred when
		// present. onFailure reports a timeout.
		DonateApi fianlDonateApi = new DonateApi(getActivity(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				try {
					String responseStr = new String(bytes, "UTF-8");
					LogUtils.i("donateNowAction--->" + responseStr);
					CommonResponse response = new Gson().fromJson(responseStr, CommonResponse.class);
					if (response != null) {
						String msg = response.msg;
						if (response.code == 0) {
							if (TextUtils.isEmpty(msg)) {
								showShortToast("发布成功");
							} else {
								showShortToast(""+msg);
							}
							 //发送通知 关闭 DonateActionActivity
							Intent finishDonateActionIntent =new Intent("com.ixmevik.clip.FINISH_DONATE_ACTION_ACTIVITY");
							//发送通知 刷新捐赠列表
							Intent refreshListIntent =new Intent("com.ixmevik.clip.REFRESH_DONATE_LIST");
							// Sends the finish-donate-action broadcast and then the
							// refresh-donate-list broadcast to any registered receivers, and only
							// afterwards closes this screen.
							getActivity().sendBroadcast(finishDonateActionIntent);
							getActivity().sendBroadcast(refreshListIntent);
							finish();
						} else {
							if (TextUtils.isEmpty(msg)) {
								showShortToast("发布失败");
							} else {
								showShortToast(""+msg);
							}
						}
					} else {
						showShortToast("发布失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast("发布失败");
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				showShortToast("发布超时");
			}
		});
		// No numeric check is made on the amount here, so the trimmed string is passed exactly as
		// typed.
		fianlDonateApi.publishXN(targetStr, moneyStr, renarkStr);
	}

}
