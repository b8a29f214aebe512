/*
 * Shows top-level goods categories in a three-column grid and opens the search screen for the
 * category tapped. onCreate shows a progress dialog, starts the category request, then builds the
 * grid. The response callback copies each returned category into mDatas, hands that list to the
 * adapter and refreshes it. A failed, unparsable or nonzero-code reply shows a toast and closes
 * the screen. A tap on a cell passes that cell's id and name to SearchActivity.
 */
package com.ixmevik.clip.activity.main.classification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.SearchActivity;
import com.ixmevik.clip.activity.main.classification.adapter.MoreAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends SwipeBackActivityBase {

    private RecyclerView mRecyclerView;
    private MoreAdapter mAdapter;
    /**
     * Backing list for the grid; after a successful load the adapter holds this same list object,
     * so changes here appear in the grid once it is notified.
     */
    private List<MoreBean> mDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Shown before the request starts; closed in the success path and in onFailure.
        initProgressDialog();
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Results come back through the handler callbacks in getTopCategories, not as a return
        // value.
        getTopCategories();

        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MoreAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new MoreAdapter.onAdapterItemClickLitener() {
            @Override
            public void onAdapterItemClick(String id,String name) {
                Intent intent = new Intent(MoreActivity.this, SearchActivity.class);
                // SearchActivity receives the category id under "c1" and its display name under
                // "c2".
                intent.putExtra("c1",id);
                intent.putExtra("c2",name);
                MoreActivity.this.startActivity(intent);
            }
        });
    }

    public void getTopCategories(){
        ShopApi shopApi = new ShopApi(this, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoding, parsing and the copy loop share one try, so a null body, bad JSON or a
                // null info list all end in the same failure toast and finish.
                try {
                    String response = new String(responseBody, "UTF-8");
                    CategoryResponse categoryResponse = new Gson().fromJson(response, CategoryResponse.class);
                    if (categoryResponse != null) {
                        // A code of 0 is the only reply treated as success; any other value closes
                        // the screen.
                        if (categoryResponse.code == 0 ) {
                            // Clearing first keeps a repeated load from appending duplicates; for
                            // example, two replies of 8 categories leave 8 cells, not 16.
                            mDatas.clear();
                            for (CategoryResponse.CategoryBean cb : categoryResponse.getInfo()) {
                                MoreBean bean = new MoreBean();
                                bean.setCategory_id(cb.category_id);
                                bean.setCategory_name(cb.category_name);
                                bean.setIcon(cb.icon);
                                mDatas.add(bean);
                            }
                            // setmDatas only swaps the reference, so notifyDataSetChanged is
                            // needed to redraw the grid.
                            mAdapter.setmDatas(mDatas);
                            mAdapter.notifyDataSetChanged();
                            initCloseProgressDialog();
                        } else {
                            showShortToast("分类获取失败");
                            finish();
                        }
                    } else {
                        showShortToast("分类获取失败");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("分类获取失败");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("分类获取失败");
                initCloseProgressDialog();
                finish();
            }
        });
        shopApi.getGoodsCategory("0");
    }

}
