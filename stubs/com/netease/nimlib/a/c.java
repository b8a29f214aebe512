/* Stand-in for an internal of the NetEase NIM SDK (not served): the foreground observer type. */
package com.netease.nimlib.a;

public final class c {
    public interface a {
        /** The app went to the background. */
        void b();
    }
}
