package com.ixmevik.clip.activity.login;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/**
 * TEMP: the log-in screen; the accounts area writes the real one.
 */
public class LoginActivity extends SwipeBackActivityBase {
}
