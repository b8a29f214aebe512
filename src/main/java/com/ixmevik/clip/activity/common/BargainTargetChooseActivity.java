/*
 * Lets the user pick one bargain target and returns it to the caller. onCreate builds the adapter
 * and list, wires the back and save buttons, then requests the targets from ShopApi with
 * getGoodsTarget("0"). A reply with code 0 fills the adapter and presets the selection. The save
 * button scans the adapter's beans for one with isSelect set.
 */
package com.ixmevik.clip.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.ixmevik.clip.R;
import com.ixmevik.clip.adapter.BargainTargetRecyclerAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 讲价的目标选择
 */
public class BargainTargetChooseActivity extends SwipeBackActivityBase {
    /**
     * Sets the layout and lists the targets to choose from.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_target_choose);
        // The targets (get_goods_classify) in a single-choice list; "确定" returns the chosen one
        // as extra "TargetBean", which PublishStep3AMapActivityFragment reads.
        final BargainTargetRecyclerAdapter adapter = new BargainTargetRecyclerAdapter(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.target_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The scan returns the first bean with isSelect set. With flags [false, true, true], the
        // second bean is returned; with none set, the toast shows and the activity stays open.
        findViewById(R.id.actionbar_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TargetResponse.TargetBean bean : adapter.getData()) {
                    if (bean.isSelect) {
                        setResult(RESULT_OK, new Intent().putExtra(TargetResponse.TargetBean.class.getSimpleName(), bean));
                        finish();
                        return;
                    }
                }
                showShortToast("请先选择砍价对象");
            }
        });
        // The request starts after the buttons are wired, so a save tapped before the reply finds
        // no data and shows the toast.
        new ShopApi(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset. A null parse or a
                // non-zero code shows the failure toast.
                TargetResponse response = new Gson().fromJson(new String(responseBody), TargetResponse.class);
                if (response != null && response.code == 0) {
                    adapter.addDatas(response.getInfo());
                    // initFirstSelectStatus runs after addDatas, once the loaded items are in the
                    // adapter.
                    adapter.initFirstSelectStatus();
                } else {
                    showShortToast("获取砍价对象失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure callback, whatever its status, shows this same timeout message.
                showShortToast("获取砍价对象超时");
            }
        }).getGoodsTarget("0");
    }
}
