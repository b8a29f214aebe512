/*
 * Stand-in for FlycoDialog (not served): a plain dialog with a title, a content text and up to
 * three buttons (left, middle, right), set up by chained calls as Alert makes them.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

@SuppressWarnings("unchecked")
public class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    protected final TextView titleView;
    protected TextView contentView;
    protected final LinearLayout root;
    private final LinearLayout buttons;
    private final Button[] btns = new Button[3];
    private int btnNum = 2;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public BaseAlertDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(30, 30, 30, 30);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        root.addView(contentView);
        buttons = new LinearLayout(context);
        String[] texts = {"确定", "", "取消"};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            btns[i] = new Button(context);
            btns[i].setText(texts[i]);
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButton(index);
                }
            });
            buttons.addView(btns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }

    /** The button at screen position 0 (left), 1 (middle) or 2 (right). */
    private void onButton(int position) {
        // Listeners come as (left, right, middle).
        int listener = position == 0 ? 0 : position == 2 ? 1 : 2;
        if (btnNum == 1) listener = 0;
        if (listener < listeners.length && listeners[listener] != null) {
            listeners[listener].onBtnClick();
            listeners[listener].onBtnClick(contentView.getText().toString());
        } else {
            dismiss();
        }
    }

    public Button getButton(int position) {
        return btns[position];
    }

    public T title(String title) {
        titleView.setText(title);
        return (T) this;
    }

    public T isTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return (T) this;
    }

    public T titleTextColor(int color) {
        titleView.setTextColor(color);
        return (T) this;
    }

    public T titleTextSize(float size) {
        titleView.setTextSize(size);
        return (T) this;
    }

    public T content(String content) {
        contentView.setText(content);
        return (T) this;
    }

    public T contentGravity(int gravity) {
        contentView.setGravity(gravity);
        return (T) this;
    }

    public T contentTextColor(int color) {
        contentView.setTextColor(color);
        return (T) this;
    }

    /**
     * Ignores the style and changes nothing, unlike the library, which applies it.
     */
    public T style(int style) {
        return (T) this;
    }

    /**
     * Takes any count without the library's check that it lies in 1 to 3; a single button is the
     * left one here, while the library shows only the middle button for one.
     */
    public T btnNum(int num) {
        btnNum = num;
        btns[0].setVisibility(View.VISIBLE);
        btns[1].setVisibility(num == 3 ? View.VISIBLE : View.GONE);
        btns[2].setVisibility(num >= 2 ? View.VISIBLE : View.GONE);
        return (T) this;
    }

    /** Texts as (left, right, middle). */
    public T btnText(String... texts) {
        if (texts.length > 0) btns[0].setText(texts[0]);
        if (texts.length > 1) btns[2].setText(texts[1]);
        if (texts.length > 2) btns[1].setText(texts[2]);
        return (T) this;
    }

    public T btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < 2; i++) btns[i * 2].setTextSize(sizes[i]);
        return (T) this;
    }

    public T btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < 2; i++) btns[i * 2].setTextColor(colors[i]);
        return (T) this;
    }

    /**
     * This setter and dividerColor, cornerRadius, widthScale, showAnim and dismissAnim ignore
     * their argument and change nothing, where the library applies each to the dialog.
     */
    public T btnPressColor(int color) {
        return (T) this;
    }

    public T dividerColor(int color) {
        return (T) this;
    }

    public T bgColor(int color) {
        root.setBackgroundColor(color);
        return (T) this;
    }

    public T cornerRadius(float radius) {
        return (T) this;
    }

    public T widthScale(float scale) {
        return (T) this;
    }

    public T showAnim(BaseAnimatorSet anim) {
        return (T) this;
    }

    public T dismissAnim(BaseAnimatorSet anim) {
        return (T) this;
    }

    /** Listeners as (left, right, middle); a single-button dialog takes the first. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void show() {
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.show();
    }
}
