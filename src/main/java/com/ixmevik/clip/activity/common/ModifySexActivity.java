/*
 * Hosts ModifySexActivityFragment in a swipe-back activity; startModifySexActivityForResult
 * launches it for a result with a left-push transition, and the fragment supplies that result.
 */
package com.ixmevik.clip.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;

public class ModifySexActivity extends SwipeBackActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transFragment(ModifySexActivityFragment.newInstance());
    }

    /**
     * mContext must be an Activity, since it is cast to one to start for a result and set the
     * transition.
     */
    public static void startModifySexActivityForResult(Context mContext, int requestCode){
        Intent mIntent=new Intent(mContext,ModifySexActivity.class);
        ((Activity)mContext).startActivityForResult(mIntent,requestCode);
        ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
