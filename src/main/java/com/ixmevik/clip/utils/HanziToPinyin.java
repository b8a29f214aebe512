package com.ixmevik.clip.utils;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into pinyin without tone marks (for sorting names by letter), using
 * the platform's ICU "Han-Latin" transliteration.
 */
public class HanziToPinyin {

    private static Transliterator sTransliterator;

    private static synchronized Transliterator transliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sTransliterator;
    }

    /**
     * The pinyin of c in lower case, e.g. '中' gives "zhong". Other characters come back as they
     * are, e.g. 'A' gives "A".
     */
    public static String toPinYin(char c) {
        String text = String.valueOf(c);
        try {
            return transliterator().transliterate(text).trim();
        } catch (Throwable e) {
            return text;
        }
    }
}
