/*
 * A form screen that collects a new shipping address and submits it. The user fills in the name,
 * mobile, postcode and detail fields and picks a three-level region through AreaChooseActivity,
 * whose result arrives in onActivityResult and is kept in three AreaBean fields. Saving runs
 * addAddressAction, which checks the inputs in a fixed order, stops with a toast at the first
 * missing one, then builds an AddressAddRequest and sends it through UserApi. A success code
 * closes the screen. The views are injected by ButterKnife in onCreateView, so the click and save
 * paths depend on that binding having run.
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
import com.ixmevik.clip.bean.AddressAddRequest;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class AddressAddActivityFragment extends FragmentBase {

    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognise the area
     * picker's reply.
     */
    public static final int REQUEST_CHOOSE_AREA = 8745;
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
     * Three levels of the chosen region, null until the picker returns; addAddressAction refuses
     * to submit while any of them is null.
     */
    AreaResponse.AreaBean provinceBean ;
    AreaResponse.AreaBean cityBean;
    AreaResponse.AreaBean areaBean;



    public AddressAddActivityFragment() {
    }


    /**
     * No arguments are set, so the form always starts empty.
     */
    public static AddressAddActivityFragment newInstance() {
        AddressAddActivityFragment fragment = new AddressAddActivityFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_address_add, container, false);
        // Fills the @BindView fields and wires the clicks to onClick; the returned Unbinder is not
        // kept.
        ButterKnife.bind(this, view);





        return view;
    }
    @OnClick({R.id.actionbar_back,R.id.actionbar_save,R.id.chooseLocationRoot})
    public void onClick(View view){
        // One handler for the three clickable views, chosen by id: back closes the screen, save
        // submits the form, and the location row opens the area picker. Any other id does nothing.
        switch (view.getId()){
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_save:
                addAddressAction();
                break;
            case R.id.chooseLocationRoot:
                chooseAreaAction();
                break;
            default:
                break;

        }
    }

    public void chooseAreaAction(){
        Intent mIntent = new Intent(getActivity(), AreaChooseActivity.class);
        startActivityForResult(mIntent, REQUEST_CHOOSE_AREA);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the earlier selection and label as they were.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_CHOOSE_AREA){
                // The three extras are read under fixed keys that the picker must use; an absent
                // key yields null.
                provinceBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL1");
                cityBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL2");
                areaBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL3");
                // The fields above are assigned even when some are null, so a partial result
                // replaces the earlier choice and save will ask for the region again. With names
                // "A", "B" and "C" the label becomes "ABC", with no separator.
                if(provinceBean != null && cityBean != null && areaBean != null){
                    mLocationInfoTV.setText(provinceBean.city_name + cityBean.city_name + areaBean.city_name);
                }
            }
        }


    }


    /**
     * Validation runs in the order name, mobile, postcode, region, detail. Only the first missing
     * item is reported, and nothing is sent until every check passes. Text is not trimmed, so a
     * field holding only spaces counts as filled.
     */
    public void addAddressAction(){
        AddressAddRequest request = new AddressAddRequest();
        String receiceName = mReceiveNameEt.getText().toString();
        if(TextUtils.isEmpty(receiceName)){
            showShortToast("请先填写收件姓名");
        }else{
            request.receive_name = receiceName;
            String receiveMobile = mReceiveMobileEt.getText().toString();
            if(TextUtils.isEmpty(receiveMobile)){
                showShortToast("请先填写手机号码");
            }else{
                request.receive_mobile = receiveMobile;
                String postCode = mPostcodeEt.getText().toString();
                if(TextUtils.isEmpty(postCode)){
                    showShortToast("请先填写邮政编码");
                }else{
                    request.postcode = postCode;
                    if(provinceBean != null && cityBean != null && areaBean != null){
                        // Each level's city_id goes into province_id, city_id and county_id in
                        // turn.
                        request.province_id = provinceBean.city_id;
                        request.city_id = cityBean.city_id;
                        request.county_id = areaBean.city_id;
                        String addressDetail = mAddressMoreDetail.getText().toString();
                        if(TextUtils.isEmpty(addressDetail)){
                            showShortToast("请先填写详细的地址信息");
                        }else{
                            request.address = addressDetail;
                            // The switch state is sent as the string "1" or "0".
                            if (mIsDefaultSwitch.isChecked()){
                                request.is_default = "1";
                            }else{
                                request.is_default = "0";
                            }
                            // The handler is supplied before the call, and the outcome arrives
                            // later through onSuccess or onFailure.
                            UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    try{
                                        // The body is decoded as UTF-8 and parsed as JSON; any
                                        // decoding or parsing exception falls to the catch, which
                                        // shows the generic error toast.
                                        String ret = new String(responseBody,"UTF-8");
                                        CommonResponse response = new Gson().fromJson(ret,CommonResponse.class);
                                        if(response != null){
                                            // Code 0 means success: the server's msg is shown if
                                            // present, otherwise a fixed text, and the screen then
                                            // closes so the list screen reloads on resume.
                                            if(response.code == 0){
                                                String msg = response.msg;
                                                   if(!TextUtils.isEmpty(msg)){
                                                       showShortToast(msg);
                                                   }else {
                                                       showShortToast("添加地址成功");
                                                   }
                                                finish();


                                            }else{
                                                // A non-zero code shows the server's message, or a
                                                // fixed error text when it is empty, and the form
                                                // stays open for another try.
                                                String msg = response.msg;
                                                if(TextUtils.isEmpty(msg)) {
                                                    showShortToast("添加地址错误");
                                                }else{
                                                    showShortToast(""+msg);
                                                }

                                            }

                                        }else{
                                            showShortToast("添加地址错误");
                                        }
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                        showShortToast("添加地址错误");
                                    }


                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    // Every transport-level failure, whatever the status code,
                                    // shows the same timeout text and leaves the form open.
                                    showShortToast("添加地址超时");
                                }
                            });
                            api.addAddress(request);
                        }



                    }else{
                        showShortToast("请先选择所在地区");
                    }

                }

            }



        }


    }


}
