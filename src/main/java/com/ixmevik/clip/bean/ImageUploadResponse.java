/*
 * Reply carrying the uploaded image's path and its thumbnail path on top of CommonResponse;
 * toString prints only imageurl.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class ImageUploadResponse extends CommonResponse implements Serializable {

    /**
     * imageurl : 20160622/timg_1_1466560539.jpg
     */

    public String imageurl;
    public String thumburl;

    @Override
    public String toString() {
        return "ImageUploadResponse{" +
                "imageurl='" + imageurl + '\'' +
                '}';
    }
}
