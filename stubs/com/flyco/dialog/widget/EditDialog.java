/* Stand-in for FlycoDialog (not served): an alert dialog whose content is an input field. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.widget.EditText;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class EditDialog extends BaseAlertDialog<EditDialog> {
    public EditDialog(Context context) {
        super(context);
        root.removeView(contentView);
        contentView = new EditText(context);
        root.addView(contentView, 1);
    }

    @Override
    public EditDialog content(String content) {
        contentView.setHint(content);
        return this;
    }
}
