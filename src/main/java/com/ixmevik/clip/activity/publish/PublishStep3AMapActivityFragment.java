/*
 * Third publish step: a form for price, original price, quantity, delivery type, bargain target
 * and location, all backed by the hosting `PublishActivity`'s shared `goodsDetail`. `onCreateView`
 * fills the fields from `goodsDetail` and adds watchers that copy each edit back.
 * `onActivityCreated` starts a one-shot location request, whose result reaches the UI through
 * `mHandler`. Pickers for target and location report back through `onActivityResult`, and
 * `publishGoodsStep3` validates the form and posts it with `ShopApi`, opening
 * `PublishSuccessFragment` when the response code is 0. The host must be a `PublishActivity`,
 * because every step casts `getActivity()` to it.
 */
package com.ixmevik.clip.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixmevik.clip.MyApplication;
import com.ixmevik.clip.R;
import com.ixmevik.clip.aMapLocationService.AMapLocationService;
import com.ixmevik.clip.aMapLocationService.MarkerActivity;
import com.ixmevik.clip.aMapLocationService.Utils;
import com.ixmevik.clip.activity.common.BargainTargetChooseActivity;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.GoodsDetail;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.widget.ScrollForeverTextView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalterix.log.utils.UtilsSharedPreferences;

import cz.msebera.android.httpclient.Header;

public class PublishStep3AMapActivityFragment extends FragmentBase {


    /**
     * Created once in `onActivityCreated`; `onStop` unregisters it and `onStart` registers it
     * again.
     */
    AMapLocationListener locationListener;
    AMapLocationService locationService;

    /**
     * The arguments bundle stays empty; all state comes from the host activity's `goodsDetail`.
     */
    public static PublishStep3AMapActivityFragment newInstance() {
        PublishStep3AMapActivityFragment fragment = new PublishStep3AMapActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.priceET)
    EditText mPriceET;
    @BindView(R.id.originalPriceET)
    EditText mOriginalPriceET;
    @BindView(R.id.originalNumET)
    EditText mOriginalNumET;

