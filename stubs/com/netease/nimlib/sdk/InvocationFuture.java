/* Stand-in for the NetEase NIM IM SDK (not served): the pending answer of a service call. */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The answer is delivered to callback on the main looper. */
    void setCallback(RequestCallback<T> callback);
}
