package com.ixmevik.clip.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * Removes later duplicates (by equals) from list in place, keeping the first of each and the
     * original order.
     */
    public static <T> void removeDuplicateWithOrder(List<T> list) {
        if (list == null) {
            return;
        }
        List<T> unique = new ArrayList<>(new LinkedHashSet<>(list));
        if (unique.size() != list.size()) {
            list.clear();
            list.addAll(unique);
        }
    }
}
