package com.ixmevik.clip.utils;

/**
 * Amount checks for money input.
 */
public class AMUtils {

    /**
     * True when text is a whole number written in digits only, e.g. "50"; false for "", "5.5",
     * "-3" or null.
     */
    public static boolean isInteger(String text) {
        return text != null && text.matches("\\d{1,9}");
    }
}
