package com.ixmevik.clip.utils;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.ixmevik.clip.MyApplication;

/**
 * Clears Glide's image caches (memory and disk).
 */
public class ImageCatchUtils {

    private static ImageCatchUtils sInstance;

    public static synchronized ImageCatchUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCatchUtils();
        }
        return sInstance;
    }

    /**
     * Empties the memory cache on the main thread and the disk cache on a background thread, as
     * Glide requires.
     */
    public void clearImageAllCache() {
        final Glide glide = Glide.get(MyApplication.getInstance());
        Runnable clearMemory = new Runnable() {
            @Override
            public void run() {
                glide.clearMemory();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearMemory.run();
        } else {
            new Handler(Looper.getMainLooper()).post(clearMemory);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
