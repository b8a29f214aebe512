/* Stand-in for the Alipay SDK (not served): no payment is made. pay answers "cancelled by the
 * user" (resultStatus 6001) in the SDK's result format resultStatus={...};memo={...};result={...}. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocking, like the SDK: callers run it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
