/*
 * Serializable contract for an image loader: one call clears its memory cache and two calls draw
 * an image into an ImageView.
 */
package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {


    void clearMemoryCache();

    /**
     * Both display calls take a placeholder drawable, a target width and height, and a listener
     * for loading events; they differ only in taking a path or a URL.
     */
    void displayImage(Activity activity, String path, ImageView imageView,Drawable defaultDrawable, int width, int height, PhotoLoadingListener callback);

    void displayImageNet(Activity activity,final String url, final ImageView imageView,Drawable defaultDrawable,int width, int height,PhotoLoadingListener callback);
}
