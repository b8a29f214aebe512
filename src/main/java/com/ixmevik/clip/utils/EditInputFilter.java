package com.ixmevik.clip.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for a money amount in yuan: digits with at most two decimals, no leading point,
 * no leading zeros ("05"), and at most MAX_VALUE.
 */
public class EditInputFilter implements InputFilter {

    public static final double MAX_VALUE = 100000;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("(0|[1-9]\\d*)(\\.\\d{0,2})?")) {
            return "";
        }
        if (Double.parseDouble(result.endsWith(".") ? result + "0" : result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}
