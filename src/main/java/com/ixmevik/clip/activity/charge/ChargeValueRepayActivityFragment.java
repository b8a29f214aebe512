/*
 * Repays borrowed Abi using the borrow screen's checks and response handling, swapping in its own
 * layout, toast wording and repayAbi call through the overridden hooks.
 */
package com.ixmevik.clip.activity.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.UserApi;

/**
 * Repay borrowed Abi: shows the debt and the days left that ChargeValueActivity was given, and
 * starts with the whole debt as the amount.
 */
public class ChargeValueRepayActivityFragment extends ChargeValueBorrowActivityFragment {

    public static ChargeValueRepayActivityFragment newInstance() {
        return new ChargeValueRepayActivityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_value_repay;
    }

    @Override
    protected String getActionName() {
        return "还款";
    }

    @Override
    protected void send(UserApi api, String abi) {
        api.repayAbi(abi);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent binds mValueET, so the prefill must come after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires ChargeValueActivity as the host. An empty repaymoney leaves the info
        // row and the amount untouched. For example, repaymoney "100" and repayday "7" give
        // 待还100阿币，剩余7天 and prefill 100.
        ChargeValueActivity host = (ChargeValueActivity) getActivity();
        if (!TextUtils.isEmpty(host.repaymoney)) {
            ((TextView) view.findViewById(R.id.repayInfo)).setText("待还" + host.repaymoney + "阿币，剩余" + host.repayday + "天");
            mValueET.setText(host.repaymoney);
        }
        return view;
    }
}
