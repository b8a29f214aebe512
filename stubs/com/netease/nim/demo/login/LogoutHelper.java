/* Stand-in for the NetEase NIM demo's LogoutHelper (not served): forgets the IM account and its
 * cached data on log-out. */
package com.netease.nim.demo.login;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

public class LogoutHelper {
    public static void logout() {
        DialogMaker.dismissProgressDialog();
        DataCacheManager.clearDataCache();
        DemoCache.setAccount(null);
    }
}
