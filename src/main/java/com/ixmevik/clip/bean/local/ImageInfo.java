package com.ixmevik.clip.bean.local;

import java.io.Serializable;

/**
 * One picture handed to the image preview screen: its thumbnail and full-size URLs, and the size
 * and window position of the image view it was tapped in (so the preview can open from there).
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;

    @Override
    public String toString() {
        return "ImageInfo{" +
                "thumbnailUrl='" + thumbnailUrl + '\'' +
                ", bigImageUrl='" + bigImageUrl + '\'' +
                '}';
    }
}
