package com.ixmevik.clip.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for a bid on a donated item: a whole amount, digits only, no leading zero, at most
 * MAX_LENGTH digits.
 */
public class EditInputFilter_Donate implements InputFilter {

    public static final int MAX_LENGTH = 8;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("[1-9]\\d{0," + (MAX_LENGTH - 1) + "}")) {
            return "";
        }
        return null;
    }
}
