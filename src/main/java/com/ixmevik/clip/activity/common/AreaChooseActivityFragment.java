/*
 * Lets the user pick an area at three levels, province, city and district according to the field
 * comments, from three lists that are each filled by a network request. Loading starts in
 * onActivityCreated with the top level. Each successful load selects its first entry and chains
 * the load of the next level, and tapping an entry clears the levels below it and loads the next
 * one. The selected positions and keys are shared state between the click listeners and the
 * asynchronous handlers, and the handlers use the keys to discard replies for a parent that is no
 * longer selected. Confirming sends the three chosen beans back to the host activity as a result
 * intent.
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
import com.ixmevik.clip.activity.home.expandTabSearchCondition.area.AreaThreePopViewAdapter;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.ixmevik.clip.utils.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 省三级联动
 */
public class AreaChooseActivityFragment extends FragmentBase {
    /**
     * Extra keys under which the chosen level one, two and three AreaBeans are put in the result
     * intent. The caller reads the result with these same keys.
     */
    public static final String KEY_LEVEL1 = "AREA_CHOOSE_LEVEL1";
    public static final String KEY_LEVEL2 = "AREA_CHOOSE_LEVEL2";
    public static final String KEY_LEVEL3 = "AREA_CHOOSE_LEVEL3";
    @BindView(R.id.provinceChoosedName)
    TextView oneText;
    @BindView(R.id.cityChoosedName)
    TextView twoText;
    @BindView(R.id.areaChoosedName)
    TextView threeText;
    //省
    @BindView(R.id.one_listView)
    ListView oneListView;
    @BindView(R.id.one_refresh)
    SwipeRefreshLayout oneRefreshLayout;
    //市
    @BindView(R.id.two_listView)
    ListView twoListView;
    @BindView(R.id.two_refresh)
    SwipeRefreshLayout twoRefreshLayout;
    //区县
    @BindView(R.id.three_listView)
    ListView threeListView;
    @BindView(R.id.three_refresh)
    SwipeRefreshLayout threeRefreshLayout;
    /**
     * Data for the three lists. The load handlers replace their contents and pass them to the
     * adapters through setList, and the click handlers clear them before notifying the adapters.
     */
    private List<AreaResponse.AreaBean> oneValues = new ArrayList<>();
    private List<AreaResponse.AreaBean> twoValues = new ArrayList<>();
    private List<AreaResponse.AreaBean> threeValues = new ArrayList<>();
    //adapter
    private AreaThreePopViewAdapter oneListViewAdapter;
    private AreaThreePopViewAdapter twoListViewAdapter;
    private AreaThreePopViewAdapter threeListViewAdapter;
    //选中的位置
    private int mOnePosition = -1;
    /**
     * The keys hold the city_id of the current selection. getLevelTwoAreaList and
     * getLevelThreeAreaList compare their parentID against these keys to decide whether a reply is
     * still wanted.
     */
    private String mSelectOneKey = "";
    private int mTwoPosition = -1;
    private String mSelectTwoKey = "";
    private int mThreePosition = -1;
    private String mSelectThreeKey = "";


