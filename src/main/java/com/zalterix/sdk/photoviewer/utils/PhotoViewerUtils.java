/*
 * Helpers that let an Android screen pick photos through GalleryFinal, either from an action sheet
 * offering gallery or camera, or by opening one of them directly, and open a full-screen preview
 * of photo paths. Each picker method gets a builder from getFunctionConfig, adds its own limits or
 * crop size, stores a built config back into GalleryFinal's core config, and passes another built
 * copy with the open call together with the caller's result callback. Because the builder starts
 * from the config already stored in GalleryFinal, options that a method does not set carry over
 * from whichever call stored the config last. shareableUri turns a file into a uri that another
 * app may open.
 */
package com.zalterix.sdk.photoviewer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.zalterix.sdk.photoviewer.FunctionConfig;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.PhotoPreviewNetActivity;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.widget.ActionSheet;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewerUtils {

    /**
     * Request codes passed with each open call, one for the camera and one for the gallery, so the
     * two kinds of request stay apart.
     */
    public static final int REQUEST_CODE_CAMERA = 1006;
    public static final int REQUEST_CODE_GALLERY = 1007;

    /**
     * Shows the gallery/camera sheet for multi-select, capped at max photos with mPhotoList passed
     * as the already selected ones; the sheet is already shown when it is returned, so the caller
     * only keeps it, for example to dismiss it.
     */
    public static ActionSheet openMultSelctPopupWindow(final FragmentActivity mActivity, int max, ArrayList<PhotoInfo> mPhotoList, GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback) {
        FunctionConfig.Builder functionConfigBuilder = getFunctionConfig(true, false);
        functionConfigBuilder.setMutiSelectMaxSize(max);
        functionConfigBuilder.setSelected(mPhotoList);
        final FunctionConfig functionConfig = functionConfigBuilder.build();
        // Stores the settings in the core config so the next getFunctionConfig call starts from
        // them; the picker itself gets functionConfig, built from the same builder.
        GalleryFinal.getInstance().getCoreConfig().getBuilder().setFunctionConfig(functionConfigBuilder.build());
        ActionSheet actionSheet = ActionSheet.createBuilder(mActivity, mActivity.getSupportFragmentManager())
                .setOtherButtonTitles("相册", "拍照")
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    // Cancel or touching outside only closes the sheet; the result callback is not
                    // called.
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The index follows the order given to setOtherButtonTitles: 0 is the
                        // first title (gallery), 1 the second (camera); any other index does
                        // nothing.
                        switch (index) {
                            case 0:
                                GalleryFinal.getInstance().openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);

                                break;
                            case 1:
                                // The camera is opened with the multi-select config, so whatever
                                // it captures goes to the same callback.
                                GalleryFinal.getInstance().openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                                break;
                        }
                    }
                })
                .show();
        return actionSheet;
    }


    /**
     * Same sheet for picking one photo; with isCrop the chosen or captured photo is cropped to
     * CropWidth by CropHeight, or to a square when CropSquare is set.
     */
    public static ActionSheet openSingleSelectPopupWindow(final FragmentActivity mActivity, boolean isCrop, boolean CropSquare, int CropWidth, int CropHeight, GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback) {
        FunctionConfig.Builder functionConfigBuilder = getFunctionConfig(false, isCrop);
        functionConfigBuilder.setCropWidth(CropWidth);
        functionConfigBuilder.setCropHeight(CropHeight);
        functionConfigBuilder.setCropSquare(CropSquare);
        final FunctionConfig functionConfig = functionConfigBuilder.build();
        GalleryFinal.getInstance().getCoreConfig().getBuilder().setFunctionConfig(functionConfigBuilder.build());
        ActionSheet actionSheet = ActionSheet.createBuilder(mActivity, mActivity.getSupportFragmentManager())
                .setOtherButtonTitles("相册", "拍照")
                .setCancelButtonTitle("取消")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                GalleryFinal.getInstance().openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);

                                break;
                            case 1:
                                GalleryFinal.getInstance().openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                                break;
                        }
                    }
                })
                .show();
        return actionSheet;
    }

    /**
     * Multi-select without the sheet: the gallery opens at once, with the same settings as
     * openMultSelctPopupWindow.
     */
    public static void openMultSelct(int max, ArrayList<PhotoInfo> mPhotoList, GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback) {
        FunctionConfig.Builder functionConfigBuilder = getFunctionConfig(true, false);
        functionConfigBuilder.setMutiSelectMaxSize(max);
        functionConfigBuilder.setSelected(mPhotoList);
        final FunctionConfig functionConfig = functionConfigBuilder.build();
        GalleryFinal.getInstance().getCoreConfig().getBuilder().setFunctionConfig(functionConfigBuilder.build());
        GalleryFinal.getInstance().openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);

    }

    /**
     * Opens the gallery directly for one photo, with the same crop handling as
     * openSingleSelectPopupWindow.
     */
    public static void openSingleSelect(boolean isCrop, boolean CropSquare, int CropWidth, int CropHeight, GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback) {
        FunctionConfig.Builder functionConfigBuilder = getFunctionConfig(false, isCrop);
        functionConfigBuilder.setCropWidth(CropWidth);
        functionConfigBuilder.setCropHeight(CropHeight);
        functionConfigBuilder.setCropSquare(CropSquare);
        final FunctionConfig functionConfig = functionConfigBuilder.build();
        GalleryFinal.getInstance().getCoreConfig().getBuilder().setFunctionConfig(functionConfigBuilder.build());
        GalleryFinal.getInstance().openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    /**
     * Opens the camera directly; the crop settings apply to the captured photo when isCrop is
     * true.
     */
    public static void openCamera(boolean isCrop, boolean CropSquare, int CropWidth, int CropHeight, GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback) {
        FunctionConfig.Builder functionConfigBuilder = getFunctionConfig(false, isCrop);
        functionConfigBuilder.setCropWidth(CropWidth);
        functionConfigBuilder.setCropHeight(CropHeight);
        functionConfigBuilder.setCropSquare(CropSquare);
        final FunctionConfig functionConfig = functionConfigBuilder.build();
        GalleryFinal.getInstance().getCoreConfig().getBuilder().setFunctionConfig(functionConfigBuilder.build());
        GalleryFinal.getInstance().openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
    }

    /**
     * Opens PhotoPreviewNetActivity on the given list, starting at position; the list and index
     * travel as intent extras under "photo_list" and "photo_position", so the preview must read
     * those same keys.
     */
    public static void openPrewiewPic(FragmentActivity mActivity, ArrayList<String> arrayList, int position) {
        Intent intent = new Intent(mActivity, PhotoPreviewNetActivity.class);
        intent.putExtra("photo_list", arrayList);
        intent.putExtra("photo_position", position);
        mActivity.startActivity(intent);
    }

    /**
     * Chooses the editing options for a mode. Multi-select turns editing and rotation off and
     * preview on. Single select with crop turns editing and crop on and forces the crop, keeping
     * the source file and writing the result separately. Single select without crop turns editing
     * and crop off. Crop size and the selection limit are set by the caller afterwards.
     */
    private static FunctionConfig.Builder getFunctionConfig(boolean isMultSelct, boolean isCrop) {
        FunctionConfig.Builder functionConfigBuilder = GalleryFinal.getInstance().getCoreConfig().getBuilder().getFunctionConfig().getBuilder();
        if (isMultSelct) {
            functionConfigBuilder.setEnableEdit(false);
            functionConfigBuilder.setEnablePreview(true);
            functionConfigBuilder.setEnableEdit(false);
            functionConfigBuilder.setEnableRotate(false);
            functionConfigBuilder.setRotateReplaceSource(true);
        } else {
            if (isCrop) {
                functionConfigBuilder.setEnableEdit(true);
                functionConfigBuilder.setEnableCrop(true);
                functionConfigBuilder.setForceCrop(true);
                functionConfigBuilder.setCropReplaceSource(false);
                functionConfigBuilder.setEnableRotate(false);
                functionConfigBuilder.setRotateReplaceSource(true);
            } else {
                functionConfigBuilder.setEnableEdit(false);
                functionConfigBuilder.setEnableCrop(false);
            }
        }

        return functionConfigBuilder;
    }

    /**
     * The file as a uri that another app (the camera, the crop app) may open: from Android 7 only a
     * content uri of the manifest's FileProvider will do.
     */
    public static Uri shareableUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider", so for package com.example.app
        // it is com.example.app.fileprovider. The manifest's provider must declare that same
        // authority, or getUriForFile throws IllegalArgumentException.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
    }
}
