package com.ixmevik.clip.activity.login;

import android.os.Bundle;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * The log-in screen (phone and SMS code, or WeChat), shown by LoginActivityFragment. Screens that
 * need a logged-in user start it when LocalPreferences.checkIsLogin fails.
 */
public class LoginActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            transFragment(new LoginActivityFragment());
        }
    }
}
