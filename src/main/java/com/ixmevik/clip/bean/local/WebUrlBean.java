package com.ixmevik.clip.bean.local;

import java.io.Serializable;

/**
 * A web page of the app: the title its screen shows and its address.
 */
public class WebUrlBean implements Serializable {
    public String title;
    public String url;

    public WebUrlBean(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
