/*
 * Supplies the pages of a ConvenientBanner pager that shows a donation's images. createView builds
 * one center-cropped ImageView and stores it in the field, and UpdateUI URL-decodes the item's
 * image URL and loads it into that stored view. On a given instance, UpdateUI therefore only works
 * after createView.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.DonateDetailResponse;

import java.net.URLDecoder;

/**
 * 捐赠详情页面默认的显示图片
 */
public class RemoteDonateImageHolderView implements CBPageAdapter.Holder<DonateDetailResponse.DonateExtendBean.ImagesListBean> {
	private ImageView imageView;
	public RemoteDonateImageHolderView() {
	}

	public RemoteDonateImageHolderView(Context context) {

	}

	@Override
	public View createView(Context context) {
		// 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, DonateDetailResponse.DonateExtendBean.ImagesListBean data) {
		// Uses the pager-shaped loading and error images and cross-fades when the picture arrives.
		Glide.with(context)
				.load(URLDecoder.decode(data.imageurl+""))
				.placeholder(R.drawable.img_loading_for_viewpager)
				.error(R.drawable.unable_show_img_for_viewpager)
				.centerCrop()
				.crossFade()
				.into(imageView);
	}
}
