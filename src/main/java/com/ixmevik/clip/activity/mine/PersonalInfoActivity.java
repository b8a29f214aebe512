package com.ixmevik.clip.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * The personal info screen: hosts {@link PersonalInfoActivityFragment}.
 */
public class PersonalInfoActivity extends SwipeBackActivityBase {
    private PersonalInfoActivityFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment shown = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (shown instanceof PersonalInfoActivityFragment) {
            fragment = (PersonalInfoActivityFragment) shown;
        } else {
            fragment = PersonalInfoActivityFragment.newInstance();
            transFragment(fragment);
        }
    }

    /**
     * The fragment opens the nickname, sex and mobile screens through this activity, so their
     * results arrive here and are passed on; results of requests the fragment made itself reach it
     * through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
