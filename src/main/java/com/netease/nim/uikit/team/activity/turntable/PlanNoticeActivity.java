/*
 * Screen where the user picks an hour and minute on the current day and submits them for the group
 * given by qunId as a PLAN_NOTICE event. The picker starts at the current time. On submit, the
 * chosen hour and minute are written into the same Calendar, and the resulting instant is sent as
 * whole seconds since the epoch. A progress dialog covers the request and the server message is
 * toasted. Code 0 closes the screen and signals TeamMessageActivity, and the progress dialog lives
 * in one field shared by the show and dismiss helpers.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class PlanNoticeActivity extends UI {


    public static void launch(Context context, String qunId) {
        Intent intent = new Intent(context, PlanNoticeActivity.class);
        intent.putExtra("qunId", qunId);
        context.startActivity(intent);
    }

    private WheelTime wheelTime;
    private String qunId;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        qunId = getIntent().getStringExtra("qunId");
        if (TextUtils.isEmpty(qunId)) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(R.layout.nim_plan_notice_activity);

        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The view id comes from the pickerview library's resources, so the layout must contain
        // that library's timepicker view.
        View timepickerview = findViewById(com.bigkoo.pickerview.R.id.timepicker);
        wheelTime = new WheelTime(timepickerview, TimePickerView.Type.HOURS_MINS);
        // The submit handler captures this Calendar and changes only its hour and minute. The
        // date, seconds and milliseconds stay as they were when the screen opened.
        final Calendar calendar = Calendar.getInstance();
        wheelTime.setStartTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Seeds the wheels with the current date and time. The HOURS_MINS type is the one passed
        // to the picker.
        wheelTime.setPicker(year, month, day, hour, minute);
        wheelTime.setCyclic(false);

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    String text = wheelTime.getTime(); //yyyy-MM-dd 00:00:00
                    // Takes the part after the first space and splits it on colons. A time part of
                    // 14:05:00 gives h "14" and m "05", which parse to 14 and 5.
                    String h = text.split(" ")[1].split(":")[0];
                    String m = text.split(" ")[1].split(":")[1];
                    // The date is not advanced, so a time earlier than now still refers to the
                    // same day.
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(h));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(m));
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());

                    // After the listener come the epoch seconds as a string and then qunId.
                    // Integer division by 1000 drops the milliseconds, so the seconds kept from
                    // the opening time carry through.
                    NimUIKit.getPlanProvider().onPlanEvent(PlanNoticeActivity.this, PlanCode.PLAN_NOTICE, new OnPlanEventListener() {
                        @Override
                        public void onStart() {
                            dismissProgressDialog();
                            showProgressDialog(null, "正在预告");
                        }

                        @Override
                        public void onResult(boolean success, Object o) {
                            dismissProgressDialog();
                            if (success) {
                                Map<String, Object> m = (Map<String, Object>) o;
                                // A missing msg stays null instead of becoming the text "null", so
                                // no toast appears.
                                String msg = m.get("msg") == null ? null : String.valueOf(m.get("msg"));
                                if (!TextUtils.isEmpty(msg))
                                    Toast.makeText(PlanNoticeActivity.this, msg, Toast.LENGTH_SHORT).show();

                                // Comparing as strings accepts an integer 0 or the string "0". A
                                // missing code becomes "null" and does not match.
                                if ("0".equals("" + m.get("code"))) {
                                    finish();
                                    TeamMessageActivity.sendBroadCast(PlanNoticeActivity.this);
                                }

                            } else {
                                // A failed call shows a generic failure toast and leaves the
                                // screen open.
                                Toast.makeText(PlanNoticeActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, "" + (calendar.getTimeInMillis() / 1000), qunId);


                } catch (Exception e) {
                    // Any exception here, such as a parse failure on the picker text, is only
                    // printed. The screen stays open.
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Shows an indeterminate, non-cancelable progress dialog, and only when none is held.
     */
    public void showProgressDialog(String strTitle, String strMessage) {
        if (dialog == null)
            dialog = ProgressDialog.show(this, strTitle, strMessage, true, false);
    }

    protected void dismissProgressDialog() {
        try {
            if (null != dialog)
                dialog.dismiss();
        } catch (Exception e) {

        }
        // Cleared even if dismiss throws, so the next show creates a fresh dialog.
        dialog = null;
    }
}
