/*
 * Declares an empty fragment type with no behavior beyond FragmentBase.
 */
package com.ixmevik.clip.activity.main.homeImpl;

import com.ixmevik.clip.base.FragmentBase;

public class HomeSlidingUpPanelFragment extends FragmentBase {

}
