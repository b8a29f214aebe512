/*
 * A swipe-back activity that adds nothing to its base class.
 */
package com.ixmevik.clip.activity.mine;

import com.ixmevik.clip.base.SwipeBackActivityBase;

public class AboutusActivity extends SwipeBackActivityBase {

}
