/*
 * Lets the user pick a province, city and district from three server-backed lists, or take the
 * city found by a single AMap location fix, and stores the result as the app's system location.
 * onActivityCreated wires the adapters, the refresh handlers and the location listener, then loads
 * level one. Each level's HTTP callback clears the levels below it and can chain the next request
 * from the selection above. The OK button and the location shortcut both serialise a
 * LocalLocationBean with Gson into LocalPreferences, send the REFRESH_CURRENT_SYSTEM_LOCATION_INFO
 * broadcast and finish.
 */
package com.ixmevik.clip.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixmevik.clip.MyApplication;
import com.ixmevik.clip.R;
import com.ixmevik.clip.aMapLocationService.AMapLocationService;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.area.AreaThreePopViewAdapter;
import com.ixmevik.clip.api.ToolApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.SystemLocationResponse;
import com.ixmevik.clip.bean.local.LocalLocationBean;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.ToastUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The value lists, positions and header texts are shared by the click listeners, the refresh
 * listeners and the asynchronous response handlers, which all read and rewrite them.
 */
public class AreaChooseActivityFragment_WithAutoLocation extends FragmentBase {

    public static final String KEY_LEVEL1 = "AREA_CHOOSE_LEVEL1";
    public static final String KEY_LEVEL2 = "AREA_CHOOSE_LEVEL2";
    public static final String KEY_LEVEL3 = "AREA_CHOOSE_LEVEL3";

    /**
     * Application-wide location service taken from MyApplication; this fragment registers a
     * listener on it and asks for one fix.
     */
    AMapLocationService mAMapLocationService;

    /**
     * Filled only from a successful fix, and passed to getSysCityId when the location text is
     * tapped.
     */
    private String mMapProvince;
    private String mMapCity;
    private String mMapAreacode;

    public static AreaChooseActivityFragment_WithAutoLocation newInstance() {
        AreaChooseActivityFragment_WithAutoLocation fragment = new AreaChooseActivityFragment_WithAutoLocation();
        return fragment;
    }

