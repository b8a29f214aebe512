/* Stand-in for the NetEase NIM UIKit (not served): a button that a chat screen adds to its title bar. */
package com.netease.nim.uikit.session;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public abstract class OptionsButton implements Serializable {
    /** The button's text. */
    public String title;

    public abstract void onClick(Context context, View view, String sessionId);
}
