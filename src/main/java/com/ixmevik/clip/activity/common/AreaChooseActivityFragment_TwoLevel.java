/*
 * A two-level area picker. The first list loads the top-level areas, selects the first one
 * automatically, and that selection loads its children into the second list. Clicking a
 * first-level item clears the second list and loads that item's children, while mSelectOneKey
 * records the current parent so that a late response for an older parent is dropped. The ok button
 * returns both selected AreaBeans to the host activity with RESULT_OK. In parallel, a one-shot
 * location request fills the location label and the mMap fields, which a click on the label sends
 * to getSysCityId. The views are bound in onCreateView, and onActivityCreated, which uses them,
 * wires everything and starts the loads.
 */
package com.ixmevik.clip.activity.common;

import android.app.Activity;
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
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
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
 * 二级联动
 */
@Deprecated
public class AreaChooseActivityFragment_TwoLevel extends FragmentBase {

    /**
     * Extra keys for the result Intent; a caller must read the two beans with these same strings.
     */
    public static final String KEY_LEVEL1 = "AREA_CHOOSE_LEVEL1";
    public static final String KEY_LEVEL2 = "AREA_CHOOSE_LEVEL2";

    @BindView(R.id.provinceChoosedName)
    TextView oneText;
    @BindView(R.id.cityChoosedName)
    TextView twoText;
    @BindView(R.id.one_listView)
    ListView oneListView;
    @BindView(R.id.one_refresh)
    SwipeRefreshLayout oneRefreshLayout;

    @BindView(R.id.two_listView)
    ListView twoListView;
    @BindView(R.id.two_refresh)
    SwipeRefreshLayout twoRefreshLayout;

    private AreaThreePopViewAdapter oneListViewAdapter;
    private AreaThreePopViewAdapter twoListViewAdapter;
    @BindView(R.id.location)
    TextView mLocationTV;
    private List<AreaResponse.AreaBean> oneValues = new ArrayList<>();
    private List<AreaResponse.AreaBean> twoValues = new ArrayList<>();

    /**
     * Indexes into oneValues and twoValues. Item clicks set them, and each load resets them to the
     * first item. The lists are cleared and
     * refilled by async loads, so an index can point past the end, and every reader checks the
     * size or catches the error.
     */
    private int mOnePosition = 0;
    /**
     * city_id of the current first-level selection. It is empty until the first load or click, and
     * getLevelTwoAreaList compares against it to discard stale responses.
     */
    private String mSelectOneKey = "";
    private int mTwoPosition = 0;
    /**
     * city_id of the last clicked second-level item; set only by a click, not by the automatic
     * first selection.
     */
    private String mSelectTwoKey = "";
    /**
     * These three are filled only by a successful location fix, so a label click before that
     * passes nulls to getSysCityId.
     */
    private String mMapProvince;
    private String mMapCity;
    private String mMapAreacode;

