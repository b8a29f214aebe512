package com.zalterix.sdk.photoviewer.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalterix.sdk.photoviewer.R;

import java.util.List;

/**
 * One page per image URL, the picture fitted to the page; a tap on a picture closes the preview.
 */
public class PhotoPreviewNetAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final List<String> mList;

    public PhotoPreviewNetAdapter(Activity activity, List<String> list) {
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
        image.setContentDescription(mList.get(position));
        Glide.with(mActivity).load("" + mList.get(position)).error(R.drawable.unable_show_img_for_viewpager).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
