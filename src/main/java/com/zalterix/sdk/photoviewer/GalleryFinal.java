package com.zalterix.sdk.photoviewer;

import android.content.Context;
import android.content.Intent;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.util.List;

/**
 * The gallery's entry: opens the photo chooser (one or several photos) or the camera, and hands
 * the chosen photos to the caller's callback with the caller's request code. The application
 * gives it its context once with {@link #init(Context)}.
 */
public class GalleryFinal {

    private static final GalleryFinal INSTANCE = new GalleryFinal();

    private final CoreConfig mCoreConfig = new CoreConfig();
    private ThemeConfig mThemeConfig = ThemeConfig.DEFAULT;
    private FunctionConfig mCurrentConfig;
    private Context mContext;
    private int mRequestCode;
    private OnHanlderResultCallback mCallback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private GalleryFinal() {
    }

    public static GalleryFinal getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    public ThemeConfig getGalleryTheme() {
        return mThemeConfig;
    }

    /** The config of the gallery now open, else the shared one. */
    public FunctionConfig getFunctionConfig() {
        return mCurrentConfig != null ? mCurrentConfig : mCoreConfig.getBuilder().getFunctionConfig();
    }

    public void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config.withMutiSelect(true), callback, false);
    }

    public void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config.withMutiSelect(false), callback, false);
    }

    public void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config.withMutiSelect(false), callback, true);
    }

    private void open(int requestCode, FunctionConfig config, OnHanlderResultCallback callback, boolean camera) {
        if (mContext == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
            }
            return;
        }
        mRequestCode = requestCode;
        mCurrentConfig = config;
        mCallback = callback;
        Intent intent = new Intent(mContext, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.TAKE_PHOTO, camera);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /** Hands the chosen photos to the caller once; the gallery is then closed. */
    void deliverSuccess(List<PhotoInfo> list) {
        OnHanlderResultCallback callback = mCallback;
        mCallback = null;
        mCurrentConfig = null;
        if (callback != null) {
            callback.onHanlderSuccess(mRequestCode, list);
        }
    }

    void deliverFailure(String msg) {
        OnHanlderResultCallback callback = mCallback;
        mCallback = null;
        mCurrentConfig = null;
        if (callback != null) {
            callback.onHanlderFailure(mRequestCode, msg);
        }
    }
}
