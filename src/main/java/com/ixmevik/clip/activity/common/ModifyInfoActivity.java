package com.ixmevik.clip.activity.common;

import android.app.Activity;
import android.content.Intent;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/** TEMP until the accounts area's version lands. */
public class ModifyInfoActivity extends SwipeBackActivityBase {
    public static void startModifyInfoActivityForResult(Activity activity, int requestCode, String title, String hint, String defaultText) {
        activity.startActivityForResult(new Intent(activity, ModifyInfoActivity.class), requestCode);
    }
}
