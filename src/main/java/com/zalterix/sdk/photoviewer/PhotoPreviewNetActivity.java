/*
 * Pager over a list of URL strings from the Intent, with a row of small dot ImageViews as the page
 * indicator. onCreate checks the theme config, binds the views, then builds one dot per URL and
 * selects the dot at the clamped start index. It sets the adapter and jumps to that page.
 * onPageSelected moves the highlight, using pos as the index of the last highlighted dot. This
 * screen offers no selection and sets no result.
 */
package com.zalterix.sdk.photoviewer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.photoviewer.adapter.PhotoPreviewNetAdapter;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.widget.GFViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览Activity(网络链接)
 */
public class PhotoPreviewNetActivity extends PhotoBaseActivity implements ViewPager.OnPageChangeListener {

    public static final String PHOTO_LIST = "photo_list";
    public static final String PHOTO_POSITION = "photo_position";


    protected TextView mTvIndicator;
    private GFViewPager mVpPager;
    private LinearLayout linear_prew_indicator;

    private PhotoPreviewNetAdapter mPhotoPreviewAdapter;

    private ThemeConfig mThemeConfig;

    private List<String> mPhotoList;
    private List<ImageView> imageViewList = null;
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThemeConfig = GalleryFinal.getInstance().getGalleryTheme();
        // A missing theme config ends setup early, before any view or list is set.
        if (mThemeConfig == null) {
            resultFailureDelayed(getString(R.string.please_reopen_gf), true);
            return;
        }
        setContentView(R.layout.gf_activity_photo_previewnet);

        findViews();

        setListener();

        setTheme();

        // The URL list is used without a null check, so the caller must supply PHOTO_LIST.
        mPhotoList = (List<String>) getIntent().getSerializableExtra(PHOTO_LIST);
        pos = getIntent().getIntExtra(PHOTO_POSITION, 0);
        // Same fallback as the local preview: with 3 URLs, pos 3 gives 4 > 3 and becomes 0.
        if (pos + 1 > mPhotoList.size()) {

            pos = 0;
        }

        imageViewList = new ArrayList<ImageView>();
        for (int i = 0; i < mPhotoList.size(); i++) {
            ImageView im = new ImageView(this);
            im.setImageResource(R.drawable.photo_oval_prew_selector);
            im.setSelected(i == pos);
            // The sizes are in pixels: a 20×20 dot with 10 px on every side, so dot centres sit 40
            // px apart.
            LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(20, 20);
            parm.setMargins(10, 10, 10, 10);
            linear_prew_indicator.addView(im, parm);
            imageViewList.add(im);
        }

        mPhotoPreviewAdapter = new PhotoPreviewNetAdapter(this, mPhotoList);
        mVpPager.setAdapter(mPhotoPreviewAdapter);


        // If the pager reports this jump as a page selection, pos already equals the new position,
        // and the same dot stays highlighted.
        mVpPager.setCurrentItem(pos);
    }

    private void findViews() {
        mTvIndicator = (TextView) findViewById(R.id.tv_indicator);
        linear_prew_indicator = (LinearLayout) findViewById(R.id.linear_prew_indicator);
        mVpPager = (GFViewPager) findViewById(R.id.vp_pager);
    }

    private void setListener() {
        mVpPager.addOnPageChangeListener(this);
    }

    private void setTheme() {
        if (mThemeConfig.getPreviewBg() != null) {
            mVpPager.setBackgroundDrawable(mThemeConfig.getPreviewBg());
        }
    }

    @Override
    protected void takeResult(PhotoInfo photoInfo) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the dot at the previous index and highlights the new one. Moving from page 1 to
        // page 2 unselects dot 1, selects dot 2 and stores 2 in pos.
        imageViewList.get(pos).setSelected(false);
        imageViewList.get(position).setSelected(true);
        pos = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
