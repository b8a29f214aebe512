/*
 * Receives the start and then the outcome of a plan event, as a success flag and a result object.
 */
package com.netease.nim.uikit.session;

public interface OnPlanEventListener {
    void onStart();

    void onResult(boolean success, Object result);
}
