/*
 * Holds a reply whose info is a list of ad entries, each with a title, an image URL and a view
 * URL.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告
 */

public class ADResponse extends CommonResponse implements Serializable {


    public List<ADBean> info;

    /**
     * Swaps a null list for an empty one and keeps it, so callers can loop over the result without
     * a null check.
     */
    public List<ADBean> getInfo() {
        if(info==null){
            info= new ArrayList<>();
        }
        return info;
    }

    public static class ADBean implements Serializable {

        public String title;
        public String imageurl;
        public String viewurl;

        @Override
        public String toString() {
            return "ADBean{" +
                    "title='" + title + '\'' +
                    ", imageurl='" + imageurl + '\'' +
                    ", viewurl='" + viewurl + '\'' +
                    '}';
        }
    }
}
