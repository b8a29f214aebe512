package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import cn.finalteam.toolsfinal.ActivityManager;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of the gallery screens: toasts, taking a photo with the camera (the picture comes back
 * through {@link #takeResult}), and handing the result to {@link GalleryFinal}'s callback.
 */
public abstract class PhotoBaseActivity extends Activity {

    private static final int REQUEST_TAKE_PHOTO = 1001;
    private static final String TAKE_PHOTO_FILE = "take_photo_file";
    private File mTakePhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().addActivity(this);
        if (savedInstanceState != null) {
            mTakePhotoFile = (File) savedInstanceState.getSerializable(TAKE_PHOTO_FILE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TAKE_PHOTO_FILE, mTakePhotoFile);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    /** A photo taken with the camera. */
    protected abstract void takeResult(PhotoInfo photoInfo);

    protected void toast(String msg, int gravity) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /** Starts the camera, writing the picture to a new file in the app's pictures folder. */
    protected void takePhotoAction() {
        File dir = getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        mTakePhotoFile = new File(dir, "IMG" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoViewerUtils.shareableUri(this, mTakePhotoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            resultFailureDelayed(getString(R.string.gf_no_camera), true);
            return;
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK && mTakePhotoFile != null && mTakePhotoFile.exists()) {
                takeResult(new PhotoInfo(0, mTakePhotoFile.getAbsolutePath()));
            } else {
                resultFailureDelayed(getString(R.string.gf_take_photo_fail), true);
            }
        }
    }

    /** Hands the chosen photos to the caller and closes the gallery. */
    protected void resultData(ArrayList<PhotoInfo> photoList) {
        GalleryFinal.getInstance().deliverSuccess(photoList);
        finishGalleryFinalPage();
    }

    /** Shows the failure, tells the caller, and closes this screen a moment later if asked. */
    protected void resultFailureDelayed(String msg, boolean finish) {
        toast(msg, Gravity.CENTER);
        GalleryFinal.getInstance().deliverFailure(msg);
        if (finish) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    protected void finishGalleryFinalPage() {
        finish();
    }
}
