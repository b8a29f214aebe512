/*
 * Shows a result dialog built entirely in its constructor: the result string selects a background
 * drawable and a one-character label, and the close icon dismisses it.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;

public class PlanResultDialog extends XDialog {
    private TextView tvColor;
    public PlanResultDialog(Context context, String result){
        super(context);
        setContentView(R.layout.nim_plan_result_dialog);
        setCanceledOnTouchOutside(false);

        // Gray is the fallback: null or any string other than blue, green or red (case ignored)
        // keeps it and leaves the label empty.
        int color = R.drawable.xml_gray_btnbg1;

        if ("blue".equalsIgnoreCase(result)) {
            color = R.drawable.xml_blue_btnbg2;
            ((TextView)findViewById(R.id.tvResult)).setText("蓝");
        } else if ("green".equalsIgnoreCase(result)) {
            color = R.drawable.xml_green_btnbg2;
            ((TextView)findViewById(R.id.tvResult)).setText("绿");
        } else if ("red".equalsIgnoreCase(result)) {
            color = R.drawable.xml_red_btnbg2;
            ((TextView)findViewById(R.id.tvResult)).setText("红");
        } else {
            ((TextView)findViewById(R.id.tvResult)).setText("");
        }

        tvColor = (TextView)findViewById(R.id.tvColor);
        // A failure while applying the background is only printed, so the close handler below is
        // still attached.
        try {
            tvColor.setBackgroundResource(color);
        } catch(Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
