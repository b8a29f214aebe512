/*
 * Shows a vote notice whose type picks a fixed start message, a fixed end message or a live
 * countdown; the countdown reposts itself on the message view each second, and dismissing the
 * dialog clears that view so the next tick stops.
 */
package com.netease.nim.uikit.team.activity.turntable;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.XDialog;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;

public class VoteDialog extends XDialog {
    /**
     * Passed to TeamMessageActivity.getTimer to read the stored start time for the countdown.
     */
    private int wid;
    private TextView tvMsg;
    public VoteDialog(Context context, int type, int wid){
        super(context);
        setContentView(R.layout.dialog_vote);
        setCanceledOnTouchOutside(false);

        this.wid = wid;

        tvMsg = (TextView)findViewById(R.id.tvMsg);

        String msg = "";
        // Types other than 1, 2 or 3 leave the layout's message text untouched.
        if (type == 1) {
            msg = "现在开始投票";
            tvMsg.setText(msg);
        } else if (type == 2) {
            refresh();
        } else if (type == 3) {
            msg = "投票结束";
            tvMsg.setText(msg);
        }

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // With the view nulled, a refresh that is already queued does nothing when it
                // runs, which ends the reposting.
                tvMsg = null;
            }
        });
    }

    /**
     * Field initialisers run before the constructor body, so this is already set when type 2 calls
     * refresh().
     */
    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    // Shows the seconds left in the 60 second voting window and re-schedules itself every second
    private void refresh() {

        if (tvMsg != null) {
            long timer_time = TeamMessageActivity.getTimer(tvMsg.getContext(), wid);
            // The added 900 ms shifts the truncation: 5,100 ms left gives 6,000 and shows 6, while
            // 4,050 ms left gives 4,950 and shows 4.
            long millis = TeamMessageActivity.TIMER_TOTAL - (System.currentTimeMillis() - timer_time) + 900;
            int time = (int) (millis / 1000);
            // Clearing any pending callback first keeps at most one tick queued, so the count
            // never runs at double speed.
            tvMsg.removeCallbacks(refresh);
            // A zero start time or a negative count leaves the text as it is and stops
            // rescheduling.
            if (timer_time != 0 && time >= 0) {
                String msg = "投票截止时间还有" + time + "秒";
                tvMsg.setText(msg);
                tvMsg.postDelayed(refresh, 1000);
            }
        }
    }
}