    public static AreaChooseActivityFragment newInstance() {
        AreaChooseActivityFragment fragment = new AreaChooseActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_area_choose, container, false);
        // Binding here fills the @BindView fields before onActivityCreated uses them to install
        // adapters and listeners.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        oneListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        oneListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview_item);
        oneListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        oneListView.setAdapter(oneListViewAdapter);
        // A level-one tap records the new position and key, empties both lower lists and their
        // labels, then loads level two. mSelectOneKey must be set before the request, because the
        // level-two handler drops any reply whose parentID no longer matches it.
        oneListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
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
                getLevelTwoAreaList(mSelectOneKey);
            }
        });

        twoListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        twoListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        twoListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        twoListView.setAdapter(twoListViewAdapter);
        // A level-two tap does the same one level down: it clears only level three and then loads
        // the children of the tapped entry.
        twoListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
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

        threeListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        threeListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        threeListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        threeListView.setAdapter(threeListViewAdapter);
        // Level three is the last level, so a tap only records the position, key and label and
        // starts no request.
        threeListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                mThreePosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectThreeKey = keyValueBean.city_id;
                threeText.setText(keyValueBean.city_name);
                threeText.setSelected(true);
            }
        });
        // Tapping any of the three labels only shows its current text as a toast.
        oneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(getContext(), oneText.getText().toString());
            }
        });
        twoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(getContext(), twoText.getText().toString());
            }
        });
        threeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(getContext(), threeText.getText().toString());
            }
        });
        // Pulling level one reloads the top level, and a successful reload also resets levels two
        // and three.
        oneRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLevelOneAreaList();
            }
        });
        // The parent id is read back from oneValues at mOnePosition. When the position is -1 or
        // past the end of the list, get throws. The catch, like the empty-id branch, stops the
        // spinner so that it does not keep spinning with no request pending.
        twoRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    String parentID = oneValues.get(mOnePosition).city_id;
                    if (!TextUtils.isEmpty(parentID)) {
                        getLevelTwoAreaList(parentID);
                    }else{
                        twoRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    twoRefreshLayout.setRefreshing(false);
                }
            }
        });
        threeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    String parentID = twoValues.get(mTwoPosition).city_id;
                    if(!TextUtils.isEmpty(parentID)){
                        getLevelThreeAreaList(parentID);
                    }else{
                        threeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    threeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // The first load runs last, after all three adapters exist, because its success handler
        // calls setList and notifyDataSetChanged on every one of them.
        getLevelOneAreaList();
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_ok:
                // Each get throws when its position is -1 or outside its list. For example, before
                // any level-three reply has arrived, mThreePosition is still -1, so
                // threeValues.get(-1) throws and the catch shows the same toast as the null
                // branch.
                try {
                    AreaResponse.AreaBean oneBean = oneValues.get(mOnePosition);
                    AreaResponse.AreaBean twoBean = twoValues.get(mTwoPosition);
                    AreaResponse.AreaBean threeBean = threeValues.get(mThreePosition);
                    if(oneBean!=null && twoBean!=null && threeBean!=null) {
                        Intent mIntent = new Intent();
                        // The beans go into the intent as extras, which compiles only because
                        // AreaBean is Serializable or Parcelable.
                        mIntent.putExtra(KEY_LEVEL1, oneBean);
                        mIntent.putExtra(KEY_LEVEL2, twoBean);
                        mIntent.putExtra(KEY_LEVEL3, threeBean);
                        // The result is set on the host activity, which is what starts this screen
                        // for a result.
                        getActivity().setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    }else {
                        showShortToast("请选择区域后确定");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("请选择区域后确定");
                }
                break;
        }
    }

    /**
     * Loads the top level with the fixed parent id "0". On success it fills level one, empties
     * levels two and three, and auto-selects the first entry, which chains into
     * getLevelTwoAreaList.
     */
    public void getLevelOneAreaList() {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped before parsing, so a decoding or JSON error that
                    // reaches the catch below still ends the refresh.
                    oneRefreshLayout.setRefreshing(false);
                    // The body is decoded as UTF-8 and parsed by Gson into AreaResponse. Only code
                    // 0 fills the lists; any other code, or a null parse result, resets the label
                    // to its placeholder and leaves the lists as they were.
                    AreaResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {

                            oneValues.clear();
                            oneValues.addAll(response.getInfo());
                            oneListViewAdapter.setList(oneValues);
                            oneListViewAdapter.notifyDataSetChanged();
                            // The lower levels are emptied because their data belonged to the
                            // previous level-one selection.
                            twoValues.clear();
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();
                            //默认选中第一个
                            if (oneValues.size() > 0) {
                                // Position and key are set before the chained request. The
                                // level-two handler then finds parentID equal to mSelectOneKey and
                                // accepts its reply.
                                mOnePosition = 0;
                                AreaResponse.AreaBean fristBean = oneValues.get(0);
                                mSelectOneKey = fristBean.city_id;
                                oneListViewAdapter.setSelectorText(fristBean.city_name);
                                oneText.setText(fristBean.city_name);
                                oneText.setSelected(true);
                                getLevelTwoAreaList(fristBean.city_id);
                            }
                        } else {
                            // The placeholder text goes back on the label, and it is shown as not
                            // selected.
                            oneText.setText("省");
                            oneText.setSelected(false);
                        }
                    } else {
                        oneText.setText("省");
                        oneText.setSelected(false);
                    }
                } catch (Exception e) {
                    // Any exception is printed and swallowed, which leaves the lists and labels in
                    // whatever state they had reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    oneRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A new UserApi is built for each request, bound to this request's handler, so each reply
        // reaches the handler that holds its own parentID.
        UserApi api = new UserApi(getContext(), handler);
        api.getAreaList("0");
    }

    /**
     * Loads the children of the level-one entry parentID. On success it fills level two, empties
     * level three, and auto-selects the first child, which chains into getLevelThreeAreaList.
     */
    public void getLevelTwoAreaList(final String parentID) {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    twoRefreshLayout.setRefreshing(false);
                    // This drops replies that are out of date. For example, the user taps entry A
                    // and then B: mSelectOneKey becomes B's id, so when A's reply arrives later,
                    // parentID (A) differs from it and the reply is discarded instead of
                    // overwriting B's children.
                    if (!TextUtils.equals(parentID, mSelectOneKey)) {
                        return;
                    }
                    AreaResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {


                            twoValues.clear();
                            twoValues.addAll(response.getInfo());
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();
                            //默认选中第一个
                            if (twoValues.size() > 0) {
                                // Setting mSelectTwoKey before the chained request lets the
                                // level-three handler accept its reply.
                                mTwoPosition = 0;
                                AreaResponse.AreaBean fristBean = twoValues.get(0);
                                mSelectTwoKey = fristBean.city_id;
                                twoListViewAdapter.setSelectorText(fristBean.city_name);
                                twoText.setText(fristBean.city_name);
                                twoText.setSelected(true);
                                getLevelThreeAreaList(fristBean.city_id);
                            }
                        } else {
                            // A reply with a non-zero code, or one that parses to null, resets the
                            // level-two label to its placeholder and leaves the current lists as
                            // they were.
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    twoRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        UserApi api = new UserApi(getContext(), handler);
        api.getAreaList(parentID);
    }

    /**
     * Loads the children of the level-two entry parentID. On success it fills level three and
     * highlights the first entry; it starts no further request.
     */
    public void getLevelThreeAreaList(final String parentID) {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    threeRefreshLayout.setRefreshing(false);
                    // This drops replies for a level-two parent that is no longer selected, as the
                    // check in getLevelTwoAreaList does for level one.
                    if (!TextUtils.equals(parentID, mSelectTwoKey)) {
                        return;
                    }
                    AreaResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), AreaResponse.class);

                    if (response != null) {
                        if (response.code == 0) {


                            threeValues.clear();
                            threeValues.addAll(response.getInfo());
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();
                            //默认选中第一个
                            if (threeValues.size() > 0) {
                                // The default pick sets the position, label and adapter highlight,
                                // so OK can return this first entry without a tap.
                                mThreePosition = 0;
                                AreaResponse.AreaBean fristBean = threeValues.get(0);
                                threeText.setText(fristBean.city_name);
                                threeText.setSelected(true);
                                threeListViewAdapter.setSelectorText(fristBean.city_name);
                            }
                        } else {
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                try {
                    threeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        UserApi api = new UserApi(getContext(), handler);
        api.getAreaList(parentID);
    }

}
