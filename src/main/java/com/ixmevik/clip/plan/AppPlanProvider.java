/*
 * Turns each plan action from the chat UI kit into one server call and reports back through the
 * caller's listener. onPlanEvent picks the call by action, reads loosely typed arguments through
 * arg and number, and shares one response handler between PlanApi and UserApi, so every action
 * answers in the same parsed form. Each network action calls onStart before its request, while an
 * unknown action only reports failure.
 */
package com.ixmevik.clip.plan;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixmevik.clip.api.PlanApi;
import com.ixmevik.clip.api.UserApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.session.activity.PlanRecentlyActivity;
import com.netease.nim.uikit.session.OnPlanEventListener;
import com.netease.nim.uikit.session.PlanCode;
import com.netease.nim.uikit.session.PlanProvider;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * The app's answer to the UIKit's plan requests: each PlanCode is sent to the server through the
 * matching PlanApi call (3063 through UserApi.getAbiInfo), and the answer reaches the listener as
 * a Map of the JSON object (nested objects as maps, arrays as lists). A request that fails, or
 * an answer that is not a JSON object, ends as onResult(false, null).
 */
public class AppPlanProvider implements PlanProvider {

    @Override
    public void onPlanEvent(Context context, int action, OnPlanEventListener callback, Object... args) {
        // The history launch opens a screen at once and returns: no request is made and the
        // listener gets neither onStart nor onResult.
        if (action == PlanCode.PLAN_HISTORY_LAUNCH) {
            PlanRecentlyActivity.launch(context, arg(args, 0));
            return;
        }
        // A listener that ignores every call replaces a null callback, so the code below calls it
        // without null checks.
        final OnPlanEventListener listener = callback != null ? callback : new OnPlanEventListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean success, Object result) {
            }
        };
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Map<String, Object> map = null;
                try {
                    // Bytes are decoded as UTF-8 before parsing; a body fastjson cannot parse
                    // throws, leaving map null.
                    map = JSON.parseObject(new String(responseBody, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success is decided by the parse, not the HTTP status: a 2xx answer whose body
                // gave no object still reports false.
                listener.onResult(map != null, map);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listener.onResult(false, null);
            }
        };
        PlanApi api = new PlanApi(context, handler);
        switch (action) {
            case PlanCode.PLAN_NOTICE:
                listener.onStart();
                api.planNotice(arg(args, 0), arg(args, 1));
                break;
            case PlanCode.PLAN_BETTING:
                listener.onStart();
                api.planBetting(arg(args, 0), arg(args, 1), arg(args, 2), arg(args, 3), arg(args, 4));
                break;
            case PlanCode.PLAN_ABIINFO:
                listener.onStart();
                new UserApi(context, handler).getAbiInfo();
                break;
            case PlanCode.PLAN_MODEL_SET:
                listener.onStart();
                // number turns the second argument into an int, so callers may pass it as an
                // Integer or as text.
                api.planModelSet(arg(args, 0), number(args, 1), arg(args, 2), arg(args, 3));
                break;
            case PlanCode.PLAN_MODEL:
                listener.onStart();
                api.planModel(arg(args, 0), arg(args, 1));
                break;
            case PlanCode.PLAN_OPEN:
                listener.onStart();
                api.planOpen(arg(args, 0));
                break;
            case PlanCode.PLAN_BEGIN:
                listener.onStart();
                api.planBegin(arg(args, 0), arg(args, 1));
                break;
            case PlanCode.PLAN_HISTORY:
                listener.onStart();
                api.planHistory(arg(args, 0), number(args, 1), number(args, 2));
                break;
            case PlanCode.PLAN_ABI_CHECK:
                listener.onStart();
                api.planAbiCheck(arg(args, 0));
                break;
            case PlanCode.PLAN_ABI_CHECK_INFO:
                listener.onStart();
                api.planAbiCheckInfo();
                break;
            case PlanCode.PLAN_VOUCHER:
                listener.onStart();
                api.planVoucherList();
                break;
            default:
                // No onStart precedes this, so a listener sees an unknown action as one immediate
                // failure.
                listener.onResult(false, null);
                break;
        }
    }

    /** The argument as text, or null when it is missing or null. */
    private static String arg(Object[] args, int index) {
        // Example: for args {"7", null}, index 0 gives "7", index 1 gives null and index 5 gives
        // null; other values go through String.valueOf, so 12 becomes "12".
        return args != null && index < args.length && args[index] != null ? String.valueOf(args[index]) : null;
    }

    private static int number(Object[] args, int index) {
        String text = arg(args, index);
        // A missing argument gives 0 and " 42 " gives 42 after trim, while text that is not an
        // integer throws NumberFormatException out of onPlanEvent.
        return text == null ? 0 : Integer.parseInt(text.trim());
    }
}
