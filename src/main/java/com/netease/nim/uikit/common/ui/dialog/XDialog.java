/*
 * A Dialog built with the R.style.xdialog theme, whose show only delegates to Dialog.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.netease.nim.uikit.R;

public class XDialog extends Dialog {

    public XDialog(Context context) {
        super(context, R.style.xdialog);
    }

    @Override
    public void show() {
        super.show();
    }
}
