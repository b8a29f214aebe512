/*
 * Shows and edits the user's profile. After binding, getAllInfo fetches the full record into
 * mAllInfoBean and bindInfo draws it; pull to refresh repeats this. Each editable row opens
 * another screen for a result, and onActivityResult shows the returned value and sends only that
 * field through updateUserInfo, whose success calls getAllInfo again to redraw from the server. An
 * avatar goes through picker, square crop into a local file, compression and upload before its URL
 * is saved the same way. The identity section either takes name, ID number and one payout account
 * for submission, or shows stored values, by auth state.
 */
package com.ixmevik.clip.activity.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.address.AddressListActivity;
import com.ixmevik.clip.activity.common.AreaChooseActivity;
import com.ixmevik.clip.activity.common.ModifyInfoActivity;
import com.ixmevik.clip.activity.common.ModifySexActivity;
import com.ixmevik.clip.api.ToolApi;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.AllInfoResponse;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.ImageUploadResponse;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.ixmevik.clip.constant.Constant;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.CloudBitmapUtils;
import com.ixmevik.clip.utils.CommonUtils;
import com.ixmevik.clip.widget.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PersonalInfoActivityFragment extends FragmentBase {

    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.nickNameTV)
    TextView mNickNameTV;     //昵称
    @BindView(R.id.sexTV)
    TextView mSexTV;          //性别
    @BindView(R.id.areaRoot)
    View mAreaRootView;       //地区筛选项
    @BindView(R.id.areaTV)
    TextView mAreaTV;         //地区TextView
    @BindView(R.id.mobileTV)
    TextView mMobileTV;       //手机号
    @BindView(R.id.addressTV)
    TextView mAddressTV;      //地址管理
    @BindView(R.id.name_static)
    TextView mNameStatic;     //真实姓名
    @BindView(R.id.idcard_static)
    TextView mIdcardStatic;   //身份证号码
    @BindView(R.id.bankcard_static)
    TextView mBankcardStatic; //银行卡账号
    @BindView(R.id.alipay_static)
    TextView mAlipayStatic;   //支付宝账号

    @BindView(R.id.hasAuthRoot)
    LinearLayout mHasAuthRoot;

    @BindView(R.id.name)
    EditText mName;           //真实姓名
    @BindView(R.id.idcard)
    EditText mIdcard;         //身份证号
    @BindView(R.id.bankcard_check)
    ImageView mBankcardCheck; //银行卡
    @BindView(R.id.alipay_check)
    ImageView mAlipayCheck;   //支付宝
    @BindView(R.id.bankno_alipay_account)
    EditText mBanknoAlipayAccount; //银行卡和支付宝账号(根据选择的check项目决定)

    @BindView(R.id.noAuthRoot)
    LinearLayout mNoAuthRoot;
    @BindView(R.id.submitAuthInfo)
    Button mSubmitAuthInfo;   //提交认证

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts as an empty bean and is replaced whole by the server's record on each successful
     * fetch; bindInfo reads only this object.
     */
    AllInfoResponse.AllInfoBean mAllInfoBean = new AllInfoResponse.AllInfoBean();

    /**
     * URL of the last uploaded avatar image, sent as the head image in the profile update.
     */
    String headerURL = "";

    /**
     * Decides which account value submitAuth reads from mBanknoAlipayAccount; it starts at 2, so
     * the Alipay branch is used until the bank card mark is tapped.
     */
    int payType = 2; //1是银行卡，2是支付宝
    /**
     * Upper limit passed to the image picker; with 1 only a single avatar image can come back.
     */
    int maxNum = 1;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Path of the empty file the crop screen writes into. It is set in
     * startPhotoZoomForWechatLikeChoose and read when the crop result arrives.
     */
    public String localFilePath;

    public static PersonalInfoActivityFragment newInstance() {
        PersonalInfoActivityFragment fragment = new PersonalInfoActivityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info,container,false);
        // Must come before the refresh listener is set below, since mSwipeRefreshLayout stays null
        // until binding.
        ButterKnife.bind(this,view);
        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the whole record, and each response handler turns the
                // spinner off again.
                getAllInfo();
            }
        });
        //获取用户基本信息
        getAllInfo();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One handler for all ten clickable views, attached by the view binder, which dispatches on
     * view id.
     */
    @OnClick({R.id.actionbar_back, R.id.avatarRoot, R.id.nickNameRoot ,R.id.sexRoot , R.id.areaRoot, R.id.bankcard_check,
            R.id.alipay_check, R.id.mobileRoot, R.id.addressRoot, R.id.submitAuthInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.avatarRoot:
                //头像
                gotoChooseImage();
                break;
            case R.id.nickNameRoot:
                gotoChooseNickName();
                break;
            // Selecting Alipay sets payType to 2, swaps the two check marks and changes the hint
            // of the shared account field; the typed text is not cleared when switching.
            case R.id.alipay_check:
                payType = 2;
                mBankcardCheck.setImageResource(R.drawable.ic_select_normal);
                mAlipayCheck.setImageResource(R.drawable.ic_select_checked);
                mBanknoAlipayAccount.setHint("请输入支付宝账号");
                break;
            case R.id.sexRoot:
                gotoChooseSex();
                break;
            case R.id.areaRoot:
                chooseAreaAction();
                break;
            // The bank card choice mirrors the Alipay case, with payType 1.
            case R.id.bankcard_check:
                payType = 1;
                mBankcardCheck.setImageResource(R.drawable.ic_select_checked);
                mAlipayCheck.setImageResource(R.drawable.ic_select_normal);
                mBanknoAlipayAccount.setHint("请输入银行卡账号");
                break;
            case R.id.mobileRoot:
                gotInputMobile();
                break;
            case R.id.addressRoot:
                gotoAddressList();
                break;
            case R.id.submitAuthInfo:
                submitAuth();
                break;
            default:
                break;
        }
    }


    public void gotoChooseNickName(){
        // Opens the shared text editor with an empty starting value; its text comes back under
        // "key.result" with REQUEST_GET_NICKNAME.
        ModifyInfoActivity.startModifyInfoActivityForResult(getActivity(),Constant.REQUEST_CODE.REQUEST_GET_NICKNAME,"填写昵称","请填写昵称","");
    }
    public void gotoChooseSex(){
        ModifySexActivity.startModifySexActivityForResult(getActivity(),Constant.REQUEST_CODE.REQUEST_GET_SEX);
    }

    /**
     * startActivityForResult on the fragment delivers the chosen area to this fragment's
     * onActivityResult.
     */
    public void chooseAreaAction(){
        Intent mIntent = new Intent(getActivity(),AreaChooseActivity.class);
        startActivityForResult(mIntent,Constant.REQUEST_CODE.REQUEST_CHOOSE_AREA);
    }

    public void gotInputMobile(){
        // Same editor as for the nickname, returning the number under REQUEST_GET_MOBILE.
        ModifyInfoActivity.startModifyInfoActivityForResult(getActivity(),Constant.REQUEST_CODE.REQUEST_GET_MOBILE,"填写手机号码","请填写手机号码","");
    }

    public void gotoAddressList(){
        Intent mIntent = new Intent(getActivity(), AddressListActivity.class);
        startActivityForResult(mIntent,Constant.REQUEST_CODE.REQUEST_GOTO_ADDRESSLIST);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled screen changes nothing. Each edit case
     * shows the new value at once and sends just that one field to updateUserInfo, with empty
     * strings in the other four places.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Image picker result: the chosen paths are logged one per line, and the first
                // goes to the crop screen at 240 pixels. An empty list stops here.
                case REQUEST_IMAGE: {
                    ArrayList<String> temp = data.getStringArrayListExtra("select_result");
                    StringBuilder sb = new StringBuilder();
                    for (String p : temp) {
                        sb.append(p);
                        sb.append("\n");
                    }
                    LogUtils.i("返回的图片列表-->" + sb.toString());
                    if (temp.size() > 0) {
                        String path = temp.get(0);
                        startPhotoZoomForWechatLikeChoose(Uri.fromFile(new File(path)), 240);
                    }
                    break;
                }
                // With no data returned, this case runs on into CORP_IMAGE below and uploads the
                // crop file; with data it stops.
                case Constant.REQUEST_CODE.GET_PHOTO_FROM_ALBUM:
                    //只有没有返回数据时才上传裁剪后的文件
                    if (data != null) {
                        break;
                    }
                // The crop writes to the file at localFilePath rather than into the returned
                // intent, so the upload reads that path. If the path is empty nothing is uploaded.
                case Constant.REQUEST_CODE.CORP_IMAGE:
                    //使用啦微信的裁剪方式，并且传递文件路径的方式
                    if (!TextUtils.isEmpty(localFilePath)) {
                        uploadImage(localFilePath);
                    }
                    break;
                case Constant.REQUEST_CODE.REQUEST_GET_NICKNAME:
                    String retText = data.getStringExtra("key.result");
                    mNickNameTV.setText(retText);
                    updateUserInfo("","" + retText,"","","");
                    break;
                case Constant.REQUEST_CODE.REQUEST_GET_SEX:
                    // Sex comes back as an int that defaults to 1. The value 1 shows 男 and any
                    // other value shows 女, and the number itself is sent as text, so 2 becomes
                    // "2".
                    int type = data.getIntExtra("key.result", 1);
                    if(type == 1) {
                        mSexTV.setText("男");
                    }else{
                        mSexTV.setText("女");
                    }
                    updateUserInfo("","","" + type,"","");
                    break;
                case Constant.REQUEST_CODE.REQUEST_CHOOSE_AREA:
                    // All three levels must be present, otherwise nothing is shown or sent. Here
                    // the names are joined with no separator, while bindInfo shows them with
                    // slashes: A, B, C shows "ABC" until the reload redraws it as "A/B/C". Only
                    // the third level's city_id is sent, as the county id.
                    AreaResponse.AreaBean provinceBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL1");
                    AreaResponse.AreaBean cityBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL2");
                    AreaResponse.AreaBean areaBean = (AreaResponse.AreaBean) data.getSerializableExtra("AREA_CHOOSE_LEVEL3");

                    if(provinceBean != null && cityBean != null && areaBean != null){
                        mAreaTV.setText(provinceBean.city_name + cityBean.city_name + areaBean.city_name);
                        //调用接口发送到服务器
                        updateUserInfo("","","",areaBean.city_id,"");
                    }
                    break;
                case Constant.REQUEST_CODE.REQUEST_GET_MOBILE:
                    String mobile = data.getStringExtra("key.result");
                    mMobileTV.setText(mobile);
                    updateUserInfo("","","","","" + mobile);
                    break;
                // Addresses are edited on the list screen, so coming back just reloads the record
                // to refresh the address line.
                case Constant.REQUEST_CODE.REQUEST_GOTO_ADDRESSLIST:
                    getAllInfo();
                    break;
            }
        }
    }

    /**
     * Launches the picker with the camera option, at most maxNum images and mode 1, then plays the
     * slide-in animation. Any exception while starting is only logged.
     */
    public void gotoChooseImage() {
        try {
            boolean showCamera = true;
            int selectedMode = 1;
            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", showCamera);
            intent.putExtra("max_select_count", maxNum);
            intent.putExtra("select_count_mode", selectedMode);
            startActivityForResult(intent, REQUEST_IMAGE);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a crop request for a size by size square (aspect 1:1) that writes JPEG output to a
     * file rather than returning a bitmap. The file is named from the current time, and an
     * existing file of that name is replaced by an empty one.
     */
    private void startPhotoZoomForWechatLikeChoose(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", false);
        String imageName = CommonUtils.getNowTime() + ".jpg";
        File localFile = new File(mainApp.getUploadMediaPath(), imageName);
        if (localFile.exists()) {
            localFile.delete();
        }
        if (!localFile.exists()) {
            try {
                localFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Saved before launching so onActivityResult can find the output, because return-data is
        // false and the result intent carries no image.
        localFilePath = localFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(localFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, Constant.REQUEST_CODE.CORP_IMAGE);
    }
    /**
     * 上传，并且将头像显示出来
     *
     * @param mPicLocalPath
     */
    public void uploadImage(String mPicLocalPath) {
        // onStart shows the progress dialog and both outcomes close it. On code 0 the returned
        // thumbnail replaces the avatar, and the full image URL is stored in headerURL and saved
        // through updateUserInfo, which in turn reloads the record.
        ToolApi api = new ToolApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog("上传中", false);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();
                    String responseStr = new String(responseBody, "UTF-8");
                    Gson gson = new Gson();
                    ImageUploadResponse response = gson.fromJson(responseStr,ImageUploadResponse.class);
                    if(response != null){
                        LogUtils.i("msg-->" + response.msg);
                        if(response.code == 0){
                            headerURL = response.imageurl;
                            Glide.with(getActivity()).load("" + response.thumburl).into(mAvatar);
                            //调用接口发送到服务器
                            updateUserInfo(headerURL,"","","","");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                initCloseProgressDialog();
            }
        });
        String uid = LocalPreferences.getUID();
        if (!TextUtils.isEmpty(mPicLocalPath)) {
            String oPath = mPicLocalPath;
            // The compressed copy goes to a separate temp file, so the crop output at oPath is
            // left as it is. If compression throws, the exception is logged, the dialog is closed
            // and nothing is uploaded.
            String storePath = createTempPicPath();
            try {
                CloudBitmapUtils.compressPhoto(oPath, storePath, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
                initCloseProgressDialog();
                return;
            }
            File file = new File(storePath);
            LogUtils.i("压缩后文件路径-->" + storePath);
            // The compressed local file is shown as the avatar before the upload starts, so the
            // picture changes even if the upload later fails.
            Glide.with(getActivity()).load(storePath).into(mAvatar);
            api.uploadHeadImage(uid, file);
        } else {
            initCloseProgressDialog();
        }
    }
    /**
     * 创建一个用于临时保存的上传图片路径
     *
     * @return
     */
    public String createTempPicPath() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "upload_" + timeStamp + ".jpg";
        File outputImage = new File(mainApp.getUploadMediaPath(), fileName);
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputImage.getAbsolutePath();
    }

    /**
     * 绑定相关信息到UI上，头像，昵称，性別，地区，手机号，地址，姓名，身份证号，银行卡号
     */
    public void bindInfo(){

        //个人头像
        Glide.with(PersonalInfoActivityFragment.this).load("" + mAllInfoBean.head_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .override(150,150)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(getActivity()))
                .into(mAvatar);
        if(TextUtils.isEmpty(mAllInfoBean.nickname)){   //昵称
            mNickNameTV.setText("");
        }else{
            //有昵称
            mNickNameTV.setText(mAllInfoBean.nickname);
        }
        // A sex of "0" or empty shows 未知, "1" shows 男 and "2" shows 女; any other value leaves the
        // earlier text in place.
        if(TextUtils.isEmpty(mAllInfoBean.sex) || "0".equals(mAllInfoBean.sex)){ //性别
            mSexTV.setText("未知");
        }else{
            if("1".equals(mAllInfoBean.sex)){
                mSexTV.setText("男");
            }else if("2".equals(mAllInfoBean.sex)){
                mSexTV.setText("女");
            }
        }
        // The area row stays tappable only while some level name is null. Once all three are known
        // the row is disabled, so the area can be picked here only until it is first set. The
        // check is for null, not for empty text.
        if(mAllInfoBean.province_name == null || mAllInfoBean.city_name == null || mAllInfoBean.county_name == null){   //地区信息
            mAreaRootView.setEnabled(true);
            mAreaTV.setText("");
        }else{
            mAreaRootView.setEnabled(false);
            mAreaTV.setText(mAllInfoBean.province_name + "/" + mAllInfoBean.city_name + "/" + mAllInfoBean.county_name);
        }
        if(TextUtils.isEmpty(mAllInfoBean.mobile)){   //手机号
            mMobileTV.setText("");
        }else{
            mMobileTV.setText(mAllInfoBean.mobile);
        }
        if(TextUtils.isEmpty(mAllInfoBean.address)){   //地址
            mAddressTV.setText("");
        }else{
            mAddressTV.setText(mAllInfoBean.address);
        }

        if(TextUtils.isEmpty(mAllInfoBean.truename)){   //姓名
            mNameStatic.setText("");
        }else{
            mNameStatic.setText(mAllInfoBean.truename);
        }
        if(TextUtils.isEmpty(mAllInfoBean.idno)){   //身份证号
            mIdcardStatic.setText("");
        }else{
            mIdcardStatic.setText(mAllInfoBean.idno);
        }
        if(TextUtils.isEmpty(mAllInfoBean.bankcardno)){   //银行卡号
            mBankcardStatic.setText("");
        }else{
            mBankcardStatic.setText(mAllInfoBean.bankcardno);
        }
        if(TextUtils.isEmpty(mAllInfoBean.alipayno)){   //支付宝账号
            mAlipayStatic.setText("");
        }else{
            mAlipayStatic.setText(mAllInfoBean.alipayno);
        }
//		未认证传0 , 已认证传1, 待认证传2
        if("0".equals(mAllInfoBean.isauth)){
            //未认证的这里需要输入认证信息
            mNoAuthRoot.setVisibility(View.VISIBLE);
            mHasAuthRoot.setVisibility(View.GONE);
            mSubmitAuthInfo.setEnabled(true);
            mSubmitAuthInfo.setText("提交认证");
        }else if("2".equals(mAllInfoBean.isauth)){
            mNoAuthRoot.setVisibility(View.GONE);
            mHasAuthRoot.setVisibility(View.VISIBLE);
            mSubmitAuthInfo.setEnabled(false);
            mSubmitAuthInfo.setText("待认证");
        }else{
            //已经认证过的，直接显示
            mNoAuthRoot.setVisibility(View.GONE);
            mHasAuthRoot.setVisibility(View.VISIBLE);
            mSubmitAuthInfo.setEnabled(false);
            mSubmitAuthInfo.setText("已认证");
        }
    }

    /**
     * 获取个人详情
     */
    public void getAllInfo(){
        // Both outcomes stop the refresh spinner. On code 0 the record replaces mAllInfoBean and
        // is drawn; otherwise the server's msg, or a fixed text when msg is empty, is toasted. A
        // parse error is caught and toasted the same way.
        UserApi api = new UserApi(getActivity(),new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                    String ret = new String(responseBody,"UTF-8");
                    LogUtils.i("getAllInfo--->" + statusCode);
                    Gson gson = new Gson();
                    AllInfoResponse response = gson.fromJson(ret,AllInfoResponse.class);
                    if(response != null){
                        if(response.code == 0){
                            mAllInfoBean = response.getInfo();
                            bindInfo();
                        }else{
                            String msg = response.msg;
                            if(TextUtils.isEmpty(msg)){
                                showShortToast("获取个人基本信息详情发生错误");
                            }else{
                                showShortToast("" + msg);
                            }
                        }
                    }else{
                        showShortToast("获取个人基本信息详情发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取个人基本信息详情发生错误");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("获取个人基本信息详情超时");
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        api.getUserAllInfo();
    }

    /**
     *     修改个人信息
     * @param headimg       头像地址
     * @param nickname      昵称
     * @param sex           性别 1 男 2 女
     * @param countyid
     * @param mobile
     */
    public void updateUserInfo(String headimg,String nickname,String sex,String countyid,String mobile){
        UserApi api = new UserApi(getActivity(),new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                    String ret = new String(responseBody,"UTF-8");
                    LogUtils.i("updateUserInfo--->" + ret);
                    Gson gson = new Gson();
                    CommonResponse response = gson.fromJson(ret,CommonResponse.class);
                    if(response != null){
                        String msg = response.msg;
                        if(response.code == 0){
                            if(TextUtils.isEmpty(msg)){
                                showShortToast("修改个人基本信息成功");
                            }else{
                                showShortToast("" + msg);
                            }
                            //需要重新调用这个接口进行刷新
                            getAllInfo();
                        }else{
                            if(TextUtils.isEmpty(msg)){
                                showShortToast("修改个人基本信息发生错误");
                            }else{
                                showShortToast("" + msg);
                            }
                        }
                    }else{
                        showShortToast("修改个人基本信息发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("修改个人基本信息发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("修改个人基本信息超时");
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        api.modifyUserProfile(headimg,nickname,sex,countyid,mobile);
    }

    /**
     * 点击提交认证时弹出周知提示框
     */
    public void submitAuth(){
        final String truename = mName.getText().toString().trim(); //姓名
        if(TextUtils.isEmpty(truename)){
            //提示输入姓名
            showShortToast("请填写真实姓名");
            return;
        }

        final String idno = mIdcard.getText().toString().trim(); //身份证号码

        if(TextUtils.isEmpty(idno)){
            //提示输入身份证号码
            showShortToast("请填写身份证号码");
            return;
        }

        String bankcardno = "";
        String alipayno = ""; //支付宝账号

        if(payType == 1){
            bankcardno = mBanknoAlipayAccount.getText().toString().trim(); //银行卡号
            if(TextUtils.isEmpty(bankcardno)){
                //提示输入银行卡号
                showShortToast("请填写银行卡账号");
                return;
            }
        }else{
            alipayno = mBanknoAlipayAccount.getText().toString().trim(); //支付宝账户
            if(TextUtils.isEmpty(alipayno)){
                //提示输入支付宝账号
                showShortToast("请填写支付宝账号");
                return;
            }
        }

        // Copied into final locals so the dialog's listener can capture them.
        final String finalBankcardno = bankcardno;
        final String finalAlipayno = alipayno;

        showAlertDialog("确认您填写的信息无误，点击确定提交", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //提交认证
                authAction(truename,idno, finalBankcardno, finalAlipayno);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     *  提交认证
     * @param truename  姓名
     * @param idno      身份证号码
     * @param bankcardno    银行卡号
     * @param alipayno      支付宝账号
     */
    public void authAction(String truename,String idno,String bankcardno,String alipayno){
        UserApi api = new UserApi(getActivity(),new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                    String ret = new String(responseBody,"UTF-8");
                    LogUtils.i("submitAuth--->" + ret);
                    Gson gson = new Gson();
                    CommonResponse response = gson.fromJson(ret,CommonResponse.class);
                    if(response != null){
                        String msg = response.msg;
                        if(response.code == 0){
                            if(TextUtils.isEmpty(msg)){
                                showShortToast("提交认证成功");
                            }else{
                                showShortToast("" + msg);
                            }
                            //需要重新调用这个接口进行刷新
                            getAllInfo();
                        }else{
                            if(TextUtils.isEmpty(msg)){
                                showShortToast("提交认证发生错误");
                            }else{
                                showShortToast("" + msg);
                            }
                        }
                    }else{
                        showShortToast("提交认证发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("提交认证发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("提交认证超时");
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        api.requestAuth(truename,idno,bankcardno,alipayno);
    }

}
