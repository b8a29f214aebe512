/*
 * Supplies the pages of a ConvenientBanner pager that shows a product's images. createView makes
 * one center-cropped ImageView and keeps it in the field, and UpdateUI loads the item's
 * URL-decoded image into that view. createView must run first on the same instance.
 */
package com.ixmevik.clip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.bean.GoodsListResponse;

import java.net.URLDecoder;

/**
 * 商品详情页面默认显示的 商品图片
 */
public class RemoteGoodsImageHolderView implements CBPageAdapter.Holder<GoodsListResponse.GoodsBean.GoodsImagesBean> {
	private ImageView imageView;
	public RemoteGoodsImageHolderView() {
	}

	public RemoteGoodsImageHolderView(Context context) {

	}

	@Override
	public View createView(Context context) {
		// 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, GoodsListResponse.GoodsBean.GoodsImagesBean data) {
		// Uses square loading and error images, matching the square goods grid, and cross-fades in
		// the loaded picture.
		Glide.with(context)
				.load(URLDecoder.decode(data.imageurl+""))
				.placeholder(R.drawable.img_loading_for_square)
				.error(R.drawable.unable_show_img_for_square)
				.centerCrop()
				.crossFade()
				.into(imageView);
	}
}
