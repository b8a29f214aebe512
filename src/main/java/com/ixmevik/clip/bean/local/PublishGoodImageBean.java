/*
 * Serializable record of one image for a published good: a remote URL, a thumbnail URL and a local
 * path that sits behind a getter and setter.
 */
package com.ixmevik.clip.bean.local;

import java.io.Serializable;

public class PublishGoodImageBean implements Serializable{

    public String imageurl;
    public String thumburl;
    /**
     * The only field with accessors; the other two are read and written directly.
     */
    private String localurl;

    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }

    public String getLocalurl() {
        return localurl;
    }

    @Override
    public String toString() {
        return "PublishGoodImageBean{" +
                "imageurl='" + imageurl + '\'' +
                ", thumburl='" + thumburl + '\'' +
                ", localurl='" + localurl + '\'' +
                '}';
    }
}
