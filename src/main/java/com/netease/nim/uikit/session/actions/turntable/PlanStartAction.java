/*
 * Input-panel button that opens PlanStartActivity for the session id captured at construction,
 * launched from the host activity.
 */
package com.netease.nim.uikit.session.actions.turntable;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.team.activity.turntable.PlanStartActivity;

public class PlanStartAction extends BaseAction {
    /**
     * Public and mutable, so a later assignment redirects the next click.
     */
    public String sessionId;

    public PlanStartAction(String sessionId) {
        super(R.drawable.plan_start, R.string.input_panel_plan3);
        this.sessionId = sessionId;
    }

    @Override
    public void onClick() {
        PlanStartActivity.launch(getActivity(), sessionId);

    }
}
