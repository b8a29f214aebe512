package com.ixmevik.clip.widget.expandPopTabView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of drop-down tabs for search conditions (category, area, sort order, target). Each tab is
 * a button added with addItemToExpandTab; tapping it opens that tab's view in a pop-up under the
 * bar, tapping it again closes it. The views close the pop-up with onExpandPopView() after a
 * choice and then show the chosen label on the tab with setToggleButtonText().
 */
public class ExpandPopTabView extends LinearLayout {

    private final List<TextView> mToggleButtons = new ArrayList<>();
    private final List<PopupWindow> mPopupWindows = new ArrayList<>();
    /** The tab last opened; setToggleButtonText writes to it. */
    private int mSelectPosition = -1;

    public ExpandPopTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandPopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends a tab labelled defaultShowText whose pop-up shows view.
     */
    public void addItemToExpandTab(String defaultShowText, View view) {
        final int position = mToggleButtons.size();

        TextView button = new TextView(getContext());
        button.setText(defaultShowText);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(Color.DKGRAY);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup(position);
            }
        });
        addView(button, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mToggleButtons.add(button);

        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int height = getResources().getDisplayMetrics().heightPixels / 2;
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mToggleButtons.get(position).setSelected(false);
            }
        });
        mPopupWindows.add(popupWindow);
    }

    private void togglePopup(int position) {
        PopupWindow popupWindow = mPopupWindows.get(position);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        onExpandPopView();
        mSelectPosition = position;
        mToggleButtons.get(position).setSelected(true);
        popupWindow.showAsDropDown(this);
    }

    /**
     * Closes the open pop-up, if any. Returns true when one was open (so a back tap is used up
     * by closing it), false when nothing was open.
     */
    public boolean onExpandPopView() {
        boolean closed = false;
        for (PopupWindow popupWindow : mPopupWindows) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                closed = true;
            }
        }
        return closed;
    }

    /**
     * Shows text on the tab last opened.
     */
    public void setToggleButtonText(String text) {
        if (mSelectPosition >= 0 && mSelectPosition < mToggleButtons.size()) {
            mToggleButtons.get(mSelectPosition).setText(text);
        }
    }
}
