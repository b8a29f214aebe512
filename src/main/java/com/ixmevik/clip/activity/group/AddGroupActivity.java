package com.ixmevik.clip.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Hosts the create-a-group form.
 */
public class AddGroupActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(AddGroupActivityFragment.newInstance());
    }

    /**
     * The form starts the name editor (request 1325) through this activity; its answer goes on
     * to the form. Requests the form made itself carry its index in the upper bits and are
     * already delivered by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
