package com.zalterix.sdk.photoviewer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Colours and art of the gallery screens. {@link #DEFAULT} is a dark title bar with white text.
 */
public class ThemeConfig {

    public static final ThemeConfig DEFAULT = new ThemeConfig(Color.rgb(0x3F, 0x51, 0xB5), Color.WHITE,
            Color.WHITE, R.drawable.ic_gf_back, null);

    private final int titleBarBgColor;
    private final int titleBarTextColor;
    private final int titleBarIconColor;
    private final int iconBack;
    private final Drawable previewBg;

    public ThemeConfig(int titleBarBgColor, int titleBarTextColor, int titleBarIconColor, int iconBack, Drawable previewBg) {
        this.titleBarBgColor = titleBarBgColor;
        this.titleBarTextColor = titleBarTextColor;
        this.titleBarIconColor = titleBarIconColor;
        this.iconBack = iconBack;
        this.previewBg = previewBg;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getTitleBarTextColor() {
        return titleBarTextColor;
    }

    public int getTitleBarIconColor() {
        return titleBarIconColor;
    }

    public int getIconBack() {
        return iconBack;
    }

    public Drawable getPreviewBg() {
        return previewBg;
    }

    /** The string resource of the confirm label beside the count of chosen photos. */
    public int getTitleBarRightPhotoSelectText() {
        return R.string.gf_confirm;
    }

    public int getTitleBarIconConfirmTextColor() {
        return titleBarTextColor;
    }

    /** The drawable resource behind the confirm label. */
    public int getTitleBarIconConfirmBg() {
        return R.drawable.gf_confirm_bg;
    }
}
