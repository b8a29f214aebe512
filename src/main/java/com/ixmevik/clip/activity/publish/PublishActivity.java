/*
 * Hosts the multi-step goods publishing flow. It reads the goods id, the chosen pictures and the
 * goods detail from the intent built by getPublishActivityIntent, then starts on the first step
 * fragment. Steps swap into one container through transFragment. When isfabu is set, back press
 * discards the local draft and closes. Otherwise it asks whether to keep the goods detail as a
 * JSON draft, stored in shared preferences under "id" plus the user id.
 */
package com.ixmevik.clip.activity.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ixmevik.clip.R;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.GoodsDetail;
import com.ixmevik.clip.bean.local.PublishGoodImageBean;
import com.ixmevik.clip.constant.LocalPreferences;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.log.utils.UtilsSharedPreferences;

import java.util.ArrayList;

public class PublishActivity extends SwipeBackActivityBase {

    public static final String KEY_GOODSID = "publish.key.goodsid";
    public static final String KEY_SELECTED_PICS = "publish.key.selectedpics";
    public GoodsDetail goodsDetail;
    public String goodsId;
    /**
     * onCreate replaces this with the list from the intent, so the initial empty list is not kept.
     */
    public ArrayList<PublishGoodImageBean> SELECTED_PICS = new ArrayList<>();


    public static Intent getPublishActivityIntent(Context context, String id, ArrayList<PublishGoodImageBean> select_pics, GoodsDetail godetsil) {
        Intent mIntent = new Intent(context, PublishActivity.class);
        mIntent.putExtra(KEY_GOODSID, id);
        mIntent.putExtra(KEY_SELECTED_PICS, select_pics);

        mIntent.putExtra("GD", godetsil);
        return mIntent;
    }

    /**
     * When true, back closes at once and clears the stored draft instead of asking.
     */
    public boolean isfabu = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        goodsId = getIntent().getStringExtra(KEY_GOODSID);
        SELECTED_PICS = (ArrayList<PublishGoodImageBean>) getIntent().getSerializableExtra(
                KEY_SELECTED_PICS);
        goodsDetail = (GoodsDetail) getIntent().getSerializableExtra("GD");
        for (PublishGoodImageBean ban : SELECTED_PICS) {
            LogUtils.i("接受到的--->" + ban);
        }
        // The first step is not put on the back stack, and onBackPressed never calls super, so the
        // back key never pops fragments in this activity.
        transFragment(PublishStep1ActivityFragment.newInstance(SELECTED_PICS), PublishStep1ActivityFragment.class.getSimpleName(), false);
    }

    public void finishall() {
        // Writing an empty string under the per-user key clears any saved draft for that user.
        UtilsSharedPreferences.getInstance().putString("id" + LocalPreferences.getUID(), "");
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isfabu) {
            finishall();
        } else {
            cancelAction();
        }

    }


    /**
     * 替换fragment
     */
    @Override
    public void transFragment(Fragment fragment, String tag, boolean isAddBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        ft.replace(R.id.publishContainer, fragment, tag);
        if (isAddBackStack) {
            ft.addToBackStack(tag);
        }
        // Allowing state loss lets the switch happen even after state is saved, but such a change
        // can be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * 取消发布保存为草稿
     * 不负责保存服务器草稿
     */
    public void cancelAction() {
        Alert.getInstance().init(this);
        Alert.getInstance().showTwo("您确认要取消发布商品保存为草稿么？", "取消", "确定",
                new AlertBackLinstener() {
                    @Override
                    public void oneBtn() {

                    }

                    @Override
                    public void rightBtn() {
                        // The id from the intent is copied in so the saved draft keeps it.
                        goodsDetail.setGoods_id(goodsId);
                        UtilsSharedPreferences.getInstance().putString("id" + LocalPreferences.getUID(), new Gson().toJson(goodsDetail));//取消为本地保存
                        finish();
                    }

                    @Override
                    public void rightBtn(String account) {

                    }

                    @Override
                    public void leftBtn(String account) {

                    }

                    @Override
                    public void leftBtn() {
                        // This callback discards the draft and closes, while rightBtn saves it;
                        // oneBtn and the other callbacks do nothing.
                        finishall();
                    }

                    @Override
                    public void middleBtn() {

                    }
                }
        );
    }

}
