/*
 * Shows a result dialog whose result string selects a background drawable and a one-character
 * label, and whose second argument is shown unchanged in a number field; the close icon and the OK
 * button both just dismiss it.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;

public class PlanResultDialog2 extends XDialog {
    private TextView tvColor;
    public PlanResultDialog2(Context context, String result, String abi){
        super(context);
        setContentView(R.layout.nim_plan_result_dialog2);
        setCanceledOnTouchOutside(false);

        // Stays gray with an empty label unless the result matches blue, green or red, ignoring
        // case; null falls through to that gray case.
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
        // The number text and the background share one catch, so if setting the text throws, the
        // background is never applied, yet the listeners below are still attached.
        try {
            ((TextView) findViewById(R.id.tvNum)).setText(abi);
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
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