    @BindView(R.id.bargainTV)
    TextView mBargainTV;
    @BindView(R.id.locationTV)
    ScrollForeverTextView mLocationTV;
    @BindView(R.id.baoyou)
    RadioButton mBaoyou;//1包邮
    @BindView(R.id.daofu)
    RadioButton mDaofu;//2到付
    @BindView(R.id.ziti)
    RadioButton mZiti;//3自提
    @BindView(R.id.songhuoshangmen)
    RadioButton mSonghuoshangmen;//4送货上门
    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    /**
     * Bargain target whose `category_id` is sent on publish; it is set in `onActivityCreated` and
     * replaced by the target picker.
     */
    TargetResponse.TargetBean mTargetBean;
    /**
     * `addressFull`, `addressShort`, `lat` and `lng` are filled from `goodsDetail`, then from a
     * location fix or the map picker; publishing needs both address strings non-empty.
     */
    String addressFull = "";
    String addressShort = "";
    /**
     * A coordinate of 0 means none is known; it is still passed to `MarkerActivity` as the
     * starting point.
     */
    double lat = 0;
    double lng = 0;
    /**
     * The two request codes let `onActivityResult` tell the target picker's result from the map
     * picker's.
     */
    public static final int REQUEST_CHOOSE_TARGET = 8749;
    public static final int REQUEST_CHOOSE_LOCATION = 8888;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_step3, container, false);
        // Binding must come first; before it every `@BindView` field is null.
        ButterKnife.bind(this, view);
        // Fields are filled before the watchers below are attached, so this initial `setText` does
        // not echo back into `goodsDetail`.
        mPriceET.setText(((PublishActivity) getActivity()).goodsDetail.getPrice());
        mOriginalPriceET.setText(((PublishActivity) getActivity()).goodsDetail.getOrg_price());
        mOriginalNumET.setText(((PublishActivity) getActivity()).goodsDetail.getBalance());

        // Both prices accept decimals; the quantity accepts digits only.
        mPriceET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mOriginalPriceET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mOriginalNumET.setInputType(InputType.TYPE_CLASS_NUMBER);


        addressFull = ((PublishActivity) getActivity()).goodsDetail.getAddressfull();
        addressShort = ((PublishActivity) getActivity()).goodsDetail.getAddressshort();
        // A missing coordinate in `goodsDetail` becomes 0.0.
        lat = ((PublishActivity) getActivity()).goodsDetail.getLat() == null ? 0.0 :
                Double.parseDouble(((PublishActivity) getActivity()).goodsDetail.getLat());
        lng =  ((PublishActivity) getActivity()).goodsDetail.getLng() != null ?
                Double.parseDouble(((PublishActivity) getActivity()).goodsDetail.getLng()) : 0.0;

        // Each edit is copied into `goodsDetail` immediately, so values survive moving between
        // publish steps without a save action.
        mPriceET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ((PublishActivity) getActivity()).goodsDetail.setPrice(editable.toString());

            }
        });
        mOriginalPriceET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ((PublishActivity) getActivity()).goodsDetail.setOrg_price(editable.toString());

            }
        });
        mOriginalNumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ((PublishActivity) getActivity()).goodsDetail.setBalance(editable.toString());
            }
        });


        // Only the codes "1" to "4" check a button; null or any other value leaves the group as
        // the layout defines it. This runs before the change listener is attached, so restoring
        // does not rewrite `transport_type`.
        if (((PublishActivity) getActivity()).goodsDetail.getTransport_type() != null) {
            switch (((PublishActivity) getActivity()).goodsDetail.getTransport_type()) {
                case "1"://1包邮
                    mBaoyou.setChecked(true);
                    break;
                case "2"://2到付
                    mDaofu.setChecked(true);
                    break;
                case "3"://3自提
                    mZiti.setChecked(true);
                    break;
                case "4"://4送货上门
                    mSonghuoshangmen.setChecked(true);
                    break;
            }
        }


        // Maps the checked button back to its code in `goodsDetail`. It reads
        // `getCheckedRadioButtonId()` rather than the `id` argument; when nothing is checked (-1),
        // no case matches and `goodsDetail` is left unchanged.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                LogUtils.w(id + " " + radioGroup.getCheckedRadioButtonId());
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.baoyou://1包邮
                        ((PublishActivity) getActivity()).goodsDetail.setTransport_type("1");
                        break;
                    case R.id.daofu://2到付
                        ((PublishActivity) getActivity()).goodsDetail.setTransport_type("2");
                        break;
                    case R.id.ziti://3自提
                        ((PublishActivity) getActivity()).goodsDetail.setTransport_type("3");
                        break;
                    case R.id.songhuoshangmen://4送货上门
                        ((PublishActivity) getActivity()).goodsDetail.setTransport_type("4");
                        break;
                }
            }
        });

        // The hint text is sized at 14sp on its own, independent of the `EditText`'s text size.
        SpannableString ss = new SpannableString(getString(R.string.hint_input_change_coin));// 定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPriceET.setHint(new SpannedString(ss)); // 一定要进行转换,否则属性会消失
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the single location service held by the application, shared with other screens.
        locationService = MyApplication.getInstance().aMapLocationService;
        // Non-null fixes are handed to `mHandler` as `what` 1, so all text and field updates
        // happen inside `dispatchMessage`.
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.i("onLocationChanged---" + aMapLocation);
                if (aMapLocation != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = aMapLocation;
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        };
        locationService.registerListener(locationListener);
        // A once-only option yields a single fix per start, so each `onStart` restart asks for one
        // fresh position.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption().setOnceLocation(true));
        locationService.start();
        locationService.startLocation();
        // `what` 0 immediately shows the "locating" status until a fix arrives.
        mHandler.sendEmptyMessage(0);


        // An existing target in `goodsDetail` is reused. Otherwise a default bean with an empty
        // `category_id` is used, and that empty id is what gets sent if the user never picks a
        // target.
        if (((PublishActivity) getActivity()).goodsDetail.getTarge_tages() != null) {
            mTargetBean = new TargetResponse.TargetBean(((PublishActivity) getActivity()).goodsDetail.getTarge_tages().category_id, ((PublishActivity) getActivity()).goodsDetail.getTarge_tages().category_name);
            mBargainTV.setText(((PublishActivity) getActivity()).goodsDetail.getTarge_tages().category_name);
        } else {
            mTargetBean = new TargetResponse.TargetBean("", "全部");
            mBargainTV.setText("全部");
        }
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_cancel, R.id.publishNow, R.id.gotoBargain, R.id.chooseLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                ((PublishActivity) getActivity()).popFragment();
                break;
            case R.id.actionbar_cancel:
                ((PublishActivity) getActivity()).cancelAction();
                break;
            case R.id.publishNow:
                publishGoodsStep3();
                break;
            case R.id.gotoBargain:
                chooseTargetAction();
                break;
            // The map opens at the current `lat`/`lng`, which is (0, 0) when nothing is known yet.
            case R.id.chooseLocation:
                Intent mIntent = new Intent(getActivity(), MarkerActivity.class);
                mIntent.putExtra("lat", lat);
                mIntent.putExtra("lng", lng);
                startActivityForResult(mIntent, REQUEST_CHOOSE_LOCATION);
        }
    }

    public void chooseTargetAction() {
        Intent mIntent = new Intent(getActivity(), BargainTargetChooseActivity.class);
        startActivityForResult(mIntent, REQUEST_CHOOSE_TARGET);
        // Called right after `startActivityForResult` so the slide animation applies to this
        // transition.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; the two request codes are checked independently.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_TARGET) {
                // The extra key is the simple class name of `TargetBean`, so the picker must use
                // the same key. If the extra is missing, `mTargetBean` becomes null and publishing
                // stops at the "choose target" toast.
                mTargetBean = (TargetResponse.TargetBean) data.getSerializableExtra(TargetResponse.TargetBean.class.getSimpleName());
                if (mTargetBean != null) {
                    mBargainTV.setText(mTargetBean.category_name);
                    // Copies the picker's bean into `goodsDetail`'s own `TargetBean` type, which
                    // is the form the host keeps.
                    GoodsDetail.TargetBean tb = new GoodsDetail.TargetBean();
                    tb.category_id = mTargetBean.category_id;
                    tb.category_name = mTargetBean.category_name;
                    ((PublishActivity) getActivity()).goodsDetail.setTarge_tages(tb);
                }
            }
            if (requestCode == REQUEST_CHOOSE_LOCATION) {
                LogUtils.i("高德地图的返回");
                // Missing coordinate extras default to 0.
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                addressShort = data.getStringExtra("shortAddress");
                addressFull = data.getStringExtra("address");
                // The picker result updates both the fragment and `goodsDetail`. Since
                // `addressFull` is now non-empty, a later location fix will not replace it.
                mLocationTV.setText(addressFull);
                ((PublishActivity) getActivity()).goodsDetail.setAddressfull(addressFull);
                ((PublishActivity) getActivity()).goodsDetail.setAddressshort(addressShort);
                ((PublishActivity) getActivity()).goodsDetail.setLat(lat + "");
                ((PublishActivity) getActivity()).goodsDetail.setLng(lng + "");
            }
        }
    }

    /**
     * The no-argument `Handler` binds to the `Looper` of the thread that creates the fragment, and
     * the location callback posts into it.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                //开始定位
                case 0:
                    mLocationTV.setText("正在定位...");
                    LogUtils.i("高德定位开始");
                    break;
                // 定位完成
                case 1:
                    AMapLocation loc = (AMapLocation) msg.obj;
                    String result = Utils.getLocationStr(loc);
                    LogUtils.i("高德定位结果:" + result);
                    // An address already known, from `goodsDetail` or the picker, wins over the
                    // fix; the fix only fills an empty form. For example, editing goods that
                    // already have an `addressfull` keeps that text.
                    if (!TextUtils.isEmpty(addressFull)) {
                        mLocationTV.setText(addressFull);
                        break;
                    }
                    // Short address format is province, city and district joined by '|', for
                    // example "P|C|D".
                    addressShort = loc.getProvince() + '|' + loc.getCity() + '|' + loc.getDistrict();
                    addressFull = loc.getAddress();
                    // Fix coordinates update only this fragment's fields; `goodsDetail`'s
                    // coordinates change only through the map picker.
                    lat = loc.getLatitude();
                    lng = loc.getLongitude();
                    LogUtils.i("高德定位结果:lat=" + lat +
                            " ,lng=" + lng);
                    mLocationTV.setText(addressFull);
                    break;
                // 停止定位
                case 2:
                    mLocationTV.setText("定位停止");
                    break;

                default:
                    break;
            }
        };
    };
    public void publishGoodsStep3() {

        String price = mPriceET.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showShortToast("请先填写换出币值");
            return;
        }
        // Text that fails to parse leaves the price at 0 and gets the same message as a zero
        // price; for example, "abc" is caught, stays 0, and shows the toast.
        double priceDouble = 0;
        try{
            priceDouble = Double.valueOf(price);
        }catch(Exception e){
            e.printStackTrace();
        }
        if(priceDouble == 0){
            showShortToast("请先填写正确的币值");
            return;
        }
        // Original price is optional and is sent exactly as typed, possibly empty.
        String oPrice = mOriginalPriceET.getText().toString().trim();
        String num = mOriginalNumET.getText().toString().trim();
        // Quantity is rejected when it is empty or exactly the string "0".
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            showShortToast("请先填写物品数量");
            return;
        }
        if (mTargetBean == null) {
            showShortToast("请先选择砍价对象");
            return;
        }
        // Delivery price is always sent as "0"; the type defaults to "1" when no button is
        // checked.
        String transPrice = "0";
        String transType = "1";
        if (mBaoyou.isChecked())
            transType = "1";
        else if (mDaofu.isChecked())
            transType = "2";
        else if (mZiti.isChecked())
            transType = "3";
        else if (mSonghuoshangmen.isChecked())
            transType = "4";

        String goodid = ((PublishActivity) getActivity()).goodsId;
        // Converting a double gives text such as "0.0", so in the check below it is the two
        // address strings that decide whether submission proceeds.
        String latStr =  lat + "";
        String lngStr =  lng + "";
        LogUtils.i("提交时:latStr=" + latStr + " ,lngStr=" + lngStr);
        String addressS = addressShort;
        String addressF = addressFull;
        if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr) || TextUtils.isEmpty(addressS) || TextUtils.isEmpty(addressF)) {
            showShortToast("您还未选择地址");
            return;
        }

        // The response body is decoded as UTF-8 and parsed as `CommonResponse`; a code of 0 means
        // success.
        ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String ret = null;
                try {
                    ret = new String(bytes, "UTF-8");
                    LogUtils.i("publishGoodsStep3--->" + ret);
                    Gson mGson = new Gson();
                    CommonResponse response = mGson.fromJson(ret, CommonResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        // On success: show the server message, blank the per-user preference keyed
                        // by "id" plus the user id, broadcast a goods-list refresh, then switch to
                        // the success fragment.
                        if (response.code == 0) {
                            if (!TextUtils.isEmpty(msg)) {
                                showShortToast("" + msg);
                            }
                            UtilsSharedPreferences.getInstance().putString("id" + LocalPreferences.getUID(), "");
                            Intent mIntent = new Intent("com.ixmevik.clip.REFRESH_GOODS_LIST");
                            getActivity().sendBroadcast(mIntent);
                            ((PublishActivity) getActivity()).transFragment(PublishSuccessFragment.newInstance(), PublishSuccessFragment.class.getSimpleName(), true);

                        } else {
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("发布失败");
                            } else
                                showShortToast("" + msg);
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
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Every transport failure shows the same timeout toast, whatever its cause.
                showShortToast("发布超时");
            }
        });
        // Argument order follows the `ShopApi` signature, with longitude before latitude.
        api.publishGoodsStep3(goodid, price, oPrice, transType, transPrice, lngStr, latStr, addressS, addressF, mTargetBean.category_id, num);
    }


    /**
     * Set only in `onStop`, so `onStart` restarts location after a stop but not on first start,
     * where `onActivityCreated` has already started it.
     */
    boolean locationStopped = false;

    @Override
    public void onStart() {
        super.onStart();
        if (locationStopped) {
            locationStopped = false;
            // Repeats the setup from `onActivityCreated`: register the listener, use a one-shot
            // option, then start.
            locationService.registerListener(locationListener);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption().setOnceLocation(true));
            locationService.start();
            locationService.startLocation();
        }
    }

    @Override
    public void onStop() {
        // Location stops and the listener is removed whenever the fragment stops, so no fix is
        // handled while it is off screen until `onStart` registers again.
        locationService.unregisterListener(locationListener);
        locationService.stop();
        locationStopped = true;
        super.onStop();
    }

}
