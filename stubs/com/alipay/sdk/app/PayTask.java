/* Stand-in for the Alipay SDK (not served): no payment is made. pay answers "cancelled by the
 * user" (resultStatus 6001) in the SDK's result format
 * resultStatus={...};memo={...};result={...}. Tests may set paidForTests to get 9000 (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Only tests set this; then pay answers 9000 with the order string as the result. */
    public static volatile boolean paidForTests = false;

    public PayTask(Activity activity) {
    }

    /** Blocking, like the SDK: callers run it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        if (paidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
