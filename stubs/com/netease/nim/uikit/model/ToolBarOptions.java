/* Stand-in for the NetEase NIM UIKit (not served): what UI.setToolBar puts in the title bar. */
package com.netease.nim.uikit.model;

public class ToolBarOptions {
    public String titleString;
    public int titleId;
    public int logoId;
    public boolean isNeedNavigate = true;
}
