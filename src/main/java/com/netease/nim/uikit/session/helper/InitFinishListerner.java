/*
 * Declares one no-argument callback method, finished(), for implementers to receive a completion
 * signal.
 */
package com.netease.nim.uikit.session.helper;

public interface InitFinishListerner {

     void finished();
}