    @BindView(R.id.location)
    TextView mLocationTV;
    @BindView(R.id.provinceChoosedName)
    TextView oneText;
    @BindView(R.id.cityChoosedName)
    TextView twoText;
    @BindView(R.id.areaChoosedName)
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
     * Backing lists for the three levels; the load callbacks hand these same instances to the
     * adapters via setList, so clear() plus notifyDataSetChanged updates what is shown.
     */
    private List<AreaResponse.AreaBean> oneValues = new ArrayList<AreaResponse.AreaBean>();
    private List<AreaResponse.AreaBean> twoValues = new ArrayList<AreaResponse.AreaBean>();
    private List<AreaResponse.AreaBean> threeValues = new ArrayList<AreaResponse.AreaBean>();
    private AreaThreePopViewAdapter oneListViewAdapter;
    private AreaThreePopViewAdapter twoListViewAdapter;
    private AreaThreePopViewAdapter threeListViewAdapter;
    /**
     * Each position is -1 for no selection and otherwise indexes its matching list; the OK handler
     * and the refresh handlers read values.get(position), so a position must stay in step with its
     * list.
     */
    private int mOnePosition = -1;
    private String mSelectOneKey = "";
    private int mTwoPosition = -1;
    private String mSelectTwoKey = "";
    private int mThreePosition = -1;
    private String mSelectThreeKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_area_choose_threelevel_with_autolocation, container, false);
        // Populates the @BindView fields; it must run before onActivityCreated touches mLocationTV
        // or the lists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mLocationTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mMapCity is set only when a fix succeeds, so before that a tap just shows the
                // retry toast.
                if (!TextUtils.isEmpty(mMapCity)) {
                    getSysCityId(mMapProvince, mMapCity, mMapAreacode);
                } else {
                    showShortToast("您还未定位到城市，请重试");
                }
            }
        });

        //监听到回调
        mAMapLocationService = MyApplication.getInstance().aMapLocationService;
        mAMapLocationService.registerListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // An AMap error code of 0 means a usable fix; any other code is only logged
                    // and the stored map fields keep their previous values.
                    if (amapLocation.getErrorCode() == 0) {
                        amapLocation.getLocationType();//获取当前定位结果来源
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);//定位时间
                        amapLocation.getAddress();//地址
                        amapLocation.getCountry();//国家信息
                        amapLocation.getProvince();//省信息
                        amapLocation.getCity();//城市信息
                        amapLocation.getDistrict();//城区信息
                        amapLocation.getStreet();//街道信息
                        amapLocation.getStreetNum();//街道门牌号信息
                        amapLocation.getCityCode();//城市编码
                        amapLocation.getAdCode();//地区编码
                        amapLocation.getAoiName();//获取当前定位点的AOI信息
                        // Of all the fix data only province, city and city code are kept, and the
                        // city name is shown as the tappable location text.
                        mMapProvince = amapLocation.getProvince();//省信息
                        mMapCity = amapLocation.getCity();//城市信息
                        mMapAreacode = amapLocation.getCityCode();//城市编码
                        mLocationTV.setText(amapLocation.getCity());
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }

        });
        // setOnceLocation(true) requests a single fix; the listener was registered just above, so
        // that fix reaches it.
        mAMapLocationService.setLocationOption(mAMapLocationService.getDefaultLocationClientOption().setOnceLocation(true));//获取一次地址即可
        mAMapLocationService.start();
        mAMapLocationService.startLocation();

        //第一层
        oneListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        oneListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview_item);
        oneListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        oneListView.setAdapter(oneListViewAdapter);
        oneListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // Records the province, empties both lower lists and resets their headers, then
                // fetches cities under the new province id.
                mOnePosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectOneKey = keyValueBean.city_id;

                twoValues.clear();
                twoListViewAdapter.notifyDataSetChanged();
                threeValues.clear();
                threeListViewAdapter.notifyDataSetChanged();
                // mThreePosition is reset so OK cannot read a district from the list just cleared;
                // mTwoPosition is left unchanged here.
                mThreePosition = -1;
                oneText.setText(keyValueBean.city_name);
                twoText.setText("请选择");
                threeText.setText("请选择");
                oneText.setSelected(true);
                twoText.setSelected(false);
                threeText.setSelected(false);
                // The synthetic "全国" entry has an empty city_id, so choosing it sends no request
                // and leaves levels two and three empty.
                if (!TextUtils.isEmpty(mSelectOneKey)) {
                    getLevelTwoAreaList(mSelectOneKey);
                }
            }
        });

        //第二层
        twoListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        twoListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        twoListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        twoListView.setAdapter(twoListViewAdapter);
        twoListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // Choosing a city clears only level three, then loads its districts.
                mTwoPosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectTwoKey = keyValueBean.city_id;

                threeValues.clear();
                threeListViewAdapter.notifyDataSetChanged();
                mThreePosition = -1;
                twoText.setText(keyValueBean.city_name);
                threeText.setText("请选择");
                twoText.setSelected(true);
                threeText.setSelected(false);
                // The "全部" entry carries the province's own id. Picking it under a province with
                // id "44" sets mSelectTwoKey to "44" but loads no districts.
                if (!TextUtils.isEmpty(mSelectTwoKey) && !"全部".equals(keyValueBean.city_name)) {
                    getLevelThreeAreaList(mSelectTwoKey, true);
                }
            }
        });

        //第三层
        threeListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        threeListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        threeListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        threeListView.setAdapter(threeListViewAdapter);
        threeListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // A district pick only records the selection and updates its header; no further
                // request follows.
                mThreePosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectThreeKey = keyValueBean.city_id;
                threeText.setText(keyValueBean.city_name);
                threeText.setSelected(true);
            }
        });

        // The three header taps only echo the current header text in a toast.
        oneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), oneText.getText().toString());
            }
        });
        twoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), twoText.getText().toString() );
            }
        });
        threeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getContext(), threeText.getText().toString());
            }
        });

        //各列表的下拉刷新
        oneRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLevelOneAreaList();
            }
        });
        // Level-two refresh refetches under the selected province. If mOnePosition is -1, get
        // throws, the catch stops the spinner and nothing is sent. An empty id, as on the "全国"
        // entry, also just stops the spinner.
        twoRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    String parentID = oneValues.get(mOnePosition).city_id;
                    if (!TextUtils.isEmpty(parentID)) {
                        getLevelTwoAreaList(parentID);
                    } else {
                        twoRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    twoRefreshLayout.setRefreshing(false);
                }
            }
        });
        // Level three refetches under the selected city unless that entry is "全部" or has an empty
        // id. An invalid mTwoPosition throws into the catch, which stops the spinner.
        threeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    String parentID = twoValues.get(mTwoPosition).city_id;
                    // Passing false for the second argument keeps refresh from being treated as a
                    // fresh selection.
                    if (!TextUtils.isEmpty(parentID) && !"全部".equals(twoValues.get(mTwoPosition).city_name)) {
                        getLevelThreeAreaList(parentID, false);
                    } else {
                        threeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    threeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Starts the chain: level two and level three are loaded only from selections or from the
        // callbacks that follow.
        getLevelOneAreaList();
    }

    /**
     * The binder routes both action-bar ids here through its debouncing listeners.
     */
    @OnClick({R.id.actionbar_back, R.id.actionbar_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_ok:
                // Defaults used when a level has no selection: a "全国" bean with empty ids for
                // level one, and default-constructed beans for city and district.
                AreaResponse.AreaBean oneBean = new AreaResponse.AreaBean("", "","全国");
                AreaResponse.AreaBean twoBean = new AreaResponse.AreaBean();
                AreaResponse.AreaBean threeBean = new AreaResponse.AreaBean();
                try {
                    // With no provinces loaded the screen stays open so the user can pull to
                    // refresh.
                    if(oneValues.size() == 0) {
                        showShortToast("请刷新省份列表并选择");
                        return;
                    }
                    if(mOnePosition == -1) {
                        showShortToast("请选择省份");
                        return;
                    }
                    // These get calls throw if a position points past its list. The catch leaves
                    // any bean not yet assigned at its default, and the save below still runs.
                    oneBean = oneValues.get(mOnePosition);
                    if(mTwoPosition != -1) {
                        twoBean = twoValues.get(mTwoPosition);
                    }
                    if(mThreePosition != -1) {
                        threeBean = threeValues.get(mThreePosition);
                    }
                    LogUtils.i("缓存本地的城市信息" + oneBean + "   " + twoBean + "   " + threeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: with province id "44" chosen, "全部" at level two and no district,
                // province_id and city_id both become "44", city_name becomes "全部", and the area
                // fields come from the default bean.
                LocalLocationBean bean = new LocalLocationBean();
                bean.area_id = threeBean.city_id;
                bean.area_name = threeBean.city_name;
                bean.city_id = twoBean.city_id;
                bean.city_name = twoBean.city_name;
                bean.province_id = oneBean.city_id;
                bean.province_name = oneBean.city_name;
                // The map fields mirror the chosen names and mapareacode is blanked, unlike the
                // location path, which stores the server's bean as returned.
                bean.mapprovince = bean.province_name;
                bean.mapcity = bean.city_name;
                bean.mapareacode = "";
                // The location is stored as a JSON string; the broadcast tells receivers to reread
                // it.
                LocalPreferences.setSystemLocation(new Gson().toJson(bean));
                Intent mIntent = new Intent("com.ixmevik.clip.REFRESH_CURRENT_SYSTEM_LOCATION_INFO");
                getActivity().sendBroadcast(mIntent);

                finish();

                break;
        }
    }

    //获取省份列表
    public void getLevelOneAreaList() {
        // Each call builds a new UserApi with its own handler, and the result arrives later in
        // onSuccess or onFailure.
        UserApi userApi = new UserApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped before parsing, so it ends even when decoding or Gson
                    // throws into the catch below.
                    oneRefreshLayout.setRefreshing(false);
                    String str = new String(responseBody, "UTF-8");
                    AreaResponse response = new Gson().fromJson(str, AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            oneValues.clear();
                            // A "全国" entry with empty ids is always placed at index 0, ahead of
                            // the server's provinces.
                            oneValues.add(new AreaResponse.AreaBean("", "", "全国"));
                            oneValues.addAll(response.getInfo());
                            oneListViewAdapter.setList(oneValues);
                            oneListViewAdapter.notifyDataSetChanged();

                            // A fresh province list invalidates the lower levels, so both are
                            // emptied and their headers reset to "请选择".
                            twoValues.clear();
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();

                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            twoText.setText("请选择");
                            threeText.setText("请选择");
                            twoText.setSelected(false);
                            threeText.setSelected(false);

                            //默认选中第1个
                            if (oneValues.size() > 0) {
                                // Index 0 is selected by default. Because index 0 is always the
                                // "全国" entry with an empty id, the level-two request below does
                                // not fire from here, and cities load only after the user picks a
                                // province.
                                mOnePosition = 0;
                                AreaResponse.AreaBean fristBean = oneValues.get(0);
                                oneListViewAdapter.setSelectorText(fristBean.city_name);
                                oneText.setText(fristBean.city_name);
                                oneText.setSelected(true);
                                if (!TextUtils.isEmpty(fristBean.city_id) && !"全国".equals(fristBean.city_name)) {
                                    getLevelTwoAreaList(fristBean.city_id);
                                }
                            }
                        } else {
                            // A non-zero code or a null parse leaves the lists as they were and
                            // only resets the header.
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
                try {
                    // Failure only stops the spinner; the previously loaded lists remain.
                    oneRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        userApi.getAreaList("0");
    }

    //获取城市列表
    public void getLevelTwoAreaList(String parentID) {
        UserApi userApi = new UserApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    twoRefreshLayout.setRefreshing(false);
                    String str = new String(responseBody, "UTF-8");
                    AreaResponse response = new Gson().fromJson(str, AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            twoValues.clear();
                            // Prepends a "全部" entry built from the selected province, reusing that
                            // province's city_id and parent_city_id. For province id "44", the
                            // entry's city_id is "44".
                            if (oneValues.size() > 0) {
                                AreaResponse.AreaBean oneLevelChecked = oneValues.get(mOnePosition);
                                AreaResponse.AreaBean firstBean = new AreaResponse.AreaBean(oneLevelChecked.city_id, oneLevelChecked.parent_city_id, "全部");
                                twoValues.add(firstBean);
                            }
                            twoValues.addAll(response.getInfo());
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();

                            // New cities invalidate the districts, so level three is emptied
                            // before any default selection is made.
                            threeValues.clear();
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();

                            threeText.setText("请选择");
                            threeText.setSelected(false);

                            // Index 0 is selected by default. When oneValues is non-empty, index 0
                            // is "全部", whose name blocks the district request, so districts load
                            // only after a city is tapped.
                            if (twoValues.size() > 0) {
                                mTwoPosition = 0;
                                AreaResponse.AreaBean fristBean = twoValues.get(0);
                                twoListViewAdapter.setSelectorText(fristBean.city_name);
                                twoText.setText(fristBean.city_name);
                                twoText.setSelected(true);
                                if (!TextUtils.isEmpty(fristBean.city_id) && !"全部".equals(fristBean.city_name)) {
                                    getLevelThreeAreaList(fristBean.city_id, false);
                                }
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
        // parentID is the selected province's city_id, coming from a tap or a refresh.
        userApi.getAreaList(parentID);
    }

    //获取区域列表
    public void getLevelThreeAreaList(String parentID, final boolean autoCheckFirst) {
        UserApi userApi = new UserApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    threeRefreshLayout.setRefreshing(false);
                    String str = new String(responseBody, "UTF-8");
                    AreaResponse response = new Gson().fromJson(str, AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            threeValues.clear();
                            // A "全部" entry is prepended the same way from the selected city. No
                            // default selection is made at this level, so mThreePosition keeps
                            // whatever its callers set, which is -1 after a parent change.
                            if (twoValues.size() > 0) {
                                AreaResponse.AreaBean twoLevelChecked = twoValues.get(mTwoPosition);
                                AreaResponse.AreaBean firstBean = new AreaResponse.AreaBean(twoLevelChecked.city_id, twoLevelChecked.parent_city_id, "全部");
                                threeValues.add(firstBean);
                            }
                            // Unlike the upper levels, success does not touch threeText, so the
                            // header still reads "请选择" until a district is tapped.
                            threeValues.addAll(response.getInfo());
                            threeListViewAdapter.setList(threeValues);
                            threeListViewAdapter.notifyDataSetChanged();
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
                    // Failure stops the spinner and leaves the district list as it was, which is
                    // empty after any parent change.
                    threeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        userApi.getAreaList(parentID);
    }

    /**
     * Sends the map province, city and city code to ToolApi. On code 0 it stores the returned
     * LocalLocationBean as the system location and closes the screen.
     */
    public void getSysCityId(String mapprovince, String mapcity, String mapareacode) {
        ToolApi toolApi = new ToolApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    LogUtils.i("getSysCityId-->" + str);
                    SystemLocationResponse response = new Gson().fromJson(str, SystemLocationResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            LocalLocationBean bean = response.info;
                            // The area fields are blanked, so the stored location stops at city
                            // level even if the server filled a district.
                            bean.area_id = "";
                            bean.area_name = "";
                            LocalPreferences.setSystemLocation(new Gson().toJson(bean));

                            // This is the same broadcast as the OK path, so receivers cannot tell
                            // a manual choice from a located one.
                            Intent mIntent = new Intent("com.ixmevik.clip.REFRESH_CURRENT_SYSTEM_LOCATION_INFO");
                            getActivity().sendBroadcast(mIntent);

                            finish();
                        } else {
                            // A non-zero code, a null parse and any thrown exception all show the
                            // same retry toast and keep the screen open.
                            showShortToast("发生错误，请重试");
                        }
                    } else {
                        showShortToast("发生错误，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("发生错误，请重试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure also keeps the screen open, and the user can tap the location
                // text again to retry.
                showShortToast("发生错误，请重试");
            }
        });
        toolApi.getSysCityId(mapprovince, mapcity, mapareacode);
    }
}
