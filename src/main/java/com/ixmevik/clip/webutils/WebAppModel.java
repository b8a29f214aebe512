package com.ixmevik.clip.webutils;

import java.util.ArrayList;
import java.util.List;

/**
 * What a web page holds for the app: the addresses of its pictures, in page order.
 */
public class WebAppModel {
    private final List<String> picture = new ArrayList<>();

    public List<String> getPicture() {
        return picture;
    }
}
