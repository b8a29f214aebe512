/* Stand-in for the NetEase NIM IM SDK (not served): the answer of a call to a service. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    /** The call was refused; code is one of ResponseCode. */
    void onFailed(int code);

    void onException(Throwable exception);
}
