package com.zalterix.sdk.photoviewer.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalterix.sdk.photoviewer.R;

import java.util.List;

/**
 * One page per image URL, the picture fitted to the page; a tap on a picture closes the preview:
 * PhotoPreviewAdapter's pages, each loaded from its URL.
 */
public class PhotoPreviewNetAdapter extends PhotoPreviewAdapter {

    public PhotoPreviewNetAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    protected void show(ImageView image, int position) {
        image.setContentDescription((String) mList.get(position));
        Glide.with(mActivity).load("" + mList.get(position)).error(R.drawable.unable_show_img_for_viewpager).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }
}
