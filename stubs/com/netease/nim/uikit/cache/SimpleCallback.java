/* Stand-in for the NetEase NIM UIKit (not served): the answer of a cache look-up. */
package com.netease.nim.uikit.cache;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result);
}
