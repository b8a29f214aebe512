package com.ixmevik.clip.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * Where a user without a profile goes after registering or a first log-in: first the nickname
 * and a friend's invite code (BasicSettingActivityFragment), then the full profile
 * (CompleteProfileActivityFragment).
 */
public class BasicSettingActivity extends SwipeBackActivityBase {
    public static final String KEY_HEAD = "key.head";
    public static final String KEY_NICKNAME = "key.nickname";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            transFragment(BasicSettingActivityFragment.newInstance(
                    getIntent().getStringExtra(KEY_HEAD), getIntent().getStringExtra(KEY_NICKNAME)));
        }
    }

    /** head and nickname are the ones the server already has, or null. */
    public static void gotoBasicSettingActivity(Activity activity, String head, String nickname) {
        Intent intent = new Intent(activity, BasicSettingActivity.class);
        intent.putExtra(KEY_HEAD, head);
        intent.putExtra(KEY_NICKNAME, nickname);
        activity.startActivity(intent);
    }

    /**
     * The name and sex pickers of CompleteProfileActivityFragment are started through this
     * activity; their answers go on to the fragment on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request the fragment made itself carries its index in the upper bits and is already delivered.
        if ((requestCode & 0xffff0000) == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
