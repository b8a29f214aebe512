/* Stand-in for the NetEase NIM UIKit's DialogMaker (not served): TEMP until the accounts area's version lands. */
package com.netease.nim.uikit.common.ui.dialog;

public class DialogMaker {
    public static void dismissProgressDialog() {
    }
}
