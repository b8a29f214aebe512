/*
 * Feeds a ConvenientBanner pager with ad images. createView makes and stores one center-cropped
 * ImageView. UpdateUI then URL-decodes the ad bean's image URL and loads it into that stored view,
 * so the two calls must happen in that order.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.ADResponse;

import java.net.URLDecoder;

public class RemoteImageHolderView implements CBPageAdapter.Holder<ADResponse.ADBean> {
	private ImageView imageView;
	public RemoteImageHolderView() {
	}

	public RemoteImageHolderView(Context context) {

	}

	@Override
	public View createView(Context context) {
		// 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, ADResponse.ADBean data) {
		// Shows the pager-shaped loading image, or the error image if the load fails, then
		// cross-fades to the picture.
		Glide.with(context)
				.load(URLDecoder.decode(data.imageurl+""))
				.placeholder(R.drawable.img_loading_for_viewpager)
				.error(R.drawable.unable_show_img_for_viewpager)
				.centerCrop()
				.crossFade()
				.into(imageView);
	}
}
