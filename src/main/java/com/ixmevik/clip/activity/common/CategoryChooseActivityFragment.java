/*
 * Shows three linked category lists for picking a level-one, level-two and level-three category.
 * It hands the chosen three back either as an activity result or through a listener.
 * onActivityCreated sets up one adapter per list and starts getLevelOneCategoryList. Each
 * successful load fills its list, clears the deeper lists, preselects the first entry and fetches
 * that entry's children, so one load cascades down to level three. Tapping an item resets the
 * levels below it and loads its children, and the shared value lists and position fields feed the
 * refresh handlers, the OK button and the third-level listener.
 */
package com.ixmevik.clip.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.category.GoodCategoryThreePopViewAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.ixmevik.clip.utils.ToastUtils;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类选取界面
 */
public class CategoryChooseActivityFragment extends FragmentBase {
    /**
     * Intent extra keys under which the OK button returns the three chosen CategoryBean objects.
     */
    public static final String KEY_LEVEL1 = "CATEGORY_CHOOSE_LEVEL1";
    public static final String KEY_LEVEL2 = "CATEGORY_CHOOSE_LEVEL2";
    public static final String KEY_LEVEL3 = "CATEGORY_CHOOSE_LEVEL3";

    /**
     * Set only through setCallBack. When present, a third-level pick collapses it and shows the
     * chosen name on its toggle button.
     */
    private ExpandPopTabView mExpandPopTabView;
    private OnSelectCategoryListener mOnSelectListener;
    @BindView(R.id.level1)
    TextView oneText;
    @BindView(R.id.level2)
    TextView twoText;
    @BindView(R.id.level3)
    TextView threeText;
    @BindView(R.id.one_listView)
    ListView oneListView;
    @BindView(R.id.one_refresh)
    SwipeRefreshLayout oneRefreshLayout;
    @BindView(R.id.two_listView)
    ListView twoListView;
    @BindView(R.id.two_refresh)
    SwipeRefreshLayout twoRefreshLayout;
    @BindView(R.id.three_listView)
    ListView threeListView;
    @BindView(R.id.three_refresh)
    SwipeRefreshLayout threeRefreshLayout;
    /**
     * Backing lists for the three ListViews. Each adapter is given the same list instance through
     * setList, and the lists are cleared and refilled in place rather than replaced.
     */
    private List<CategoryResponse.CategoryBean> oneValues = new ArrayList<CategoryResponse.CategoryBean>();
    private List<CategoryResponse.CategoryBean> twoValues = new ArrayList<CategoryResponse.CategoryBean>();
    private List<CategoryResponse.CategoryBean> threeValues = new ArrayList<CategoryResponse.CategoryBean>();
    private GoodCategoryThreePopViewAdapter oneListViewAdapter;
    private GoodCategoryThreePopViewAdapter twoListViewAdapter;
    private GoodCategoryThreePopViewAdapter threeListViewAdapter;
    /**
     * Index of the chosen entry in oneValues, -1 until a level-one item is tapped or the first
     * load preselects one. The two and three positions follow the same rule, and each key field
     * holds the chosen category_id, starting empty.
     */
    private int mOnePosition = -1;
    private String mSelectOneKey = "";
    private int mTwoPosition = -1;
    private String mSelectTwoKey = "";
    private int mThreePosition = -1;
    private String mSelectThreeKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_category_choose,
                container, false);

        // Fills the @BindView fields from the inflated layout. They stay null until this runs, so
        // onActivityCreated, which uses them, depends on it.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first click handler uses twoListViewAdapter and threeListViewAdapter, which are
        // assigned further down in this same method. They are set before any item click can be
        // handled.
        oneListViewAdapter = new GoodCategoryThreePopViewAdapter(getActivity());
        // The first list uses its own item selector drawable, while the second and third share
        // another one. All three lists use the same pair of text colors.
        oneListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview_item);
        oneListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        oneListView.setAdapter(oneListViewAdapter);
        oneListViewAdapter.setOnItemClickListener(new GoodCategoryThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodCategoryThreePopViewAdapter adapter, int position) {
                mOnePosition = position;
                CategoryResponse.CategoryBean keyValueBean = adapter.getItem(position);
                mSelectOneKey = keyValueBean.category_id;
                // A new level-one choice invalidates everything below it, so both deeper lists and
                // labels are emptied before the level-two request goes out. mTwoPosition and
                // mThreePosition keep their old values until the next load sets them.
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
                getLevelTwoCategoryList(mSelectOneKey);
            }
        });

        twoListViewAdapter = new GoodCategoryThreePopViewAdapter(getActivity());
        twoListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        twoListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        twoListView.setAdapter(twoListViewAdapter);
        twoListViewAdapter.setOnItemClickListener(new GoodCategoryThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodCategoryThreePopViewAdapter adapter, int position) {
                mTwoPosition = position;
                CategoryResponse.CategoryBean keyValueBean = adapter.getItem(position);
                mSelectTwoKey = keyValueBean.category_id;
                // The same reset one level down: only level three is cleared, and the level-one
                // choice is kept.
                threeValues.clear();
                threeListViewAdapter.notifyDataSetChanged();
                twoText.setText(keyValueBean.category_name);
                threeText.setText("");
                twoText.setSelected(true);
                threeText.setSelected(false);
                getLevelThreeCategoryList(mSelectTwoKey);
            }
        });

        threeListViewAdapter = new GoodCategoryThreePopViewAdapter(getActivity());
        threeListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        threeListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        threeListView.setAdapter(threeListViewAdapter);
        threeListViewAdapter.setOnItemClickListener(new GoodCategoryThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodCategoryThreePopViewAdapter adapter, int position) {
                mThreePosition = position;
                CategoryResponse.CategoryBean keyValueBean = adapter.getItem(position);
                mSelectThreeKey = keyValueBean.category_id;
                threeText.setText(keyValueBean.category_name);
                threeText.setSelected(true);

                // Without a listener, a third-level tap only updates the label and the stored
                // position. The selection is then returned by the OK button.
                if (mOnSelectListener != null) {
                    if (mExpandPopTabView != null) {
                        mExpandPopTabView.onExpandPopView();
                        mExpandPopTabView.setToggleButtonText(keyValueBean.category_name);
                    }
                    // Reports the entries deepest first: the tapped level-three bean, then the
                    // entries at mTwoPosition and at mOnePosition.
                    mOnSelectListener.getSelectedCategoryBean(keyValueBean, twoValues.get(mTwoPosition), oneValues.get(mOnePosition));
                }
            }
        });

        // Tapping a label only shows its current text in a toast.
        oneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), oneText.getText().toString());
            }
        });
        twoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), twoText.getText().toString());
            }
        });
        threeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), threeText.getText().toString());
            }
        });

        oneRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLevelOneCategoryList();
            }
        });

        twoRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Level two refreshes only under a valid level-one selection. For example, with
                // mOnePosition at -1 or past the end of oneValues, parentID is null and the
                // spinner is just stopped.
                String parentID = mOnePosition >= 0 && mOnePosition < oneValues.size() ? oneValues.get(mOnePosition).category_id : null;
                if (!TextUtils.isEmpty(parentID)) {
                    getLevelTwoCategoryList(parentID);
                } else {
                    twoRefreshLayout.setRefreshing(false);
                }
            }
        });
        threeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The same guard applies to level three, using the level-two selection as the
                // parent.
                String parentID = mTwoPosition >= 0 && mTwoPosition < twoValues.size() ? twoValues.get(mTwoPosition).category_id : null;
                if (!TextUtils.isEmpty(parentID)) {
                    getLevelThreeCategoryList(parentID);
                } else {
                    threeRefreshLayout.setRefreshing(false);
                }

            }
        });

        // Starts the cascade: level one loads, then the first entry's level two, then that entry's
        // level three.
        getLevelOneCategoryList();
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_ok:
                // An unset position is still -1, so get throws IndexOutOfBoundsException. The
                // catch below turns that into the same toast as the null check.
                try {
                    CategoryResponse.CategoryBean oneBean = oneValues.get(mOnePosition);
                    CategoryResponse.CategoryBean twoBean = twoValues.get(mTwoPosition);
                    CategoryResponse.CategoryBean threeBean = threeValues.get(mThreePosition);
                    if (oneBean != null && twoBean != null && threeBean != null) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra(KEY_LEVEL1, oneBean);
                        mIntent.putExtra(KEY_LEVEL2, twoBean);
                        mIntent.putExtra(KEY_LEVEL3, threeBean);
                        getActivity().setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    } else {
                        showShortToast("请选择分类后确定");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("请选择分类后确定");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取父类为0的类目列表
     */
    public void getLevelOneCategoryList() {
        // Each request builds a new ShopApi with its own handler. The handler updates this
        // fragment's lists and labels when the response arrives.
        ShopApi shopApi = new ShopApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped first so it ends even if the parsing below throws.
                    oneRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    // The body is decoded as UTF-8 and parsed by Gson. Code 0 is the only success
                    // case, and any other code or a null result puts the placeholder text back on
                    // the label.
                    String json = new String(responseBody, "UTF-8");
                    CategoryResponse bean = gson.fromJson(json, CategoryResponse.class);
                    if (bean != null) {
                        if (bean.code == 0) {
                            // Fresh level-one data also empties both deeper lists, because their
                            // entries belonged to the old parents.
                            oneValues.clear();
                            oneValues.addAll(bean.getInfo());
                            oneListViewAdapter.setList(oneValues);
                            oneListViewAdapter.notifyDataSetChanged();
                            twoValues.clear();
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            // Preselects the first entry. For example, with three categories
                            // returned, mOnePosition becomes 0, that name is highlighted and
                            // shown, and its children are requested. An empty result leaves
                            // mOnePosition unchanged.
                            if (oneValues.size() > 0) {
                                mOnePosition = 0;
                                CategoryResponse.CategoryBean fristBean = oneValues.get(0);
                                oneListViewAdapter.setSelectorText(fristBean.category_name);
                                oneText.setText(fristBean.category_name);
                                oneText.setSelected(true);
                                getLevelTwoCategoryList(fristBean.category_id);
                            }
                        } else {
                            oneText.setText("请选择");
                            oneText.setSelected(false);
                        }
                    } else {
                        oneText.setText("请选择");
                        oneText.setSelected(false);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating views is only printed, so the lists
                    // keep whatever they held.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    // On failure only the spinner is stopped, and the lists and labels stay as
                    // they were.
                    oneRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shopApi.getGoodsCategory("0");
    }

    /**
     * 根据出入的父分类id，获取对应的子分类列表
     *
     * @param parentID 父分类类目ID
     */
    public void getLevelTwoCategoryList(String parentID) {
        ShopApi shopApi = new ShopApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Handles the response like the level-one load, one level down: level three is
                    // cleared, and the first level-two entry is preselected and its children
                    // fetched.
                    twoRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    String json = new String(responseBody, "UTF-8");
                    CategoryResponse bean = gson.fromJson(json, CategoryResponse.class);
                    if (bean != null) {
                        if (bean.code == 0) {
                            twoValues.clear();
                            twoValues.addAll(bean.getInfo());
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            if (twoValues.size() > 0) {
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
                try {
                    twoRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shopApi.getGoodsCategory(parentID);
    }

    /**
     * 根据出入的父分类id，获取对应的子分类列表
     *
     * @param parentID 父分类类目ID
     */
    public void getLevelThreeCategoryList(String parentID) {
        ShopApi shopApi = new ShopApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    threeRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    String json = new String(responseBody, "UTF-8");
                    CategoryResponse bean = gson.fromJson(json, CategoryResponse.class);
                    if (bean != null) {
                        if (bean.code == 0) {
                            threeValues.clear();
                            threeValues.addAll(bean.getInfo());
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            // The last level ends the cascade. Its first entry is preselected, but
                            // nothing further is requested.
                            if (threeValues.size() > 0) {
                                mThreePosition = 0;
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
                try {
                    threeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shopApi.getGoodsCategory(parentID);
    }

    /**
     * Replaces only the listener and leaves any ExpandPopTabView set by setCallBack in place.
     */
    public void setOnSelectListener(OnSelectCategoryListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * Both values are needed for a third-level pick to collapse the tab view and report the
     * selection. A null listener disables both.
     */
    public void setCallBack(ExpandPopTabView viewPopView, OnSelectCategoryListener listener) {
        mExpandPopTabView = viewPopView;
        mOnSelectListener = listener;
    }

    /**
     * Receives the full selection path when a third-level item is tapped and a listener is set,
     * deepest level first.
     */
    public interface OnSelectCategoryListener {
        void getSelectedCategoryBean(CategoryResponse.CategoryBean threeCategoryBean, CategoryResponse.CategoryBean twoCategoryBean,
                                     CategoryResponse.CategoryBean oneCategoryBean);
    }
}
