/*
 * Shows a bottom-anchored dialog with a button per title and a cancel button, configured by
 * Builder. Builder.show packs the titles, the cancel title and the outside-touch flag into
 * fragment arguments, which onCreateDialog reads to build the buttons. The listener goes straight
 * to the fragment field. mCancelled links the buttons to onDismiss: only a title tap clears it
 * before the dialog closes.
 */
package com.zalterix.sdk.photoviewer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons at the bottom of the screen: one per title given to
 * {@link Builder#setOtherButtonTitles}, then the cancel button. A tap on a title reports its index
 * to the listener; every way of closing the sheet reports onDismiss, with isCancel true unless a
 * title was tapped.
 */
public class ActionSheet extends DialogFragment {

    /**
     * Keys of the fragment arguments, which the framework keeps when it recreates the fragment.
     * The listener is a plain field and is not kept, so after recreation mListener is null and
     * every callback is skipped.
     */
    private static final String ARG_TITLES = "other_titles";
    private static final String ARG_CANCEL = "cancel_title";
    private static final String ARG_OUTSIDE = "cancelable_on_touch_outside";

    private ActionSheetListener mListener;
    /**
     * Starts true; the cancel button, the back key and outside touches leave it so.
     */
    private boolean mCancelled = true;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Dialog dialog = new Dialog(getActivity());
        // Must be requested before setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        String[] titles = args.getStringArray(ARG_TITLES);
        // Null titles, the Builder default, give only the cancel button.
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                final int index = i;
                panel.addView(button(titles[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismiss so that onDismiss, which dismiss leads to,
                        // reports isCancel false.
                        mCancelled = false;
                        dismiss();
                        if (mListener != null) {
                            mListener.onOtherButtonClick(ActionSheet.this, index);
                        }
                    }
                }));
            }
        }
        panel.addView(button(args.getString(ARG_CANCEL), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses, so onDismiss reports isCancel true.
                dismiss();
            }
        }));
        dialog.setContentView(panel);
        // False unless the Builder set it.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_OUTSIDE));
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height pins the sheet to the bottom edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private Button button(String title, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every close, whatever its cause, so this is the one place onDismiss is
        // reported.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, mCancelled);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private String[] mOtherButtonTitles;
        /**
         * Used unless setCancelButtonTitle replaces it.
         */
        private String mCancelButtonTitle = "Cancel";
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        /**
         * The array is stored as given; calling with no titles yields an empty array and no title
         * buttons.
         */
        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            Bundle args = new Bundle();
            args.putStringArray(ARG_TITLES, mOtherButtonTitles);
            args.putString(ARG_CANCEL, mCancelButtonTitle);
            args.putBoolean(ARG_OUTSIDE, mCancelableOnTouchOutside);
            sheet.setArguments(args);
            // Set after setArguments and before the sheet is shown.
            sheet.mListener = mListener;
            // Each call builds and shows a new sheet under the tag actionSheet.
            sheet.show(mFragmentManager, "actionSheet");
            return sheet;
        }
    }
}
