/* Stand-in for FlycoAnimation (not served): the type of a dialog's show and dismiss animation. */
package com.flyco.animation;

import android.view.View;

public abstract class BaseAnimatorSet {
    public abstract void setAnimation(View view);
}