    public static AreaChooseActivityFragment_TwoLevel newInstance() {
        AreaChooseActivityFragment_TwoLevel fragment_twoLevel = new AreaChooseActivityFragment_TwoLevel();
        return fragment_twoLevel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_area_choose_twolevel_with_autolocation, container, false);
        // Binding must happen here, because onActivityCreated dereferences the bound fields right
        // away.
        ButterKnife.bind(this, view);
        showShortToast("逻辑还有问题");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLocationTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read when the click happens, not when the listener is registered,
                // so a later fix is picked up.
                getSysCityId(mMapProvince, mMapCity, mMapAreacode);
            }
        });
        mAMapLocationService = MyApplication.getInstance().aMapLocationService;
        mAMapLocationService.registerListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                // An error code of 0 means the fix succeeded. Any other code is only logged, and
                // the label and mMap fields keep their previous values.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType(); //获取当前定位结果来源，如网络定位结果，详见定位类型表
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
                        mMapProvince = amapLocation.getProvince();
                        mMapCity = amapLocation.getCity();
                        // The area code stored here comes from getCityCode, not from getAdCode.
                        mMapAreacode = amapLocation.getCityCode();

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
        // Once-location mode makes the service deliver a single fix and stop, so the listener
        // above normally runs once per start.
        mAMapLocationService.setLocationOption(mAMapLocationService.getDefaultLocationClientOption()
                .setOnceLocation(true));
        mAMapLocationService.start();
        mAMapLocationService.startLocation();

        oneListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        oneListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview_item);
        oneListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        oneListView.setAdapter(oneListViewAdapter);
        oneListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // twoValues is emptied at once, so the old children disappear before the new ones
                // arrive. mTwoPosition is not reset, so until the load finishes, ok finds
                // twoValues empty and shows the select-first toast.
                mOnePosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectOneKey = keyValueBean.city_id;
                twoValues.clear();
                twoListViewAdapter.notifyDataSetChanged();
                oneText.setText(keyValueBean.city_name);
                twoText.setText("");

                oneText.setSelected(true);
                twoText.setSelected(false);

                // mSelectOneKey was set above, before this call, so the stale-response check in
                // the callback accepts this request's reply.
                getLevelTwoAreaList(mSelectOneKey);
            }
        });
        twoListViewAdapter = new AreaThreePopViewAdapter(getActivity());
        twoListViewAdapter.setSelectorResId(R.color.white, R.drawable.selector_expand_tab_popview2_chilred_item);
        twoListViewAdapter.setSelectorTextResId(getResources().getColor(R.color.pink_main), getResources().getColor(R.color.text_gray_dark));
        twoListView.setAdapter(twoListViewAdapter);
        twoListViewAdapter.setOnItemClickListener(new AreaThreePopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AreaThreePopViewAdapter adapter, int position) {
                // A second-level click only records the choice; the result is returned only when
                // the ok button is pressed.
                mTwoPosition = position;
                AreaResponse.AreaBean keyValueBean = adapter.getItem(position);
                mSelectTwoKey = keyValueBean.city_id;

                twoText.setText(keyValueBean.city_name);
                twoText.setSelected(true);
                showShortToast("直接返回--" + keyValueBean);
            }
        });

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


        oneRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling the first list reloads everything: the second list is cleared and
                // reloaded for the new first item.
                getLevelOneAreaList();
            }
        });
        twoRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // The parent is taken from oneValues rather than mSelectOneKey. Before the
                    // first load succeeds, oneValues is empty and get(0) throws, so the catch
                    // stops the spinner.
                    String parentID = oneValues.get(mOnePosition).city_id;
                    if (!TextUtils.isEmpty(parentID))
                        getLevelTwoAreaList(parentID);
                    else
                        twoRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    twoRefreshLayout.setRefreshing(false);
                }
            }
        });

        getLevelOneAreaList();
    }

    /**
     * Also reached through the bound back and ok buttons. view.getId selects the branch, and other
     * IDs do nothing.
     */
    @OnClick({R.id.actionbar_back, R.id.actionbar_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_ok:
                // lists may still be empty while loading
                AreaResponse.AreaBean oneBean = mOnePosition < oneValues.size() ? oneValues.get(mOnePosition) : null;
                AreaResponse.AreaBean twoBean = mTwoPosition < twoValues.size() ? twoValues.get(mTwoPosition) : null;
                // Both levels must resolve to a loaded bean. For example, after a first-level
                // click and before its children arrive, twoValues is empty and only the toast
                // appears.
                if (oneBean == null || twoBean == null) {
                    showShortToast("请选择区域后确定");
                } else {
                    Intent mIntent = new Intent();
                    // These putExtra calls compile only because AreaBean is Serializable or
                    // Parcelable, so the beans are carried in the result Intent.
                    mIntent.putExtra(KEY_LEVEL1, oneBean);
                    mIntent.putExtra(KEY_LEVEL2, twoBean);
                    // The result is set on the host activity before finishing, so the caller
                    // receives RESULT_OK with both extras.
                    getActivity().setResult(Activity.RESULT_OK, mIntent);
                    finish();
                }
                break;
        }
    }

    // get province list
    public void getLevelOneAreaList() {
        UserApi api = new UserApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped first, so a later parse or view exception inside the
                    // try still leaves it stopped.
                    oneRefreshLayout.setRefreshing(false);
                    String responseString = new String(responseBody, "UTF-8");
                    AreaResponse response = new Gson().fromJson(responseString, AreaResponse.class);
                    if (response != null) {
                        // A code other than 0, or an unparseable body, keeps the old lists and
                        // only resets the label to the placeholder.
                        if (response.code == 0) {
                            oneValues.clear();
                            oneValues.addAll(response.getInfo());
                            oneListViewAdapter.setList(oneValues);
                            oneListViewAdapter.notifyDataSetChanged();
                            // The second list is emptied because its parent list has just been
                            // replaced.
                            twoValues.clear();
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            // This is the auto-select cascade. A response of [A, B] sets
                            // mOnePosition 0 and mSelectOneKey to A's city_id, then loads A's
                            // children.
                            if (oneValues.size() > 0) {
                                AreaResponse.AreaBean fristBean = oneValues.get(0);
                                mOnePosition = 0;
                                mSelectOneKey = fristBean.city_id;
                                oneListViewAdapter.setSelectorText(fristBean.city_name);
                                oneText.setText(fristBean.city_name);
                                oneText.setSelected(true);
                                getLevelTwoAreaList(fristBean.city_id);
                            }
                        } else {
                            oneText.setText("省");
                            oneText.setSelected(false);
                        }
                    } else {
                        oneText.setText("省");
                        oneText.setSelected(false);
                    }
                } catch (Exception e) {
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
        });
        // The same endpoint serves both levels. "0" is the parent ID for the first level, and
        // getLevelTwoAreaList passes a real city_id.
        api.getAreaList("0");
    }

    // get city list in the province
    public void getLevelTwoAreaList(final String parentID) {
        UserApi api = new UserApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The spinner is stopped before the staleness check, so a dropped response
                    // still ends the refresh.
                    twoRefreshLayout.setRefreshing(false);
                    // Example: click A, then B, before A's reply arrives. When A's reply lands,
                    // mSelectOneKey already holds B's ID, so it is discarded and only B's children
                    // are shown.
                    if (!TextUtils.equals(parentID, mSelectOneKey)) {
                        return;
                    }
                    String responseString = new String(responseBody, "UTF-8");
                    AreaResponse response = new Gson().fromJson(responseString, AreaResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            twoValues.clear();
                            twoValues.addAll(response.getInfo());
                            twoListViewAdapter.setList(twoValues);
                            twoListViewAdapter.notifyDataSetChanged();
                            // mTwoPosition is reset only for a non-empty result. An empty result
                            // leaves twoValues empty, so ok still refuses.
                            if (twoValues.size() > 0) {
                                AreaResponse.AreaBean fristBean = twoValues.get(0);
                                mTwoPosition = 0;
                                twoListViewAdapter.setSelectorText(fristBean.city_name);
                                twoText.setText(fristBean.city_name);
                                twoText.setSelected(true);
                            }
                        } else {
                            // The placeholder is shown on a non-zero code or a null parse, and the
                            // previous children stay in the list.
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
        });
        api.getAreaList(parentID);
    }

    AMapLocationService mAMapLocationService;

    /**
     * Sends the mapped province, city and code to ToolApi. The reply is logged and parsed into
     * CommonResponse, but no field or view changes, and failures are ignored.
     */
    public void getSysCityId(String mapprovince, final String mapcity, String mapareacode) {
        ToolApi api = new ToolApi(getContext(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String responseString = new String(responseBody, "UTF-8");
                    LogUtils.i("getSysCityId-->" + responseString);
                    CommonResponse response = new Gson().fromJson(responseString, CommonResponse.class);
                    if (response != null) {
                        switch (response.code) {
                            case 0:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        api.getSysCityId(mapprovince, mapcity, mapareacode);
    }
}
