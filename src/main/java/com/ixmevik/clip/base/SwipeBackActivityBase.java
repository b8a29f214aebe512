package com.ixmevik.clip.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's screens: hosts fragments in the content area, shows toasts and a progress
 * dialog, keeps the screen in AppManager and receives EventBus events in onEvent.
 */
public class SwipeBackActivityBase extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public static void launch(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        initCloseProgressDialog();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Events posted on the default EventBus; a screen overrides this to read them. */
    @Subscribe
    public void onEvent(Object event) {
    }

    /** Shows the fragment in the content area, replacing what is there. */
    public void transFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /** Shows the fragment in the content area under a tag, optionally on the back stack. */
    public void transFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Goes back to the previous fragment, or closes the screen when there is none. */
    public void popFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void initProgressDialog() {
        initProgressDialog("请稍后...");
    }

    public void initProgressDialog(String msg) {
        initCloseProgressDialog();
        progressDialog = ProgressDialog.show(this, null, msg, true, true);
    }

    public void initCloseProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
