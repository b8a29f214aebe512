/*
 * Shows one image, picked at random from three fixed addresses each time its view is created, and
 * loads it with Glide into the bound ImageView. newInstance attaches an empty argument bundle, and
 * nothing is read from it.
 */
package com.ixmevik.clip.fragment.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixmevik.clip.R;
import com.ixmevik.clip.base.FragmentBase;

/**
 * @description 随机放一些图片的fragment
 */
public class TempFragment extends FragmentBase {

    @BindView(R.id.glide)
    ImageView mGlideIV;

    public static TempFragment newInstance() {
        TempFragment fragment = new TempFragment();
        Bundle args = new Bundle();//bundle传递参数
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temp, container, false);
        ButterKnife.bind(this, view);
        // Every branch below assigns url, so the null start value never reaches Glide.
        String url = null;
        // Math.random() returns a value in [0,1). Multiplying by 3 and truncating gives 0, 1 or 2
        // with equal chance; for example 0.7 gives 2, which takes the else branch.
        int x = (int) (Math.random()*3);
        if(x == 0 ) {
            url = "http://image.tianjimedia.com/uploadImages/upload/20160323/4r5pxroajujjpg.jpg";
        }
        else if( x == 1 ) {
            url = "http://i.ce.cn/fashion/mlc/201510/02/W020151002311186859917.jpg";
        }
        else {
            url = "http://f.hiphotos.baidu.com/image/h%3D200/sign=7fd74f14afd3fd1f2909a53a004e25ce/c995d143ad4bd1138eac6b085dafa40f4bfb05a3.jpg";
        }
        // Because the pick is made again in onCreateView, a recreated view may show a different
        // image. The placeholder shows while loading and the error drawable on failure.
        Glide
                .with(this)
                .load(url)
                .placeholder(R.drawable.img_loading_for_viewpager)
                .error(R.drawable.unable_show_img_for_viewpager)
                .centerCrop()
                .crossFade()
                .into(mGlideIV);
        return view;
    }
}
