package com.netease.nim.uikit.team.activity.turntable;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;

/**
 * Asks the expert to confirm the colour just ticked as the result of the coming spin (mode 2).
 * Confirming keeps the box ticked; cancelling or closing the dialog unticks it.
 */
public class SetPlanDialog extends XDialog {
    private boolean confirmed;

    public SetPlanDialog(Context context, int drawableRes, final CheckBox checkBox) {
        super(context);
        setContentView(R.layout.nim_plan_set_dialog);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tvColor).setBackgroundResource(drawableRes);
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = true;
                checkBox.setChecked(true);
                dismiss();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!confirmed) {
                    checkBox.setChecked(false);
                }
            }
        });
    }
}
