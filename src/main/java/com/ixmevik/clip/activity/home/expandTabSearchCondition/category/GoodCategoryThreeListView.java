/*
 * Builds a three-level category picker in which each list is filled from ShopApi.getGoodsCategory2
 * using the id of the item chosen in the list above it. getLevelOneCategoryList asks for parent
 * "0" and then, as each response arrives, highlights the first item of that list and requests the
 * next level. One call can therefore fill all three lists. A user tap clears the deeper lists and
 * then does one of two things: it loads the next level, or, for a level-three item or an item with
 * an empty id, it reports the choice through the ExpandPopTabView and OnSelectCategoryListener
 * passed to setCallBack. The click, refresh and response handlers all share the stored positions
 * and ids of the current selections.
 */
package com.ixmevik.clip.activity.home.expandTabSearchCondition.category;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevik.clip.R;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.ixmevik.clip.utils.ToastUtils;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryThreeListView extends LinearLayout{
    private TextView oneText;
    private TextView twoText;
    private TextView threeText;

    private SwipeRefreshLayout oneRefreshLayout;
    private SwipeRefreshLayout twoRefreshLayout;
    private SwipeRefreshLayout threeRefreshLayout;

    private ListView oneListView;
    private ListView twoListView;
    private ListView threeListView;

    private GoodCategoryThreePopViewAdapter oneListViewAdapter;
    private GoodCategoryThreePopViewAdapter twoListViewAdapter;
    private GoodCategoryThreePopViewAdapter threeListViewAdapter;

    /**
     * Backing lists for the three adapters. Responses replace their contents in place and hand the
     * same list objects to setList, so later clear() plus notifyDataSetChanged calls act on what
     * the adapters were given.
     */
    private List<CategoryResponse.CategoryBean> oneValues = new ArrayList<>();
    private List<CategoryResponse.CategoryBean> twoValues = new ArrayList<>();
    private List<CategoryResponse.CategoryBean> threeValues = new ArrayList<>();
    /**
     * Index into oneValues of the current level-one choice. It is read when reporting a selection
     * and when refreshing level two, and it falls back to 0 when nothing matches.
     */
    private int mOnePosition = 0;
    /**
     * Id of the current level-one choice. The level-two refresh uses it when oneValues is still
     * empty, for example after setOneCategory.
     */
    private String mSelectOneKey = "";
    private int mTwoPosition = 0;
    private String mSelectTwoKey = "";
    /**
     * Parent id of the most recent level-two request. A level-two response whose parent differs
     * from it is dropped.
     */
    private String mRequestTwoKey = "";
    private int mThreePosition = 0;
    private String mSelectThreeKey = "";
    /**
     * Only setCallBack assigns this field, so it stays null until that method is called.
     */
    private ExpandPopTabView mExpandPopTabView;

    public ExpandPopTabView getExpandPopTabView() {
        return mExpandPopTabView;
    }

    private OnSelectCategoryListener mOnSelectListener;

    /**
     * Both constructors inflate the same layout and wire all handlers through init.
     */
    public GoodCategoryThreeListView(Context context) {
        super(context);
        init(context);
    }

    public GoodCategoryThreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the container layout into this view, then gives each of the three lists its own
     * adapter and click handler. The level-one adapter uses a different item selector drawable
     * from the other two, while all three share the same pink and dark-gray text colors.
     */
    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_expand_tab_goods_category_container, this, true);
        oneText = (TextView) findViewById(R.id.level1);
        twoText = (TextView) findViewById(R.id.level2);
        threeText = (TextView) findViewById(R.id.level3);

        oneRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.one_refresh);
        twoRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.two_refresh);
        threeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.three_refresh);

        oneListView = (ListView) findViewById(R.id.one_listView);
        twoListView = (ListView) findViewById(R.id.two_listView);
        threeListView = (ListView) findViewById(R.id.three_listView);

        oneListViewAdapter = new GoodCategoryThreePopViewAdapter(context);
        oneListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview_item);
        oneListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main),
                getResources().getColor(R.color.text_gray_dark));
        oneListView.setAdapter(oneListViewAdapter);
        oneListViewAdapter.setOnItemClickListener(new GoodCategoryThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodCategoryThreePopViewAdapter adapter, int position) {
                // The tapped position and id are saved first, because the report below and the
                // later refresh both read them.
                mOnePosition = position;
                CategoryResponse.CategoryBean keyValueBean = adapter.getItem(position);
                mSelectOneKey = keyValueBean.category_id;

                // Deeper levels are emptied at once, so children of the previous parent are not
                // shown while the new level-two request is pending.
                twoValues.clear();
                twoListViewAdapter.notifyDataSetChanged();

                threeValues.clear();
                threeListViewAdapter.notifyDataSetChanged();

                oneText.setText(keyValueBean.category_name);
                twoText.setText("");
                threeText.setText("");

                oneText.setSelected(true);
                twoText.setSelected(false);
                threeText.setSelected(false);

                // An empty id is reported immediately, with empty-string beans for levels two and
                // three and no request. Clearing mRequestTwoKey makes any level-two response still
                // in flight fail the parent check and be dropped.
                if ("".equals(mSelectOneKey)) {
                    mRequestTwoKey = "";
                    if (mOnSelectListener != null) {
                        mExpandPopTabView.onExpandPopView();
                        mExpandPopTabView.setToggleButtonText(keyValueBean.category_name);
                        // Level one is null when oneValues is empty; otherwise it is the bean at
                        // mOnePosition, which is the item just tapped.
                        mOnSelectListener.getSelectedCategoryBean(new CategoryResponse.CategoryBean("",""),
                                new CategoryResponse.CategoryBean("",""),
                                oneValues.size() == 0 ? null : oneValues.get(mOnePosition));
                    }
                } else {
                    getLevelTwoCategoryList(mSelectOneKey);
                }
            }
        });

        twoListViewAdapter = new GoodCategoryThreePopViewAdapter(context);
        twoListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        twoListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main),
                getResources().getColor(R.color.text_gray_dark));
        twoListView.setAdapter(twoListViewAdapter);
        twoListViewAdapter.setOnItemClickListener(new GoodCategoryThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodCategoryThreePopViewAdapter adapter, int position) {
                // Mirrors the level-one handler one step lower: level three is cleared, and the
                // chosen id either loads level three or, when empty, is reported with an
                // empty-string level-three bean.
                mTwoPosition = position;
                CategoryResponse.CategoryBean keyValueBean = adapter.getItem(position);
                mSelectTwoKey = keyValueBean.category_id;

                threeValues.clear();
                threeListViewAdapter.notifyDataSetChanged();

                twoText.setText(keyValueBean.category_name);
                threeText.setText("");

                twoText.setSelected(true);
                threeText.setSelected(false);

                if ("".equals(mSelectTwoKey)) {
                    if (mOnSelectListener != null) {
                        mExpandPopTabView.onExpandPopView();
                        mExpandPopTabView.setToggleButtonText(keyValueBean.category_name);
                        // Level two is reread from twoValues at the saved position, which is the
                        // tapped item as long as the adapter is showing twoValues.
                        mOnSelectListener.getSelectedCategoryBean(new CategoryResponse.CategoryBean("",""),
                                    twoValues.get(mTwoPosition),
                                    oneValues.size()==0 ? null : oneValues.get(mOnePosition));
                    }
                } else {
                    getLevelThreeCategoryList(mSelectTwoKey);
                }
            }
        });

        threeListViewAdapter = new GoodCategoryThreePopViewAdapter(context);
        threeListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        threeListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main),
                getResources().getColor(R.color.text_gray_dark));
        threeListView.setAdapter(threeListViewAdapter);
        threeListViewAdapter.setOnItemClickListener(new GoodCategoryThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodCategoryThreePopViewAdapter adapter, int position) {
                // A level-three tap always ends the selection. Levels two and one are taken from
                // the saved positions, so they reflect the most recent tap or the first item that
                // was auto-selected.
                mThreePosition = position;
                CategoryResponse.CategoryBean keyValueBean = adapter.getItem(position);
                mSelectThreeKey = keyValueBean.category_id;

                threeText.setText(keyValueBean.category_name);

                threeText.setSelected(true);
                if (mOnSelectListener != null) {
                    mExpandPopTabView.onExpandPopView();
                    mExpandPopTabView.setToggleButtonText(keyValueBean.category_name);
                    mOnSelectListener.getSelectedCategoryBean(keyValueBean,
                            twoValues.get(mTwoPosition),
                            oneValues.size()==0 ? null : oneValues.get(mOnePosition));
                }
            }
        });

        oneText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a level label only shows its current text in a toast; it does not reopen
                // or reload that level.
                ToastUtils.showToast(getContext(),oneText.getText().toString());
            }
        });
        twoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(),twoText.getText().toString());
            }
        });
        threeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(),threeText.getText().toString());
            }
        });

        // Pulling to refresh level one reloads everything, because that response resets levels two
        // and three and chains new requests.
        oneRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLevelOneCategoryList();
            }
        });
        twoRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The parent comes from the loaded list when there is one, otherwise from
                // mSelectOneKey. With no usable id the spinner is stopped at once, because no
                // response would arrive to stop it.
                String parentID;
                if ( oneValues.size()==0 ){
                    parentID = mSelectOneKey;
                }else {
                    parentID = oneValues.get(mOnePosition).category_id;
                }
                if (!TextUtils.isEmpty(parentID)){
                    getLevelTwoCategoryList(parentID);
                } else {
                    twoRefreshLayout.setRefreshing(false);
                }
            }
        });
        threeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same rule one level down: the parent comes from twoValues at mTwoPosition, or
                // from mSelectTwoKey when the list is empty.
                String parentID;
                if ( twoValues.size()==0 ){
                    parentID = mSelectTwoKey;
                }else {
                    parentID = twoValues.get(mTwoPosition).category_id;
                }
                if (!TextUtils.isEmpty(parentID)){
                    getLevelThreeCategoryList(parentID);
                } else {
                    threeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Requests the top level and, on success, rebuilds all three lists from scratch. The
     * auto-selected first item updates only the label and the adapter highlight; the listener is
     * not notified.
     */
    public void getLevelOneCategoryList(){
        ShopApi api = new ShopApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped before parsing, so it still stops when decoding or
                    // Gson throws. Those exceptions are only printed.
                    oneRefreshLayout.setRefreshing(false);
                    String resultStr = new String(responseBody,"UTF-8");
                    Gson gson = new Gson();
                    CategoryResponse response = gson.fromJson(resultStr,CategoryResponse.class);
                    if (response!=null){
                        if (response.code == 0){
                            // Levels two and three are also emptied here, so a refresh of level
                            // one never leaves children of an old parent on screen.
                            oneValues.clear();
                            oneValues.addAll(response.getInfo());
                            oneListViewAdapter.setList(oneValues);
                            oneListViewAdapter.notifyDataSetChanged();

                            twoValues.clear();
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();

                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            // The first item is marked as selected and mOnePosition follows it.
                            if (oneValues.size()>0){
                                mOnePosition = 0;
                                CategoryResponse.CategoryBean fristBean = oneValues.get(0);
                                oneListViewAdapter.setSelectorText(fristBean.category_name);
                                oneText.setText(fristBean.category_name);
                                oneText.setSelected(true);
                                // A first item with an empty id is highlighted but loads no level
                                // two, matching how a tap on such an item is handled.
                                if (!"".equals(fristBean.category_id)){
                                    getLevelTwoCategoryList(fristBean.category_id);
                                }
                            }
                        } else {
                            // A non-zero code, or a body Gson maps to null, puts the prompt text
                            // back on the level-one label and unselects it. The lists keep their
                            // previous contents.
                            oneText.setText("请选择");
                            oneText.setSelected(false);
                        }
                    } else {
                        oneText.setText("请选择");
                        oneText.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try{
                    // A failed request only stops the spinner; lists and labels are left as they
                    // were.
                    oneRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // "0" is the parent id used for top-level categories.
        api.getGoodsCategory2("0");
    }

    /**
     * Sets the level-one label and id without loading anything. The level-two refresh falls back
     * to this id while oneValues is empty.
     */
    public void setOneCategory(String id,String name){
        oneText.setText(name);
        mSelectOneKey = id;
    }

    /**
     * mRequestTwoKey is written before the request is sent, so only the response to the latest
     * call is applied.
     */
    public void getLevelTwoCategoryList(final String parentID){
        mRequestTwoKey = parentID;
        ShopApi api = new ShopApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    twoRefreshLayout.setRefreshing(false);
                    // Drops stale responses. For example, tapping A sends a request for A, and
                    // tapping B then sets mRequestTwoKey to B. When A's reply arrives, "A" does
                    // not equal "B", so it is ignored and B's reply fills the list. The spinner is
                    // stopped before this check in either case.
                    if (!TextUtils.equals(parentID, mRequestTwoKey)) return;
                    String resultStr = new String(responseBody,"UTF-8");
                    Gson gson = new Gson();
                    CategoryResponse response = gson.fromJson(resultStr,CategoryResponse.class);
                    if (response!=null){
                        if (response.code == 0){
                            twoValues.clear();
                            twoValues.addAll(response.getInfo());
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();

                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            // The first level-two item is auto-selected and level three is
                            // requested with its id. Unlike level one, there is no check for an
                            // empty id here.
                            if (twoValues.size()>0){
                                mTwoPosition = 0;
                                CategoryResponse.CategoryBean fristBean = twoValues.get(0);
                                twoListViewAdapter.setSelectorText(fristBean.category_name);
                                twoText.setText(fristBean.category_name);
                                twoText.setSelected(true);
                                getLevelThreeCategoryList(fristBean.category_id);
                            }
                        } else {
                            twoText.setText("请选择");
                            twoText.setSelected(false);
                        }
                    } else {
                        twoText.setText("请选择");
                        twoText.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try{
                    twoRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.getGoodsCategory2(parentID);
    }

    /**
     * Fills level three for the given parent. On success the first item is highlighted and
     * labelled, but mThreePosition and mSelectThreeKey are not changed and the listener is not
     * called; only a tap reports a level-three choice.
     */
    public void getLevelThreeCategoryList(String parentID){
        ShopApi api = new ShopApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    threeRefreshLayout.setRefreshing(false);
                    String resultStr = new String(responseBody,"UTF-8");
                    Gson gson = new Gson();
                    CategoryResponse response = gson.fromJson(resultStr,CategoryResponse.class);
                    if (response!=null){
                        if (response.code == 0){
                            threeValues.clear();
                            threeValues.addAll(response.getInfo());
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            if (threeValues.size()>0){
                                CategoryResponse.CategoryBean fristBean = threeValues.get(0);
                                threeText.setText(fristBean.category_name);
                                threeText.setSelected(true);
                                threeListViewAdapter.setSelectorText(fristBean.category_name);
                            }
                        } else {
                            threeText.setText("请选择");
                            threeText.setSelected(false);
                        }
                    } else {
                        threeText.setText("请选择");
                        threeText.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try{
                    threeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.getGoodsCategory2(parentID);
    }

    /**
     * Levels below the tapped one are passed as beans built from two empty strings, and level one
     * is null when oneValues is empty.
     */
    public interface OnSelectCategoryListener {
        // Called with the selected categories from the deepest level up to the first level
        void getSelectedCategoryBean(CategoryResponse.CategoryBean levelThree, CategoryResponse.CategoryBean levelTwo,
                                     CategoryResponse.CategoryBean levelOne);
    }

    /**
     * Replaces only the listener; the ExpandPopTabView used when reporting still comes from
     * setCallBack.
     */
    public void setOnSelectListener(OnSelectCategoryListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public void setCallBack(ExpandPopTabView expandPopTabView, OnSelectCategoryListener onSelectListener) {
        this.mExpandPopTabView = expandPopTabView;
        this.mOnSelectListener = onSelectListener;
    }

    /**
     * Selects a level-one category given from outside, then clears and reloads the deeper levels
     * the same way a tap does. The position is found by matching ids in oneValues. For example,
     * with ids "", "12", "30", a bean with id "30" gives position 2, and an id not in the list
     * leaves position 0.
     */
    public void setFirstLevelCheckedCategory(CategoryResponse.CategoryBean bean) {
        this.mSelectOneKey = bean.category_id;
        int pos = 0;
        for (int i=0;i<oneValues.size();i++){
            String curID = oneValues.get(i).category_id;
            if (curID.equals(mSelectOneKey)){
                pos = i;
                break;
            }
        }
        mOnePosition = pos;
        // The highlight is set by name, so it follows the bean's name even when no id matched and
        // mOnePosition fell back to 0.
        oneListViewAdapter.setSelectorText(bean.category_name);
        oneListViewAdapter.notifyDataSetChanged();
        twoValues.clear();
        twoListViewAdapter.notifyDataSetChanged();

        threeValues.clear();
        threeListViewAdapter.notifyDataSetChanged();

        oneText.setText(bean.category_name);
        twoText.setText("");
        threeText.setText("");

        oneText.setSelected(true);
        twoText.setSelected(false);
        threeText.setSelected(false);

        // Level two is requested even for an empty id; a tap on such an item reports it instead.
        getLevelTwoCategoryList(mSelectOneKey);
    }
}
