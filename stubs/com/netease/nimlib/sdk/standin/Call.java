/* Stand-in for the NetEase NIM IM SDK (not served): a service call. It runs on the main looper
 * and answers its callback there. */
package com.netease.nimlib.sdk.standin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public final class Call<T> implements AbortableFuture<T> {
    /** The work of a call: returns the result or throws Refused. */
    public interface Op<T> {
        T run();
    }

    /** Thrown by an Op to answer onFailed(code). */
    public static final class Refused extends RuntimeException {
        public final int code;

        public Refused(int code) {
            super("refused: " + code);
            this.code = code;
        }
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean done;
    private boolean aborted;
    private int code;
    private T value;
    private Throwable error;
    private RequestCallback<T> callback;

    private Call() {
    }

    public static <T> Call<T> start(final Op<T> op) {
        final Call<T> call = new Call<>();
        // The op itself runs on the main looper in a later message, so the store's work happens on
        // the UI thread; the NIM SDK does its requests in the background and only answers on the
        // main thread.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                call.run(op);
            }
        });
        return call;
    }

    private void run(Op<T> op) {
        synchronized (this) {
            if (aborted) return;
        }
        try {
            value = op.run();
            code = ResponseCode.RES_SUCCESS;
        } catch (Refused r) {
            code = r.code;
        } catch (RuntimeException e) {
            error = e;
            code = ResponseCode.RES_EXCEPTION;
        }
        RequestCallback<T> cb;
        synchronized (this) {
            done = true;
            cb = callback;
        }
        if (cb != null) deliver(cb);
    }

    @Override
    public void setCallback(final RequestCallback<T> cb) {
        synchronized (this) {
            callback = cb;
            if (!done || cb == null) return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                deliver(cb);
            }
        });
    }

    private void deliver(RequestCallback<T> cb) {
        synchronized (this) {
            if (aborted) return;
        }
        if (error != null) {
            cb.onException(error);
        } else if (code == ResponseCode.RES_SUCCESS) {
            cb.onSuccess(value);
        } else {
            cb.onFailed(code);
        }
    }

    @Override
    public synchronized boolean abort() {
        aborted = true;
        return !done;
    }
}
