package com.ixmevik.clip.activity.login;

import com.ixmevik.clip.base.SwipeBackActivityBase;

/** TEMP: the smallest LoginActivity that lets the donate screens compile; its owner's version replaces it. */
public class LoginActivity extends SwipeBackActivityBase {
}
