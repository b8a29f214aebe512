/*
 * Input-panel button that opens PlanNoticeActivity for the session id captured at construction,
 * using the host activity as the launching context.
 */
package com.netease.nim.uikit.session.actions.turntable;

import android.content.Context;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.team.activity.turntable.PlanNoticeActivity;

public class PlanNoticeAction extends BaseAction {
    /**
     * Public and mutable; a click always uses the value held at that moment.
     */
    public String sessionId;
    private Context cxt;

    public PlanNoticeAction(String sessionId) {
        super(R.drawable.plan_notice, R.string.input_panel_plan1);
        this.sessionId = sessionId;
    }

    @Override
    public void onClick() {
        PlanNoticeActivity.launch(getActivity(), sessionId);

    }
}
