/*
 * Screen that shows which of two mode groups is active for the group given by qunId and opens the
 * dialog that changes it. On create it requests the current setting with a PLAN_MODEL event. The
 * reply fills wid, mode and the other fields and checks cbx1 for mode 1 or 2 and cbx2 for mode 3.
 * Tapping m1 or m2 opens ModelDialog1 or ModelDialog2, but only after a nonzero wid has arrived.
 * The dialogs report success through sendBroadCast, whose local broadcast this activity receives
 * to update its checkboxes and finish.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.XDialog;
import com.netease.nim.uikit.common.util.Util;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;

import java.util.Map;

public class PlanModelActivity extends UI {

    /**
     * Action shared by sendBroadCast and the receiver registered in onCreate.
     */
    public static String ACTION = "com.app.model.changed";

    public static void launch(Context context, String qunId) {
        Intent intent = new Intent(context, PlanModelActivity.class);
        intent.putExtra("qunId", qunId);
        context.startActivity(intent);
    }

    /**
     * Sends the same intent twice: once through LocalBroadcastManager, which reaches this
     * activity's receiver, and once as a normal broadcast.
     */
    public static void sendBroadCast(Context cxt, int model) {
        Intent it = new Intent(ACTION);
        it.putExtra("model", model);
        LocalBroadcastManager.getInstance(cxt).sendBroadcast(it);
        // The chat and the turntable screen listen with registerReceiver.
        cxt.sendBroadcast(it);
    }

    private CheckBox cbx1, cbx2;
    private View m1, m2;
    private String qunId;
    private XDialog xDialog;
    /**
     * Stays 0 until getNoticeInfo stores an id. The m1 and m2 handlers refuse to open a dialog
     * while it is 0.
     */
    private int wid;
    /**
     * mode is passed to ModelDialog1 so that it can preselect the matching checkbox.
     */
    private int isset, mode;
    private int status = -1;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qunId = getIntent().getStringExtra("qunId");
        // When qunId is missing, the screen closes before inflating its layout, so no request is
        // sent and no receiver is registered.
        if (TextUtils.isEmpty(qunId)) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.nim_plan_model_activity);

        getNoticeInfo();

        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cbx1 = (CheckBox) findViewById(R.id.cbx1);
        cbx2 = (CheckBox) findViewById(R.id.cbx2);

        m1 = findViewById(R.id.m1);
        m2 = findViewById(R.id.m2);

        m1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (wid == 0) {
                    Toast.makeText(v.getContext(), "未获取到预告的大转盘", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Closes any dialog still showing so that only one is open. A new instance is
                // built on each tap, so it picks up the latest wid and mode.
                dismissDialog();
                xDialog = new ModelDialog1(PlanModelActivity.this, qunId, wid, mode);
                xDialog.show();
            }
        });
        m2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (wid == 0) {
                    Toast.makeText(v.getContext(), "未获取到预告的大转盘", Toast.LENGTH_SHORT).show();
                    return;
                }

                dismissDialog();
                xDialog = new ModelDialog2(PlanModelActivity.this, qunId);
                xDialog.show();
            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Modes 1 and 2 both belong to the first group, so either checks cbx1, and mode 3
                // checks cbx2. Any broadcast finishes the activity, including one without a model,
                // which reads as 0 and changes neither box.
                int model = intent.getIntExtra("model", 0);
                if (model == 1 || model == 2) {
                    cbx1.setChecked(true);
                    cbx2.setChecked(false);
                } else if (model == 3) {
                    cbx1.setChecked(false);
                    cbx2.setChecked(true);
                }
                finish();
            }
        };

        IntentFilter filter = new IntentFilter(ACTION);
        // Registered only with LocalBroadcastManager, so the normal-broadcast copy from
        // sendBroadCast does not reach this receiver. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is still null when onCreate returned early for a missing qunId, so the check
        // skips unregistering in that case.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    private void dismissDialog() {
        // Only a dialog that is showing gets dismissed and cleared. A dialog that is not showing
        // keeps its reference until it is replaced.
        if (xDialog != null && xDialog.isShowing()) {
            xDialog.dismiss();
            xDialog = null;
        }
    }

    private void getNoticeInfo() {
        NimUIKit.getPlanProvider().onPlanEvent(this, PlanCode.PLAN_MODEL, new OnPlanEventListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean success, Object o) {
                if (success) {
                    Map<String, Object> it = (Map<String, Object>) o;
                    // The settings are nested under "info". A reply without that entry leaves
                    // every field at its default, so wid stays 0 and the mode dialogs stay
                    // blocked.
                    it = (Map<String, Object>) it.get("info");
                    if (it != null) {
                        wid = Util.getItemInt(it, "id");
                        isset = Util.getItemInt(it, "isset");
                        mode = Util.getItemInt(it, "mode");
                        status = Util.getItemInt(it, "status");
                        if (mode == 1 || mode == 2) {
                            cbx1.setChecked(true);
                        } else if (mode == 3) {
                            cbx2.setChecked(true);
                        }
                    }

                }
            }
        }, qunId);
    }
}
