/*
 * Full-screen pager over a list of PhotoInfo objects passed in through the Intent, where the user
 * can mark or unmark the photo on screen and watch a running count. onCreate reads the full list
 * and the selected list, checks the theme config, binds the views, applies the theme and then sets
 * the adapter and start page. The selected list is the state shared by the checkbox handler,
 * refreshSelectCount, the page-scroll callback and finishthis. Pressing the count button hands the
 * list to resultData. The back arrow and system back both return it with RESULT_OK.
 */
package com.zalterix.sdk.photoviewer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.ActivityManager;

import com.zalterix.sdk.photoviewer.adapter.PhotoPreviewAdapter;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.widget.GFViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览Activity
 *
 */
public class PhotoPreviewLocalActivity extends PhotoBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys. finishthis writes its result under the literal "photo_selected_list",
     * which is the same key as PHOTO_SELECTED_LIST.
     */
    protected static final String PHOTO_LIST = "photo_list";
    protected static final String PHOTO_POSITION = "photo_position";
    protected static final String PHOTO_SELECTED_LIST = "photo_selected_list";


    private RelativeLayout mTitleBar;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvIndicator;
    private GFViewPager mVpPager;

    protected RelativeLayout bottomBar;
    private RadioButton rb_if_original;
    private LinearLayout cb_select;
    private TextView mTvChooseCount;

    private PhotoPreviewAdapter mPhotoPreviewAdapter;

    private ThemeConfig mThemeConfig;

    private List<PhotoInfo> mPhotoList;

    /**
     * Declared as ArrayList so it can be put back into the result Intent as a Serializable. It is
     * used without null checks, so callers must always supply this extra.
     */
    private ArrayList<PhotoInfo> mSelectPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are read before setTheme, because setTheme may call refreshSelectCount, which
        // reads mSelectPhotoList.
        mSelectPhotoList = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra(PHOTO_SELECTED_LIST);
        mPhotoList = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra(PHOTO_LIST);
        mThemeConfig = GalleryFinal.getInstance().getGalleryTheme();
        // With no theme config the activity reports failure and returns before setContentView, so
        // none of the view fields are ever assigned.
        if (mThemeConfig == null) {
            resultFailureDelayed(getString(R.string.please_reopen_gf), true);
            return;
        }
        setContentView(R.layout.gf_activity_photo_preview);

        findViews();

        setListener();

        setTheme();

        int pos = getIntent().getIntExtra(PHOTO_POSITION, 0);
        // An out-of-range start index falls back to the first page: with 5 photos, pos 5 gives 6 >
        // 5, so pos becomes 0.
        if(pos+1 > mPhotoList.size()){

            pos = 0;
        }

        mPhotoPreviewAdapter = new PhotoPreviewAdapter(this, mPhotoList);
        mVpPager.setAdapter(mPhotoPreviewAdapter);

        mVpPager.setCurrentItem(pos);
    }

    private void findViews() {
        mTitleBar = (RelativeLayout) findViewById(R.id.titlebar);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvIndicator = (TextView) findViewById(R.id.tv_indicator);
        mVpPager = (GFViewPager) findViewById(R.id.vp_pager);

        bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);
        rb_if_original = (RadioButton) findViewById(R.id.rb_if_original);
        cb_select = (LinearLayout) findViewById(R.id.cb_select);
        mTvChooseCount = (TextView) findViewById(R.id.tv_choose_count);
    }

    private void setListener() {
        mVpPager.addOnPageChangeListener(this);
        mIvBack.setOnClickListener(mBackListener);

        cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of cb_select mirrors whether the current photo is in
                // mSelectPhotoList, so this branch adds the photo and the else branch removes it.
                if (!cb_select.isSelected()) {
                    //选中
                    if (GalleryFinal.getInstance().getFunctionConfig().isMutiSelect() && mSelectPhotoList.size() == GalleryFinal.getInstance().getFunctionConfig().getMaxSize()) {
                        toast(getString(R.string.select_max_tips, GalleryFinal.getInstance().getFunctionConfig().getMaxSize()),17);
                        return;
                    }
                    cb_select.setSelected(true);
                    PhotoInfo photoInfo =mPhotoList.get(mVpPager.getCurrentItem());
                    // The contains check keeps the list free of duplicates. It depends on
                    // PhotoInfo equality.
                    if (!mSelectPhotoList.contains(photoInfo)) {
                        mSelectPhotoList.add(photoInfo);
                    }

                } else {
                    //取消
                    cb_select.setSelected(false);
                    PhotoInfo photoInfo =mPhotoList.get(mVpPager.getCurrentItem());
                    if(mSelectPhotoList.contains(photoInfo)) {
                        mSelectPhotoList.remove(photoInfo);
                    }

                }
                // Both branches fall through here, so the count label always reflects the list
                // after a toggle.
                refreshSelectCount();
            }
        });
        mTvChooseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An empty selection makes the count button do nothing.
               if (!mSelectPhotoList.isEmpty()) {
                  resultData(mSelectPhotoList);
               }
            }
        });
    }

    @Override
    protected void finishGalleryFinalPage() {
        // Closes this screen and PhotoSelectActivity through the shared ActivityManager.
        ActivityManager.getActivityManager().finishActivity(PhotoPreviewLocalActivity.class);
        ActivityManager.getActivityManager().finishActivity(PhotoSelectActivity.class);
    }

    /**
     * Sets the confirm button from the list size. For example, 3 of 9 chosen shows the themed text
     * followed by "(3/9)". An empty list clears the text, shows the themed text as a hint instead,
     * and marks the view selected so its background can show a different state.
     */
    public void refreshSelectCount(){
        if (!mSelectPhotoList.isEmpty()) {
           mTvChooseCount.setSelected(false);
           mTvChooseCount.setText(getResources().getString(GalleryFinal.getInstance().getGalleryTheme().getTitleBarRightPhotoSelectText())+ "(" + mSelectPhotoList.size() + "/" + GalleryFinal.getInstance().getFunctionConfig().getMaxSize() +")");
        }else{
            mTvChooseCount.setSelected(true);
            mTvChooseCount.setText("");
            mTvChooseCount.setHint(getResources().getString(GalleryFinal.getInstance().getGalleryTheme().getTitleBarRightPhotoSelectText()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator is 1-based, so position 0 of 4 shows "1/4". The checkbox state is then
        // worked out again from list membership so it follows the photo shown.
        mTvIndicator.setText((position + 1) + "/" + mPhotoList.size());

        //判断当前图片是否被选中
        PhotoInfo photoInfo = mPhotoList.get(mVpPager.getCurrentItem());

        if (mSelectPhotoList.contains(photoInfo)) {
            cb_select.setSelected(true);
        } else {
            cb_select.setSelected(false);
        }

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void setTheme() {
        mIvBack.setImageResource(mThemeConfig.getIconBack());
        // Only the built-in back icon is tinted, so a custom icon keeps its own colours.
        if (mThemeConfig.getIconBack() == R.drawable.ic_gf_back) {
            mIvBack.setColorFilter(mThemeConfig.getTitleBarIconColor());
        }

        mTitleBar.setBackgroundColor(mThemeConfig.getTitleBarBgColor());
        mTvTitle.setTextColor(mThemeConfig.getTitleBarTextColor());
        if (mThemeConfig.getPreviewBg() != null) {
            mVpPager.setBackgroundDrawable(mThemeConfig.getPreviewBg());
        }

        bottomBar.setBackgroundColor(mThemeConfig.getTitleBarBgColor());
        rb_if_original.setTextColor(mThemeConfig.getTitleBarTextColor());

        // The count button exists only in multi-select mode. It is filled in once here, and after
        // that on each toggle.
        if(GalleryFinal.getInstance().getFunctionConfig().isMutiSelect()){
            mTvChooseCount.setVisibility(View.VISIBLE);
            mTvChooseCount.setTextColor(GalleryFinal.getInstance().getGalleryTheme().getTitleBarIconConfirmTextColor());
            mTvChooseCount.setBackgroundResource(GalleryFinal.getInstance().getGalleryTheme().getTitleBarIconConfirmBg());
            refreshSelectCount();
        }else{
            mTvChooseCount.setVisibility(View.GONE);
        }

    }

    @Override
    protected void takeResult(PhotoInfo photoInfo) {
        //do nothing
    }

    private View.OnClickListener mBackListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishthis();
        };
    };

    @Override
    public void onBackPressed() {
        finishthis();
    }

    /**
     * Called by both the back arrow and system back. It returns the selection as changed on this
     * screen, deselections included, with RESULT_OK.
     */
    private void finishthis(){
        Intent intent = new Intent();
        intent.putExtra("photo_selected_list", mSelectPhotoList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
