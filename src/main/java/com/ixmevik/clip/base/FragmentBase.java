/*
 * Gives fragments shared helpers that act through the hosting activity, most of them doing nothing
 * once getActivity returns null. One progress dialog at a time is held in a field: each
 * initProgressDialog call first dismisses the previous one through initCloseProgressDialog, and
 * onDestroy dismisses whatever is left before the fragment goes.
 */
package com.ixmevik.clip.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ixmevik.clip.MyApplication;

/**
 * Base of the app's fragments: toasts, a progress dialog, a two-button alert, the keyboard, and
 * starting or closing screens.
 */
public class FragmentBase extends Fragment {
    protected MyApplication mainApp;
    private ProgressDialog progressDialog;
    protected Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, so mainApp is null until the fragment has been created.
        mainApp = MyApplication.getInstance();
    }

    @Override
    public void onDestroy() {
        initCloseProgressDialog();
        super.onDestroy();
    }

    public void showShortToast(String msg) {
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public void startActivity(Class<?> activity) {
        // Wraps the class in an explicit Intent built on the hosting activity.
        startActivity(new Intent(getActivity(), activity));
    }

    /** Closes the screen that holds this fragment. */
    public void finish() {
        if (getActivity() != null) getActivity().finish();
    }

    public void initProgressDialog() {
        initProgressDialog("请稍后...");
    }

    public void initProgressDialog(String msg) {
        initProgressDialog(msg, true);
    }

    public void initProgressDialog(String msg, boolean cancelable) {
        // Closing first keeps a single dialog; otherwise the earlier one would stay on screen with
        // no field left pointing to it.
        initCloseProgressDialog();
        // With no activity there is no window to attach to, so no dialog is shown and the field
        // stays null.
        if (getActivity() == null) return;
        // Indeterminate spinner; the cancelable flag decides whether the back key can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), null, msg, true, cancelable);
    }

    public void initCloseProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so later calls do not ask isShowing of a
        // dismissed dialog.
        progressDialog = null;
    }

    public void showAlertDialog(String msg, String positive, DialogInterface.OnClickListener onPositive,
                                String negative, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .show();
    }

    public void hideKeyboard() {
        if (getActivity() == null || getActivity().getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyboardDelayed(final View view) {
        // Focus is requested at once, while the keyboard is asked for 200 ms later from the view's
        // own message queue.
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
