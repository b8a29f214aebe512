package com.netease.nim.uikit.team.activity.turntable;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;

/**
 * Tells the expert that the results set for mode 3 are used up, and leads to the mode screen of
 * the group to set the turntable's mode again.
 */
public class PlanResetDialog extends XDialog {

    public PlanResetDialog(final Context context, final String qunId) {
        super(context);
        setContentView(R.layout.nim_plan_reset_dialog);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PlanModelActivity.launch(context, qunId);
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
