/*
 * Shows the account passed in and lets the user submit it for a check through the plan provider.
 * onCreate reads the extras written by launch, shows the account, disables the submit view and
 * requests the current check info. getCheckInfo enables the submit view and shows a
 * ChargeCheckDialog depending on the returned status. Submitting sends PLAN_ABI_CHECK with the
 * account, shows a progress dialog while the request runs, and finishes with RESULT_OK when the
 * reply code is 0. Private preferences record which status-1 id has already been shown.
 */
package com.ixmevik.clip.activity.charge;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.XDialog;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;

import java.util.Map;

public class FreezeChargeActivity extends SwipeBackActivityBase {

    /**
     * Both values come from intent extras written by launch, and either is null if the activity is
     * started without them.
     */
    private String clockaccount;
    private String isauth;
    private TextView tvOk;
    private AlertDialog dialog;
    private XDialog xDialog;
    /**
     * The private "sp_freeze" preferences hold at most one "id<n>" flag at a time, because
     * getCheckInfo clears them before writing.
     */
    private SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clockaccount = this.getIntent().getStringExtra("clockaccount");
        isauth = this.getIntent().getStringExtra("isauth");
        setContentView(R.layout.activity_chargefreeze);
        sp = this.getSharedPreferences("sp_freeze", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.myAbiCount)).setText(clockaccount);
        tvOk = (TextView) findViewById(R.id.tvOk);
        // The submit view stays disabled until getCheckInfo gets a successful reply, so a failed
        // reply leaves it disabled.
        tvOk.setEnabled(false);

        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUIKit.getPlanProvider().onPlanEvent(FreezeChargeActivity.this, PlanCode.PLAN_ABI_CHECK, new OnPlanEventListener() {
                    @Override
                    public void onStart() {
                        // Any earlier dialog is dismissed first, because showProgressDialog only
                        // creates a dialog when the field is null.
                        dismissProgressDialog();
                        showProgressDialog(null, "提交审核...");
                    }

                    @Override
                    public void onResult(boolean success, Object result) {
                        dismissProgressDialog();
                        // A failed call only closes the dialog. On success the server msg is
                        // toasted if present, and only code 0 sets RESULT_OK and closes the
                        // screen, so other codes keep the user here.
                        if (success) {
                            Map response = (Map) result;
                            String msg = Util.getItemString(response, "msg");
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(FreezeChargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            int code = Util.getItemInt(response, "code");
                            if (code == 0) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                }, clockaccount);

            }
        });

        getCheckInfo();

    }

    public static void launch(Context cxt, String clockaccount, String isauth) {
        Intent intent = new Intent(cxt, FreezeChargeActivity.class);
        intent.putExtra("clockaccount", clockaccount);
        intent.putExtra("isauth", isauth);
        cxt.startActivity(intent);
    }


    private void dismissDialog() {
        if (xDialog != null && xDialog.isShowing()) {
            xDialog.dismiss();
            xDialog = null;
        }
    }


    private void getCheckInfo() {
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_ABI_CHECK_INFO, new OnPlanEventListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(boolean success, Object result) {
                if (!success) {
                    return;
                }

                Map response = (Map) result;
                Map info = (Map) response.get("info");
                if (null != info) {
                    int id = Util.getItemInt(info, "id");
                    int status = Util.getItemInt(info, "status");
                    // Status 0 disables submit and any other status, such as 1 or 3, enables it; a
                    // reply without info also enables it in the else branch.
                    tvOk.setEnabled(status == 0 ? false : true);
                    String reason = Util.getItemString(info, "reason");
                    String money = Util.getItemString(info, "money");
                    // Any ChargeCheckDialog still showing is dismissed before a new one may be
                    // opened.
                    dismissDialog();

                    if (status == 1) {
                        // Status 1 shows the dialog once per id. For id 42, the key "id42" is
                        // checked, then all keys are cleared and "id42" is set, so only the latest
                        // id is remembered and a new id shows again.
                        if (!sp.getBoolean("id" + id, false)) {
                            xDialog = new ChargeCheckDialog(FreezeChargeActivity.this, status, reason, money, isauth);
                            xDialog.show();
                            sp.edit().clear().commit();
                            sp.edit().putBoolean("id" + id, true).commit();
                        }
                    }

                    // Statuses 0 and 3 show the dialog on every load, with no stored flag.
                    if (status == 0 || status == 3) {
                        xDialog = new ChargeCheckDialog(FreezeChargeActivity.this, status, reason, money, isauth);
                        xDialog.show();
                    }

                } else {
                    tvOk.setEnabled(true);
                }
            }
        });
    }

    public void showProgressDialog(String strTitle, String strMessage) {
        // Only one progress dialog exists at a time; calls made while it is set do nothing. The
        // dialog is indeterminate and cannot be cancelled.
        if (dialog == null) {
            dialog = ProgressDialog.show(this, strTitle, strMessage, true, false);
        }
    }

    protected void dismissProgressDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // ignored
        } finally {
            // The field is cleared even if dismiss throws, so the next showProgressDialog always
            // creates a fresh dialog.
            dialog = null;
        }
    }

}
