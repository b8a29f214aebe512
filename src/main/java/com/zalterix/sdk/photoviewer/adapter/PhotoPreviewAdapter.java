package com.zalterix.sdk.photoviewer.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.io.File;
import java.util.List;

/**
 * One page per local photo, the picture fitted to the page. PhotoPreviewNetAdapter shows image URLs
 * with this code, loading each page's picture its own way (show).
 */
public class PhotoPreviewAdapter extends PagerAdapter {

    protected final Activity mActivity;
    protected final List<?> mList;

    public PhotoPreviewAdapter(Activity activity, List<?> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(mActivity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        show(image, position);
        container.addView(image);
        return image;
    }

    /** Loads the page's picture into the image. */
    protected void show(ImageView image, int position) {
        String path = ((PhotoInfo) mList.get(position)).getPhotoPath();
        Glide.with(mActivity).load(new File(path == null ? "" : path)).into(image);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
