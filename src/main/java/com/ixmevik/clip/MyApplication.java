package com.ixmevik.clip;

import android.app.Application;

import com.ixmevik.clip.aMapLocationService.AMapLocationService;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.ixmevik.clip.plan.AppPlanProvider;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.extension.RedPacketAttachment;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderRedPacket;

import java.io.File;

/**
 * The app's Application: reachable from anywhere through getInstance(), and the owner of the
 * app's cache folders.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** The shared location client. */
    public AMapLocationService aMapLocationService;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        aMapLocationService = new AMapLocationService(getApplicationContext());
        GalleryFinal.getInstance().init(this);
        // The turntable's requests go to the app's server; red packets show as their own bubble.
        NimUIKit.setPlanProvider(new AppPlanProvider());
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
    }

    /** The root of everything the app caches; clearing the cache deletes it. */
    public File getCacheRoot() {
        return getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
    }

    /** Where photos taken for upload are written. */
    public File getUploadMediaPath() {
        return folder("upload");
    }

    /** Where downloaded images are kept. */
    public String getDownloadCachePath() {
        return folder("download").getAbsolutePath();
    }

    private File folder(String name) {
        File folder = new File(getCacheRoot(), name);
        folder.mkdirs();
        return folder;
    }
}
