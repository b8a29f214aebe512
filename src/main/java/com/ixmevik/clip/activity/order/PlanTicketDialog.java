package com.ixmevik.clip.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixmevik.clip.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;

/**
 * Shown after an order is paid when the payment won tickets: how many, and a button that closes
 * it.
 */
public class PlanTicketDialog extends XDialog {

    public PlanTicketDialog(Activity activity, int ticket) {
        super(activity);
        setContentView(R.layout.dialog_plan_ticket);
        ((TextView) findViewById(R.id.tvTitle)).setText("恭喜您获得" + ticket + "张惠券");
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
