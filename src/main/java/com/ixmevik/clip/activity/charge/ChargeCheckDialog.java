/*
 * Builds a dialog whose layout and text depend on a review status. Status 1 shows the amount as
 * approved, and its OK button opens WithdrawMoneyActivity only when isauth is "1". Otherwise that
 * button shows the authorization toast. Status 0 means pending and status 3 means failed; both use
 * a second layout that shows the reason in tvOk. Any other status sets no content view.
 */
package com.ixmevik.clip.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmevik.clip.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;

public class ChargeCheckDialog extends XDialog {

    public ChargeCheckDialog(Context context, int status, String reason, String money, final String isauth) {
        super(context);
        if (status == 1) {
            setContentView(R.layout.dialog_chargecheck);
            ((TextView) findViewById(R.id.tvTitle)).setText(money + "阿币审核成功");
            findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isauth is final so that this listener can read it after the constructor
                    // returns. Only the exact value "1" allows withdrawal.
                    if (!"1".equals(isauth)) {
                        Toast.makeText(v.getContext(), "您还没有认证，前往个人中心认证后再试", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent mIntent11 = new Intent(v.getContext(), WithdrawMoneyActivity.class);
                        v.getContext().startActivity(mIntent11);
                    }
                }
            });
        } else if (status == 3 || status == 0) {
            setContentView(R.layout.dialog_chargecheck2);
            ((TextView) findViewById(R.id.tvTitle)).setText(money + (status == 0 ? "阿币审核中..." : "阿币审核失败"));
            ((TextView) findViewById(R.id.tvOk)).setText(reason);
        }

    }
}
