/* Stand-in for the old WeChat SDK (not served): what every request to WeChat carries. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
