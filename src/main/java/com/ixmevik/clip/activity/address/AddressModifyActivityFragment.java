/*
 * Edits one saved shipping address. newInstance stores the address bean in the fragment arguments,
 * and onCreateView binds the views, reads the bean back and fills the form from it. The area row
 * opens AreaChooseActivity, whose three-level result overwrites the bean's province, city and
 * county names and ids. Save validates four text fields in order and copies them and the default
 * switch into the same bean. It then sends the bean through UserApi.modifyAddress, and the
 * response handler closes the screen only when the server returns code 0. The bean is the single
 * state shared by the area result and save, and both change it in place.
 */
package com.ixmevik.clip.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.AreaChooseActivity;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.UserAddressListResponse;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class AddressModifyActivityFragment extends FragmentBase {

    public AddressModifyActivityFragment() {
    }

    @BindView(R.id.receive_name_et)
    EditText mReceiveNameEt;

    @BindView(R.id.receive_mobile_et)
    EditText mReceiveMobileEt;

    @BindView(R.id.postcode_et)
    EditText mPostcodeEt;

    @BindView(R.id.locationInfoTV)
    TextView mLocationInfoTV;

    @BindView(R.id.addressMoreDetail)
    EditText mAddressMoreDetail;

    @BindView(R.id.isDefaultSwitch)
    SwitchCompat mIsDefaultSwitch;

    /**
     * Passed to startActivityForResult and checked again in onActivityResult to recognise the area
     * picker's reply.
     */
    public static final int REQUEST_CHOOSE_AREA    = 8745;
    /**
     * The address being edited, read from the arguments in onCreateView; every other method reads
     * or writes its fields directly.
     */
    UserAddressListResponse.AddressBean AddressBean;

    public static AddressModifyActivityFragment newInstance(UserAddressListResponse.AddressBean entity) {
        AddressModifyActivityFragment fragment = new AddressModifyActivityFragment();
        Bundle b = new Bundle();
        // The key is the bean class's simple name, and onCreateView reads it back with the same
        // key.
        b.putSerializable(UserAddressListResponse.AddressBean.class.getSimpleName(), entity);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_modify, container, false);
        // Binding must come before initBindData, which writes into the bound views.
        ButterKnife.bind(this, view);

        AddressBean = (UserAddressListResponse.AddressBean) getArguments().getSerializable(UserAddressListResponse.AddressBean.class.getSimpleName());
        initBindData();

        return view;
    }

    /**
     * Keeps null from showing as text: null gives "" and 12 gives "12".
     */
    private static String orEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public void initBindData(){
        mReceiveNameEt.setText(orEmpty(AddressBean.receive_name));
        mReceiveMobileEt.setText(orEmpty(AddressBean.receive_mobile));
        mPostcodeEt.setText(orEmpty(AddressBean.postcode));
        // The three parts are joined with no separator, so province "A", city null and county "C"
        // show as "AC".
        mLocationInfoTV.setText(orEmpty(AddressBean.province_name) + orEmpty(AddressBean.city_name) + orEmpty(AddressBean.county_name));
        mAddressMoreDetail.setText(orEmpty(AddressBean.address));
        // is_default is compared as a string: "1" checks the switch, and anything else, including
        // null, unchecks it. Save writes back "1" or "0".
        if("1".equals(AddressBean.is_default)){
            mIsDefaultSwitch.setChecked(true);
        }else{
            mIsDefaultSwitch.setChecked(false);
        }

    }

    @OnClick({R.id.actionbar_back,R.id.actionbar_save,R.id.chooseLocationRoot})
    public void onClick(View view){

        // The cases match the three ids listed in @OnClick, so default is only reached if other
        // ids are added there.
        switch (view.getId()){
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save:
                modifyAddressAction();
                break;
            case R.id.chooseLocationRoot:
                chooseAreaAction();
                break;
            default:
                break;
        }
    }

    public void chooseAreaAction() {
        Intent mIntent =new Intent(getActivity(), AreaChooseActivity.class);
        // Started from the fragment rather than the activity, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(mIntent, REQUEST_CHOOSE_AREA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the bean and the text untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_AREA) {
            // Each level arrives under its own extra, and for every level the AreaBean's city_name
            // and city_id fields carry that level's name and id.
            AreaResponse.AreaBean provinceBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL1");
            AreaResponse.AreaBean cityBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL2");
            AreaResponse.AreaBean areaBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL3");
            // All three levels are required; a partial selection changes nothing.
            if (provinceBean != null && cityBean != null && areaBean != null) {
                AddressBean.province_name = provinceBean.city_name;
                AddressBean.province_id = provinceBean.city_id;

                AddressBean.city_name = cityBean.city_name;
                AddressBean.city_id = cityBean.city_id;

                AddressBean.county_name = areaBean.city_name;
                AddressBean.county_id = areaBean.city_id;

                mLocationInfoTV.setText(AddressBean.province_name + AddressBean.city_name + AddressBean.county_name);
            }
        }
    }

    public void modifyAddressAction() {
        // Fields are checked in the order name, mobile, postcode, detail, and the first empty one
        // stops the save. Fields checked before it have already been copied into the bean. Only a
        // zero-length entry fails, so a string of spaces passes, and the area is not checked.
        String receiceName = mReceiveNameEt.getText().toString();
        if(TextUtils.isEmpty(receiceName)){
            showShortToast("请先填写收件姓名");
            return;
        }
        AddressBean.receive_name = receiceName;
        String receiveMobile = mReceiveMobileEt.getText().toString();
        if(TextUtils.isEmpty(receiveMobile)){
            showShortToast("请先填写手机号码");
            return;
        }
        AddressBean.receive_mobile = receiveMobile;
        String postCode = mPostcodeEt.getText().toString();
        if(TextUtils.isEmpty(postCode)){
            showShortToast("请先填写邮政编码");
            return;
        }
        AddressBean.postcode = postCode;
        String addressDetail = mAddressMoreDetail.getText().toString();
        if(TextUtils.isEmpty(addressDetail)){
            showShortToast("请先填写详细的地址信息");
            return;
        }
        AddressBean.address = addressDetail;
        if(mIsDefaultSwitch.isChecked()){
            AddressBean.is_default = "1";
        }else{
            AddressBean.is_default = "0";
        }

        // The handler's callbacks decide the outcome: onSuccess decodes the body as UTF-8 JSON
        // into a CommonResponse.
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Gson gson = new Gson();
                    String json = new String(responseBody, "UTF-8");
                    CommonResponse entity = gson.fromJson(json, CommonResponse.class);
                    if (entity != null) {
                        // Code 0 means success. A server message is shown in place of the default
                        // text when present, and then the screen closes.
                        if (entity.code == 0) {//请求成功
                            String msg = entity.msg;
                            if (!TextUtils.isEmpty(msg)) {
                                showShortToast(msg);
                            } else {
                                showShortToast("修改地址成功");
                            }
                            finish();
                        } else {//请求失败
                            String msg = entity.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("修改地址错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("修改地址错误");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("修改地址错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // Every failure is reported with the same timeout message, whatever the status
                // code or error.
                showShortToast("修改地址超时");
            }
        });

        // The request goes out with the bean as edited here, including any ids set by the area
        // picker.
        api.modifyAddress(AddressBean);

    }
}
