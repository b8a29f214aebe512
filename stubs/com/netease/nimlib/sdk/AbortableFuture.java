/* Stand-in for the NetEase NIM IM SDK (not served): a pending answer that can be called off. */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** Calls the request off if it has not run yet; its callback is then never called. */
    boolean abort();
}
