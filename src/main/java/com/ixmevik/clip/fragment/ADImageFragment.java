/*
 * Shows one banner image in the home carousel and reacts to taps on it. newInstance stores the
 * ADResponse.ADBean in the arguments, keyed by the bean class's simple name. onCreateView binds
 * the views, reads the bean back under the same key and loads its imageurl with Glide. The
 * fragment must be created through newInstance, or getArguments returns null.
 */
package com.ixmevik.clip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.ADResponse;

/**
 * @description 首页轮播图之一的ImageView
 */
public class ADImageFragment extends FragmentBase {

    @BindView(R.id.image)
    ImageView mImageView;

    /**
     * Set in onCreateView and read by onImageClick, so it stays null until the view has been
     * created.
     */
    ADResponse.ADBean bean;

    public static ADImageFragment newInstance(ADResponse.ADBean bean) {
        ADImageFragment fragment = new ADImageFragment();
        Bundle args = new Bundle();//bundle传递参数
        args.putSerializable(ADResponse.ADBean.class.getSimpleName(), bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_image, container, false);
        ButterKnife.bind(this, view);
        // This runs after ButterKnife.bind, so mImageView is ready when Glide targets it. The key
        // must match the one used in newInstance.
        bean = (ADResponse.ADBean) getArguments().getSerializable(ADResponse.ADBean.class.getSimpleName());
        // Shows the loading drawable while fetching and the error drawable on failure, and the
        // image is cropped to fill the view.
        Glide
                .with(this)
                .load(bean.imageurl)
                .placeholder(R.drawable.img_loading_for_viewpager)
                .error(R.drawable.unable_show_img_for_viewpager)
                .centerCrop()
                .crossFade()
                .into(mImageView);
        return view;
    }

    @OnClick(R.id.image)
    public void onImageClick(){
        // Only shows a toast with the bean's viewurl; nothing is navigated to here.
        showShortToast("进入--->"+bean.viewurl);
    }
}
