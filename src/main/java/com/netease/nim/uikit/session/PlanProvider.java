/*
 * Handles a plan action code for a Context, reporting through the listener and taking variable
 * extra arguments.
 */
package com.netease.nim.uikit.session;

import android.content.Context;

public interface PlanProvider {
    void onPlanEvent(Context context, int action, OnPlanEventListener callback, Object... args);
}
