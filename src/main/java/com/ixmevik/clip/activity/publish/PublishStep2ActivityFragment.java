/*
 * Runs the second step of goods publishing: the user picks a three-level category, marks tags
 * loaded for the level-3 category and writes a description. State is shared with the host
 * PublishActivity through its goodsDetail object. The description, category ids, category name and
 * chosen tags are written there as they change, and read back when the view is created, so
 * returning to this step shows earlier values. Picking a category starts CategoryChooseActivity
 * for a result, then stores the ids and reloads tags through getTags. Next step sends ids, names,
 * the selected tags as JSON and the description, and on success moves to the map step.
 */
package com.ixmevik.clip.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.CategoryChooseActivity;
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.GoodsTagRecyclerAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.GoodsDetail;
import com.ixmevik.clip.bean.GoodsTagListResponse;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.ixmevik.clip.widget.decoration.MarginDecoration;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter's item callback is implemented here so each tag tap is copied into goodsDetail.
 */
public class PublishStep2ActivityFragment extends FragmentBase implements GoodsTagRecyclerAdapter.onGoodItemClickLitener {
    @BindView(R.id.categoryName)
    TextView mCategoryName;
    @BindView(R.id.tag_recyclerview)
    RecyclerView mTagRecyclerview;
    @BindView(R.id.tagRoot)
    LinearLayout mTagRoot;
    @BindView(R.id.desc)
    EditText mDescET;
    GoodsTagRecyclerAdapter mTagAdapter;
    /**
     * onActivityResult checks this request code to recognise the category picker's answer.
     */
    public static final int REQUEST_CHOOSE_CATEGORY = 8747;
    /**
     * These are set from a returned pick before any check, and stay null until a pick returns to
     * this fragment instance.
     */
    CategoryResponse.CategoryBean c1Bean, c2Bean, c3Bean;

