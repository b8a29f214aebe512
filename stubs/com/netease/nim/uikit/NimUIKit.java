/* Stand-in for the NetEase NIM UIKit (not served): the provider of the plan requests. */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanProvider;

public final class NimUIKit {
    /** Until the app sets its provider, every plan request ends as not done. */
    private static final PlanProvider NONE = new PlanProvider() {
        @Override
        public void onPlanEvent(Context context, int action, OnPlanEventListener callback, Object... args) {
            if (callback != null) callback.onResult(false, null);
        }
    };

    private static PlanProvider planProvider = NONE;

    private NimUIKit() {
    }

    public static PlanProvider getPlanProvider() {
        return planProvider;
    }

    public static void setPlanProvider(PlanProvider provider) {
        planProvider = provider == null ? NONE : provider;
    }
}
