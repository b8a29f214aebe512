/*
 * Turns goods and publish image beans into ImageInfo lists for callers, and shows such a list one
 * picture per ViewPager page. Pages are built on demand by an inline PagerAdapter that loads each
 * picture with Glide, thumbnail first. The index text follows the selected page. The screen closes
 * without an exit animation because finish is overridden.
 */
package com.ixmevik.clip.activity.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.local.ImageInfo;
import com.ixmevik.clip.bean.local.PublishGoodImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one page each, opening at extra "CURRENT_ITEM" of the list in extra
 * "IMAGE_INFO" (List of ImageInfo). A tap on a picture closes the screen.
 */
public class ImagePreviewActivity extends SwipeBackActivityBase {

    List<ImageInfo> imageInfos;
    ViewPager mPager;
    TextView mIndex;

    /** The pictures of a goods list row. */
    public static List<ImageInfo> map(List<GoodsListResponse.GoodsBean.GoodsImagesBean> images) {
        // map and map3 share fromGoodsImages and give the same result.
        return fromGoodsImages(images);
    }

    /** The pictures being published: the local file where there is one, else the uploaded image. */
    public static List<ImageInfo> map2(ArrayList<PublishGoodImageBean> images) {
        List<ImageInfo> list = new ArrayList<>();
        if (images == null) {
            return list;
        }
        for (PublishGoodImageBean p : images) {
            ImageInfo info = new ImageInfo();
            String local = p.getLocalurl();
            if (local != null && local.length() > 0) {
                String file = local.startsWith("/") ? "file://" + local : local;
                info.bigImageUrl = file;
                info.thumbnailUrl = file;
            } else {
                // With no local file the uploaded URL is used, and the thumbnail falls back to the
                // full image when thumburl is null.
                info.bigImageUrl = p.imageurl;
                info.thumbnailUrl = p.thumburl != null ? p.thumburl : p.imageurl;
            }
            list.add(info);
        }
        return list;
    }

    /** The pictures of a goods detail. */
    public static List<ImageInfo> map3(List<GoodsListResponse.GoodsBean.GoodsImagesBean> images) {
        return fromGoodsImages(images);
    }

    private static List<ImageInfo> fromGoodsImages(List<GoodsListResponse.GoodsBean.GoodsImagesBean> images) {
        List<ImageInfo> list = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (images == null) {
            return list;
        }
        for (GoodsListResponse.GoodsBean.GoodsImagesBean g : images) {
            ImageInfo info = new ImageInfo();
            info.bigImageUrl = g.imageurl;
            info.thumbnailUrl = g.thumburl != null ? g.thumburl : g.imageurl;
            list.add(info);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        mPager = (ViewPager) findViewById(R.id.image_preview_pager);
        mIndex = (TextView) findViewById(R.id.image_preview_index);
        // A missing extra becomes an empty list, so the adapter shows no pages and the index stays
        // blank.
        imageInfos = (List<ImageInfo>) getIntent().getSerializableExtra("IMAGE_INFO");
        if (imageInfos == null) {
            imageInfos = new ArrayList<>();
        }
        int current = getIntent().getIntExtra("CURRENT_ITEM", 0);
        // An out-of-range start falls back to the first picture; CURRENT_ITEM 5 with 3 pictures
        // opens at 0.
        if (current < 0 || current >= imageInfos.size()) {
            current = 0;
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // right comparison.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageInfo info = imageInfos.get(position);
                // Glide shows the thumbnail load until the full image arrives, and the error
                // picture if the full load fails; prefixing "" hands Glide a String in every case.
                Glide.with(ImagePreviewActivity.this)
                        .load("" + info.bigImageUrl)
                        .thumbnail(Glide.with(ImagePreviewActivity.this).load("" + info.thumbnailUrl))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.unable_show_img_for_viewpager)
                        .into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed here and rebuilt by instantiateItem when
                // needed again.
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation. The index is also set directly, because the page-change
        // listener is not called when the pager is already on page 0.
        mPager.setCurrentItem(current, false);
        showIndex(current);
    }

    void showIndex(int position) {
        // One-based: position 2 of 5 pictures shows 3/5.
        mIndex.setText(imageInfos.isEmpty() ? "" : (position + 1) + "/" + imageInfos.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations here remove the exit transition whether the screen is closed by back or
        // by a tap on a picture.
        overridePendingTransition(0, 0);
    }
}