    /**
     * The arguments bundle is empty; everything the step shows comes from the host activity.
     */
    public static PublishStep2ActivityFragment newInstance() {
        PublishStep2ActivityFragment fragment = new PublishStep2ActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_step2, container, false);
        ButterKnife.bind(this, view);
        // The description is prefilled before the watcher is added, so this initial setText does
        // not trigger a write-back.
        mDescET.setText(((PublishActivity) getActivity()).goodsDetail.getDescription());
        mDescET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit copies the whole text into goodsDetail, so the description survives this
            // fragment being popped and recreated.
            @Override
            public void afterTextChanged(Editable s) {
                ((PublishActivity) getActivity()).goodsDetail.setDescription(s.toString());
            }
        });
        mCategoryName.setText(((PublishActivity) getActivity()).goodsDetail.getCategory_name());
        // Tags are requested only when a level-3 id is stored; null and an empty id both skip the
        // request.
        if (((PublishActivity) getActivity()).goodsDetail.getCategory_id3() != null
                && !((PublishActivity) getActivity()).goodsDetail.getCategory_id3().isEmpty()) {
            getTags(((PublishActivity) getActivity()).goodsDetail.getCategory_id3());
        }
        initTagList();
        return view;
    }

    public void initTagList() {
        // The grid shows three tags per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mTagRecyclerview.setLayoutManager(layoutManager);
        mTagRecyclerview.addItemDecoration(new MarginDecoration(getActivity()));
        mTagAdapter = new GoodsTagRecyclerAdapter(getActivity());
        mTagAdapter.setOnGoodItemClickLitener(this);
        mTagRecyclerview.setAdapter(mTagAdapter);
        // Clicks here are only logged; selection changes reach this fragment through
        // onMyItemClick.
        mTagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data) {
                LogUtils.i("触发item点击--->" + position + "  " + data);

            }
        });
    }

    /**
     * One handler serves all four ids, and the binder attaches it to each of them.
     */
    @OnClick({R.id.actionbar_back, R.id.actionbar_cancel, R.id.nextStep, R.id.chooseCategory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                ((PublishActivity) getActivity()).popFragment();
                break;
            case R.id.actionbar_cancel:
                ((PublishActivity) getActivity()).cancelAction();
                break;
            case R.id.nextStep:
                publishGoodsStep2();
                break;
            case R.id.chooseCategory:
                chooseCategoryAction();
                break;
        }
    }

    public void chooseCategoryAction() {
        Intent mIntent = new Intent(getActivity(), CategoryChooseActivity.class);
        // The request is started from the fragment, so the result comes back to this fragment's
        // onActivityResult with REQUEST_CHOOSE_CATEGORY.
        startActivityForResult(mIntent, REQUEST_CHOOSE_CATEGORY);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_CATEGORY) {
            c1Bean = (CategoryResponse.CategoryBean) data.getSerializableExtra("CATEGORY_CHOOSE_LEVEL1");
            c2Bean = (CategoryResponse.CategoryBean) data.getSerializableExtra("CATEGORY_CHOOSE_LEVEL2");
            c3Bean = (CategoryResponse.CategoryBean) data.getSerializableExtra("CATEGORY_CHOOSE_LEVEL3");
            // All three levels must come back; if one is missing, the beans are still overwritten
            // but goodsDetail and the label keep their old values.
            if (c1Bean != null && c2Bean != null && c3Bean != null) {
                ((PublishActivity) getActivity()).goodsDetail.setCategory_id1(c1Bean.category_id);
                ((PublishActivity) getActivity()).goodsDetail.setCategory_id2(c2Bean.category_id);
                ((PublishActivity) getActivity()).goodsDetail.setCategory_id3(c3Bean.category_id);
                ((PublishActivity) getActivity()).goodsDetail.setCategory_name(c3Bean.category_name);
                mCategoryName.setText(c3Bean.category_name);
                // Tags are reloaded for the new level-3 category, and saved tags whose ids also
                // appear in the new list are marked again.
                getTags(c3Bean.category_id);
            }

        }
    }

    /**
     * Loads the tag list for one category, marks tags already chosen in goodsDetail, and shows the
     * tag section only when the list is non-empty.
     */
    public void getTags(String categoryID) {
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The list is emptied as the request starts, so tags from the previous category
                // are not shown while it runs.
                mTagAdapter.clear();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8 before parsing; any decode, parse or cast
                    // exception falls into the catch below, which hides the tag section.
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getTags--->" + ret);
                    Gson gson = new Gson();
                    GoodsTagListResponse response = gson.fromJson(ret, GoodsTagListResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        // Code 0 means success; any other code shows the server's msg, or a
                        // default text when msg is empty.
                        if (response.code == 0) {
                            // 编辑时默认选中标签保持
                            if (((PublishActivity) (getActivity())).goodsDetail.getGoods_tages() != null) {
                                List<GoodsDetail.GoodsTagesBean> checkedTagList = ((PublishActivity) (getActivity())).goodsDetail.getGoods_tages();
                                LogUtils.w("size:" + checkedTagList.size());
                                // Each saved tag is compared with every returned tag by id. For
                                // example, saved ids {5} against returned ids {3,5,7} mark only
                                // tag 5 as selected.
                                for (GoodsDetail.GoodsTagesBean gb : checkedTagList) {
                                    for (GoodsTagListResponse.GoodsTagBean goodsTagBean : response.getInfo()) {
                                        if (gb.getTag_id().equals(goodsTagBean.tag_id)) {
                                            goodsTagBean.isSelect = true;
                                        }
                                    }
                                }
                            }
                            // The list is replaced rather than appended to, so it holds exactly
                            // this response's tags.
                            mTagAdapter.clear();
                            mTagAdapter.addDatas(response.getInfo());
                            if (mTagAdapter.size() > 0) {
                                mTagRoot.setVisibility(View.VISIBLE);
                            } else {
                                mTagRoot.setVisibility(View.GONE);
                            }
                        } else {
                            mTagRoot.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取标签失败");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取标签失败");
                        mTagRoot.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取标签失败");
                    mTagRoot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any transport failure shows the timeout message and hides the tag section.
                showShortToast("获取标签超时");
                mTagRoot.setVisibility(View.GONE);
            }
        });
        api.getTagList(categoryID);
    }

    public void publishGoodsStep2() {
        // Validation runs in a fixed order: all three category ids must be non-null first, then
        // the description must be non-empty. An empty id string passes this check.
        if (((PublishActivity) getActivity()).goodsDetail.getCategory_id1() != null
                && ((PublishActivity) getActivity()).goodsDetail.getCategory_id2() != null
                && ((PublishActivity) getActivity()).goodsDetail.getCategory_id3() != null) {
            String c1id = ((PublishActivity) getActivity()).goodsDetail.getCategory_id1();
            // Levels 1 and 2 take their names from the chosen beans; the stored field holds the
            // level-3 name.
            String c1name = c1Bean != null ? c1Bean.category_name : ((PublishActivity) getActivity()).goodsDetail.getCategory_name();
            String c2id = ((PublishActivity) getActivity()).goodsDetail.getCategory_id2();
            String c2name = c2Bean != null ? c2Bean.category_name : ((PublishActivity) getActivity()).goodsDetail.getCategory_name();
            String c3id = ((PublishActivity) getActivity()).goodsDetail.getCategory_id3();
            String c3name = ((PublishActivity) getActivity()).goodsDetail.getCategory_name();

            // Selected tags are read from the adapter's isSelect flags, not from goodsDetail.
            List<GoodsTagListResponse.GoodsTagBean> checkedTagList = new ArrayList<>();
            List<GoodsTagListResponse.GoodsTagBean> tagList = mTagAdapter.getData();
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).isSelect) {
                    checkedTagList.add(tagList.get(i));
                }
            }
            // This stays an empty string when no tag is selected; otherwise it becomes a JSON
            // array of the selected tag beans.
            String tagStr = "";
            if (checkedTagList.size() > 0) {
                Gson gson = new Gson();
                tagStr = gson.toJson(checkedTagList);
            }

            // The description is trimmed, so text made only of spaces counts as empty and no
            // request is sent.
            String desc = mDescET.getText().toString().trim();
            if (TextUtils.isEmpty(desc)) {
                showShortToast("请先填写描述");
            } else {
                ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String ret = new String(responseBody, "UTF-8");
                            LogUtils.i("publishGoodsStep2--->" + ret);
                            Gson gson = new Gson();
                            CommonResponse response = gson.fromJson(ret, CommonResponse.class);
                            if (response != null) {
                                String msg = response.msg;
                                // Only code 0 advances to step 3; every other outcome stays on
                                // this step and shows a message.
                                if (response.code == 0) {
                                    ((PublishActivity) getActivity()).transFragment(PublishStep3AMapActivityFragment.newInstance(),
                                            PublishStep3AMapActivityFragment.class.getSimpleName(), true);
                                } else {
                                    if (TextUtils.isEmpty(msg)) {
                                        showShortToast("发布失败");
                                    } else {
                                        showShortToast("" + msg);
                                    }
                                }
                            } else {
                                showShortToast("发布失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("发布失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        showShortToast("发布超时");
                    }
                });
                // goodsId on the host identifies the goods being published and is sent first.
                String goodid = ((PublishActivity) (getActivity())).goodsId;
                // All three ids are passed before all three names, in level order.
                api.publishGoodsStep2(goodid, c1id, c2id, c3id, c1name, c2name, c3name, tagStr, desc);
            }
        } else {
            showShortToast("请先选择分类");
        }
    }

    @Override
    public void onMyItemClick(View view, GoodsTagListResponse.GoodsTagBean data, int position) {
        List<GoodsDetail.GoodsTagesBean> checkedTagList = new ArrayList<>();
        List<GoodsTagListResponse.GoodsTagBean> tagList = mTagAdapter.getData();
        for (int i = 0; i < tagList.size(); i++) {
            LogUtils.w("select:" + tagList.get(i).isSelect);
            if (tagList.get(i).isSelect) {
                GoodsDetail.GoodsTagesBean b = new GoodsDetail.GoodsTagesBean();
                b.setTag_id(tagList.get(i).tag_id);
                b.setTag_name(tagList.get(i).tag_name);
                checkedTagList.add(b);
            }
        }
        ((PublishActivity) (getActivity())).goodsDetail.setGoods_tages(checkedTagList);
    }
}
