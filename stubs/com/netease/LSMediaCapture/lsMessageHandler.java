/* Stand-in for NetEase live capture (not served): receives the capture's message codes
 * (9 bad URL, 24 streaming started, 25 streaming stopped, among others). */
package com.netease.LSMediaCapture;

public interface lsMessageHandler {
    void handleMessage(int msg, Object object);
}
