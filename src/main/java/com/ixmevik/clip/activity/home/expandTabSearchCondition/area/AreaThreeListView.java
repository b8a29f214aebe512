/*
 * A three-column cascading area picker: it loads areas from UserApi.getAreaList by parent id and
 * shows each level in its own list, with a header label above each column. getLevelOneAreaList
 * fills column one from the root id "0", with an extra "全国" entry at index 0. A tap on a column
 * clears the columns below it and fetches the children of the tapped entry; each successful load
 * highlights its first entry and loads that entry's children in turn. A tap in column three, or on
 * a column-one entry with an empty key, closes the ExpandPopTabView, relabels its toggle button
 * and reports the chosen beans through OnSelectAreaListener.
 */
package com.ixmevik.clip.activity.home.expandTabSearchCondition.area;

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
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.ixmevik.clip.utils.ToastUtils;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AreaThreeListView extends LinearLayout {
    private TextView oneText, twoText, threeText;
    /**
     * Backing lists for the three columns, handed to the adapters through setList; each load
     * clears and refills its own level, and the position fields below index into these lists.
     */
    private List<AreaResponse.AreaBean> oneValues = new ArrayList<>(), twoValues = new ArrayList<>(), threeValues = new ArrayList<>();
    private ListView oneListView, twoListView, threeListView;//选择哪一级显示哪一列表
    private AreaThreePopViewAdapter oneListViewAdapter, twoListViewAdapter, threeListViewAdapter;
    private int mOnePosition = 0;//第一个级选择的索引
    /**
     * getLevelTwoAreaList compares its parent id with this key to tell a current answer from a
     * stale one; an empty key marks an entry with no children.
     */
    private String mSelectOneKey = "";//第一个级选择的key
    private int mTwoPosition = 0;//第二个级选择的索引
    private String mSelectTwoKey = "";//第二个级选择的key
    private int mThreePosition = 0;//第三个级选择的索引
    private String mSelectThreeKey = "";//第三个级选择的key
    private OnSelectAreaListener mOnSelectListener;
    /**
     * Closed and relabelled when a final choice is made; only setCallBack assigns it.
     */
    private ExpandPopTabView mExpandPopTabView;
    private SwipeRefreshLayout oneRefreshLayout, twoRefreshLayout, threeRefreshLayout;

    public AreaThreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AreaThreeListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_expand_tab_area_container, this, true);
        oneText = (TextView) findViewById(R.id.provinceChoosedName);
        twoText = (TextView) findViewById(R.id.cityChoosedName);
        threeText = (TextView) findViewById(R.id.areaChoosedName);
        oneRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.one_refresh);
        twoRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.two_refresh);
        threeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.three_refresh);
        oneListView = (ListView) findViewById(R.id.one_listView);
        twoListView = (ListView) findViewById(R.id.two_listView);
        threeListView = (ListView) findViewById(R.id.three_listView);

        oneListViewAdapter = new AreaThreePopViewAdapter(context);
        // Column one uses a different item selector drawable from columns two and three; all three
        // use the same pair of text colours.
        oneListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview_item);
        oneListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        oneListView.setAdapter(oneListViewAdapter);
        oneListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // Position and key are stored first, and the lower columns and labels are cleared
                // before any request, so children of the previous province are not shown while the
                // new ones load.
                mOnePosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectOneKey = keyValueBean.city_id;
                twoValues.clear();
                twoListViewAdapter.notifyDataSetChanged();
                threeValues.clear();
                threeListViewAdapter.notifyDataSetChanged();
                oneText.setText(keyValueBean.city_name);
                twoText.setText("");
                threeText.setText("");
                oneText.setSelected(true);
                twoText.setSelected(false);
                threeText.setSelected(false);
                // An empty key has nothing to load, so the choice is final at once: e.g. tapping
                // index 0 ("全国") reports two beans built from empty strings plus oneValues.get(0).
                if ("".equals(mSelectOneKey)) {
                    if (mOnSelectListener != null) {
                        mExpandPopTabView.onExpandPopView();
                        mExpandPopTabView.setToggleButtonText(keyValueBean.city_name);
                        mOnSelectListener.getSelectedAreaBean(new AreaResponse.AreaBean("", "", ""), new AreaResponse.AreaBean("", "", ""), oneValues.get(mOnePosition));
                    }

                } else {
                    // The answer to this request selects the first city and then loads that city's
                    // districts.
                    getLevelTwoAreaList(mSelectOneKey);
                }
            }
        });
        twoListViewAdapter = new AreaThreePopViewAdapter(context);
        twoListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        twoListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        twoListView.setAdapter(twoListViewAdapter);
        twoListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // A level-two tap only narrows the choice: it resets column three and loads its
                // children, but reports nothing.
                mTwoPosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectTwoKey = keyValueBean.city_id;
                threeValues.clear();
                threeListViewAdapter.notifyDataSetChanged();
                twoText.setText(keyValueBean.city_name);
                threeText.setText("");
                twoText.setSelected(true);
                threeText.setSelected(false);
                getLevelThreeAreaList(mSelectTwoKey);
            }
        });
        threeListViewAdapter = new AreaThreePopViewAdapter(context);
        threeListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        threeListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        threeListView.setAdapter(threeListViewAdapter);
        threeListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // A level-three tap is the only final choice below column one, so here the popup
                // closes and the listener is called.
                mThreePosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectThreeKey = keyValueBean.city_id;
                threeText.setText(keyValueBean.city_name);
                threeText.setSelected(true);
                if (mOnSelectListener != null) {
                    mExpandPopTabView.onExpandPopView();
                    mExpandPopTabView.setToggleButtonText(keyValueBean.city_name);
                    // Arguments run from level three up to level one; twoValues.get(mTwoPosition)
                    // depends on mTwoPosition pointing into the current twoValues, which a
                    // level-two tap or a level-two load (setting it to 0) keeps true.
                    mOnSelectListener.getSelectedAreaBean(keyValueBean, twoValues.get(mTwoPosition), oneValues.get(mOnePosition));
                }
            }

        });
        // The header labels only toast their current text; they do not change the selection.
        oneText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), oneText.getText().toString());
            }
        });
        twoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), twoText.getText().toString());
            }
        });
        threeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), threeText.getText().toString());
            }
        });

        // Pulling column one reloads the whole tree from the root, which also clears columns two
        // and three on success.
        oneRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLevelOneAreaList();
            }
        });
        twoRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty id (the added index-0 entry, or no loaded entry at mOnePosition) has
                // no children, so the spinner is simply stopped.
                String parentID = mOnePosition < oneValues.size() ? oneValues.get(mOnePosition).city_id : "";
                if (!TextUtils.isEmpty(parentID)) {
                    getLevelTwoAreaList(parentID);
                } else {
                    twoRefreshLayout.setRefreshing(false);
                }
            }
        });
        threeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same rule for level two, including when twoValues has no entry at
                // mTwoPosition.
                String parentID = mTwoPosition < twoValues.size() ? twoValues.get(mTwoPosition).city_id : "";
                if (!TextUtils.isEmpty(parentID)) {
                    getLevelThreeAreaList(parentID);
                } else {
                    threeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //获取省市区列表
    public void getLevelOneAreaList() {
        AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The spinner is stopped before parsing, so a parse exception below still
                    // leaves it stopped.
                    oneRefreshLayout.setRefreshing(false);
                    String result = new String(bytes, "UTF-8");
                    Gson gson = new Gson();
                    AreaResponse response = gson.fromJson(result, AreaResponse.class);
                    if (response != null) {
                        // A code of 0 counts as success; any other code leaves the lists as they
                        // were.
                        if (response.code == 0) {
                            oneValues.clear();
                            // The added entry comes first, so the server's provinces start at
                            // index 1.
                            oneValues.add(new AreaResponse.AreaBean("", "", "全国"));
                            oneValues.addAll(response.getInfo());
                            oneListViewAdapter.setList(oneValues);
                            oneListViewAdapter.notifyDataSetChanged();
                            // Lower columns are emptied because their contents belonged to the
                            // previous level-one selection.
                            twoValues.clear();
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();
                            // After the add above, the size is at least one, so this branch runs
                            // on every successful load and index 0 is the added entry.
                            if (oneValues.size() > 0) {
                                mOnePosition = 0;
                                AreaResponse.AreaBean fristBean = oneValues.get(0);
                                mSelectOneKey = fristBean.city_id;
                                oneListViewAdapter.setSelectorText(fristBean.city_name);
                                oneText.setText(fristBean.city_name);
                                oneText.setSelected(true);
                                // The id is tested before the fetch, because an empty id has no
                                // children; when the added entry's id is empty, as the refresh
                                // handler assumes, columns two and three stay empty until a
                                // province is tapped.
                                if (!"".equals(fristBean.city_id)) {
                                    getLevelTwoAreaList(fristBean.city_id);
                                }
                            }
                        } else {
                            // On a non-zero code the header falls back to its placeholder and
                            // loses its selected state.
                            oneText.setText("省");
                            oneText.setSelected(false);
                        }
                    } else {
                        oneText.setText("省");
                        oneText.setSelected(false);
                    }
                } catch (Exception e) {
                    // Decoding or parsing errors are printed and swallowed, leaving lists and
                    // labels unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
                //等待失败后的执行方法
                try {
                    oneRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        UserApi userApi = new UserApi(getContext(), mHandler);
        // "0" is passed as the parent id for the top level.
        userApi.getAreaList("0");
    }

    /**
     * 获取第二级列表，一般传的是第一级选择的列表id
     */
    public void getLevelTwoAreaList(final String parentID) {
        AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // An answer for a province that is no longer chosen is dropped.
                if (!TextUtils.equals(parentID, mSelectOneKey)) {
                    return;
                }
                try {
                    twoRefreshLayout.setRefreshing(false);
                    String result = new String(bytes, "UTF-8");
                    Gson gson = new Gson();
                    AreaResponse response = gson.fromJson(result, AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            // Column two is replaced wholesale and column three emptied, because
                            // the old districts belonged to the previous city.
                            twoValues.clear();
                            twoValues.addAll(response.getInfo());
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();
                            // An empty answer leaves column two empty and twoText as the level-one
                            // tap left it (blank).
                            if (twoValues.size() > 0) {
                                AreaResponse.AreaBean fristBean = twoValues.get(0);
                                twoListViewAdapter.setSelectorText(fristBean.city_name);
                                mTwoPosition = 0;
                                twoText.setText(fristBean.city_name);
                                twoText.setSelected(true);
                                // The first city is auto-selected, so its districts load without a
                                // tap, continuing the cascade from column one.
                                getLevelThreeAreaList(fristBean.city_id);
                            }
                        } else {
                            // Same placeholder fallback as level one, with "市" for this column.
                            twoText.setText("市");
                            twoText.setSelected(false);
                        }
                    } else {
                        twoText.setText("市");
                        twoText.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
                //等待失败后的执行方法
                try {
                    // Reached only for requests still current, since stale answers return before
                    // the spinner is touched in onSuccess.
                    twoRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        UserApi userApi = new UserApi(getContext(), mHandler);
        userApi.getAreaList(parentID);
    }

    /**
     * 获取第三级列表，一般传的是第二级选择的列表id
     */
    public void getLevelThreeAreaList(String parentID) {
        // The last column: it fills threeValues and highlights the first entry but never calls the
        // listener, so a tap is still needed to report a level-three choice.
        AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    threeRefreshLayout.setRefreshing(false);
                    String result = new String(bytes, "UTF-8");
                    Gson gson = new Gson();
                    AreaResponse response = gson.fromJson(result, AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            threeValues.clear();
                            threeValues.addAll(response.getInfo());
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();
                            // With no districts, column three stays empty and threeText stays
                            // blank.
                            if (threeValues.size() > 0) {
                                AreaResponse.AreaBean fristBean = threeValues.get(0);
                                threeText.setText(fristBean.city_name);
                                threeText.setSelected(true);
                                threeListViewAdapter.setSelectorText(fristBean.city_name);
                            }
                        } else {
                            // Placeholder fallback with "区" when the server reports a non-zero
                            // code.
                            threeText.setText("区");
                            threeText.setSelected(false);
                        }
                    } else {
                        threeText.setText("区");
                        threeText.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
                try {
                    // Only the spinner is stopped on failure; column three keeps whatever the
                    // caller cleared it to.
                    threeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        UserApi userApi = new UserApi(getContext(), mHandler);
        // The parent id is sent unchanged; callers pass the city id of the tapped or auto-selected
        // level-two entry.
        userApi.getAreaList(parentID);
    }

    /**
     * 选中回调
     */
    public interface OnSelectAreaListener {
        /**
         * Called on a final choice with the beans from level three down to level one; for a choice
         * made in column one, the level-three and level-two beans are built from empty strings.
         */
        void getSelectedAreaBean(AreaResponse.AreaBean threeArea, AreaResponse.AreaBean twoArea, AreaResponse.AreaBean oneArea);
    }

    public void setOnSelectListener(OnSelectAreaListener onSelectListener) {
        // Sets only the listener; the click handlers also call mExpandPopTabView whenever a
        // listener is present.
        mOnSelectListener = onSelectListener;
    }

    /**
     * 初始化
     */
    public void setCallBack(ExpandPopTabView expandPopTabView, OnSelectAreaListener onSelectListener) {
        // Gives the click handlers both the popup they close and relabel and the listener they
        // report to.
        mExpandPopTabView = expandPopTabView;
        mOnSelectListener = onSelectListener;
    }
}
