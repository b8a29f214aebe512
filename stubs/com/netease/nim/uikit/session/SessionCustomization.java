/* Stand-in for the NetEase NIM UIKit (not served): what a chat screen adds to the kit's own: the
 * buttons of its input panel and of its title bar. */
package com.netease.nim.uikit.session;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /** The input panel's extra buttons, in order. */
    public ArrayList<BaseAction> actions;

    /** The title bar's buttons. */
    public ArrayList<OptionsButton> buttons;
}
