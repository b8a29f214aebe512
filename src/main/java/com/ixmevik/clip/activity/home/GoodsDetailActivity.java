/*
 * Shows a goods detail screen. It reads the serialized goods bean from the launching intent, keyed
 * by that class's simple name, and builds the detail fragment from it. It then puts the fragment
 * into goodsContainer.
 */
package com.ixmevik.clip.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.GoodsListResponse;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends SwipeBackActivityBase {


    GoodsDetailActivityFragment mFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        GoodsListResponse.GoodsBean bean = (GoodsListResponse.GoodsBean) getIntent().getSerializableExtra(GoodsListResponse.GoodsBean.class.getSimpleName());
        mFragment = GoodsDetailActivityFragment.newInstance(bean);

        transGoodsFragment(mFragment);
    }


    public void transGoodsFragment(Fragment fragment) {
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction ft = fg.beginTransaction();
        ft.replace(R.id.goodsContainer, fragment);
        // Allowing state loss lets the commit run even after state was saved, though the change
        // may then be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
