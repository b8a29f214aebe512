/*
 * Input-panel button bound to one session id at construction; a click opens PlanModelActivity for
 * that session from the host activity.
 */
package com.netease.nim.uikit.session.actions.turntable;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.team.activity.turntable.PlanModelActivity;

public class PlanModelAction extends BaseAction {
    /**
     * Public and mutable, so changing it after construction changes which session a later click
     * opens.
     */
    public String sessionId;

    public PlanModelAction(String sessionId) {
        super(R.drawable.plan_model, R.string.input_panel_plan2);
        this.sessionId = sessionId;
    }

    @Override
    public void onClick() {
        PlanModelActivity.launch(getActivity(), sessionId);
    }
}
