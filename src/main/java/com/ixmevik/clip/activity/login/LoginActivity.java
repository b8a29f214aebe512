package com.ixmevik.clip.activity.login;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/** TEMP: the log-in screen, until the accounts area's version lands. */
public class LoginActivity extends SwipeBackActivityBase {
}
