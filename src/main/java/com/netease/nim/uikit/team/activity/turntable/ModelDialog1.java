/*
 * Dialog for choosing one of two modes with a pair of checkboxes that act like radio buttons, then
 * submitting the choice to the plan provider as a PLAN_MODEL_SET event. The constructor preselects
 * the box that matches the current mode, and the OK button maps the checked box to 1 or 2 before
 * calling changeMode. changeMode shows a progress dialog while the request runs and toasts any
 * server message. On code 0 it broadcasts the new mode through PlanModelActivity and closes
 * itself. The progress dialog lives in one field that the show and dismiss helpers share.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;

import java.util.Map;

/**
 * 选择模式1的 对话框
 * m1
 */
public class ModelDialog1 extends XDialog {

    private CheckBox cbx1, cbx2;
    private AlertDialog dialog;

    public ModelDialog1(Context context, final String qunId, final int wid, final int mode) {
        super(context);
        setContentView(R.layout.nim_plan_model_dialog1);
        setCanceledOnTouchOutside(true);
        cbx1 = (CheckBox) findViewById(R.id.cbx1);
        cbx2 = (CheckBox) findViewById(R.id.cbx2);
        // A mode other than 1 or 2 leaves both boxes unchecked, so OK rejects the submission until
        // the user picks one.
        cbx1.setChecked(mode == 1);
        cbx2.setChecked(mode == 2);
        // Each listener clears the other box when its own box becomes checked, so at most one
        // stays checked. Unchecking a box leaves the other alone, so both can end up cleared.
        cbx1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbx2.setChecked(false);
            }
        });
        cbx2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbx1.setChecked(false);
            }
        });

        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 0 so that, with neither box checked, the toast below is shown and no
                // request is sent. If both boxes were checked, the later test would win with 2.
                int model = 0;
                if (cbx1.isChecked()) {
                    model = 1;
                }
                if (cbx2.isChecked()) {
                    model = 2;
                }

                if (model == 1 || model == 2)
                    changeMode(v.getContext(), model, wid, qunId);
                else
                    Toast.makeText(v.getContext(), "请选择一种模式", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void changeMode(final Context context, final int model, final int wid, final String qunId) {

        // After the listener, the provider receives qunId, the mode, wid as a string and an empty
        // trailing string, in that order.
        NimUIKit.getPlanProvider().onPlanEvent(context, PlanCode.PLAN_MODEL_SET, new OnPlanEventListener() {
            @Override
            public void onStart() {
                // Dismissing first lets a repeated onStart replace the progress dialog instead of
                // leaving the old one up, because showProgressDialog only creates a dialog when
                // the field is null.
                dismissProgressDialog();
                showProgressDialog(null, "正在设置");
            }

            @Override
            public void onResult(boolean success, Object o) {
                dismissProgressDialog();
                // On failure the progress dialog closes and this dialog stays open for another
                // try.
                if (success) {
                    Map<String, Object> map = (Map<String, Object>) o;
                    int code = Util.getItemInt(map, "code");
                    String msg = Util.getItemString(map, "msg");
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    // Only code 0 counts as applied. Any other code leaves the dialog open after
                    // the message toast.
                    if (code == 0) {
                        PlanModelActivity.sendBroadCast(getContext(), model);
                        dismiss();
                    }
                }
            }
        }, qunId, model, "" + wid, "");
    }

    /**
     * Shows an indeterminate, non-cancelable progress dialog. A second call while the field is set
     * does nothing.
     */
    public void showProgressDialog(String strTitle, String strMessage) {
        if (dialog == null)
            dialog = ProgressDialog.show(getContext(), strTitle, strMessage, true, false);
    }

    protected void dismissProgressDialog() {
        try {
            if (null != dialog)
                dialog.dismiss();
        } catch (Exception e) {

        }
        // The field is reset even if dismiss throws, so the next showProgressDialog creates a
        // fresh dialog.
        dialog = null;
    }
}
