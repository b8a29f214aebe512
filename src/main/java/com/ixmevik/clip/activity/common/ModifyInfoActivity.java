/*
 * Edits one text value in a fragment and returns it to the caller.
 * startModifyInfoActivityForResult packs the title, hint and starting text into extras, which
 * onCreate unpacks into the fragment.
 */
package com.ixmevik.clip.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Edits one line of text (a name, a nickname, a phone number) in ModifyInfoActivityFragment and
 * returns it under ModifyInfoActivityFragment.KEY_RESULT.
 */
public class ModifyInfoActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after a recreation the fragment restored by the system is
        // kept, and no second one is added.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            transFragment(ModifyInfoActivityFragment.newInstance(
                    intent.getStringExtra(ModifyInfoActivityFragment.KEY_TITLE),
                    intent.getStringExtra(ModifyInfoActivityFragment.KEY_HINT),
                    intent.getStringExtra(ModifyInfoActivityFragment.KEY_DEFAULT_TEXT)));
        }
    }

    /** The result arrives in activity's onActivityResult under requestCode. */
    public static void startModifyInfoActivityForResult(Activity activity, int requestCode, String title, String hint, String defaultText) {
        Intent intent = new Intent(activity, ModifyInfoActivity.class);
        intent.putExtra(ModifyInfoActivityFragment.KEY_TITLE, title);
        intent.putExtra(ModifyInfoActivityFragment.KEY_HINT, hint);
        intent.putExtra(ModifyInfoActivityFragment.KEY_DEFAULT_TEXT, defaultText);
        activity.startActivityForResult(intent, requestCode);
        // Must follow startActivityForResult so the slide-in applies to the screen just started.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
