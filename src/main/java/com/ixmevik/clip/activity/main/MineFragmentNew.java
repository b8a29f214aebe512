/*
 * Shows the signed-in user's profile page and routes its buttons. On resume with a login,
 * getAllInfo fetches the profile, caches nickname and avatar in LocalPreferences, and stores the
 * result in bean, which bindData pushes into the bound views. onClick sends each tapped id to an
 * activity, a web page, the invite-code submission or the QR-code request. The last two send a
 * request only once bean is set, since they read the user's own invite code from it. Responses
 * arrive in AsyncHttpResponseHandler callbacks and are decoded as UTF-8. Any error ends in a
 * toast.
 */
package com.ixmevik.clip.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.charge.ChargeActivity;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.activity.mine.JoinInActivity;
import com.ixmevik.clip.activity.mine.MineQRCodeActivity;
import com.ixmevik.clip.activity.mine.MyFriendsActivity;
import com.ixmevik.clip.activity.mine.SettingActivity;
import com.ixmevik.clip.api.Api;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.AllInfoResponse;
import com.ixmevik.clip.bean.BaseInfoResponse;
import com.ixmevik.clip.bean.SetInitDataResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WebUrlConstant;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalterix.log.utils.UtilsSharedPreferences;

import cz.msebera.android.httpclient.Header;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

public class MineFragmentNew extends FragmentBase {

    /**
     * The latest profile from getAllInfo. It stays null until a successful response, and
     * setUserInitData and getUserQRCode read it.
     */
    private AllInfoResponse.AllInfoBean bean;

    /**
     * Attaches an empty argument bundle, so the fragment carries no arguments.
     */
    public static MineFragmentNew newInstance(){
        MineFragmentNew fragment = new MineFragmentNew();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public MineFragmentNew() {
    }

    public void onCreate(Bundle savedInstanceStata){
        super.onCreate(savedInstanceStata);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, leaving it to the fragment machinery to add the
        // returned view to the container.
        View view = inflater.inflate(R.layout.fragment_main_mine_new, container,false);
        // Fills every @BindView field and wires the @OnClick ids. This must happen before bindData
        // runs, since bindData writes straight into those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, but only when logged in. Otherwise no request is made, the
        // views keep their layout state, and bean is left as it was.
        if (LocalPreferences.checkIsLogin(getActivity())) {
            getAllInfo();
        }
    }

    /**
     * Set by ButterKnife during onCreateView. bindData and the invite-code success handler write
     * to them.
     */
    @BindView(R.id.avatar) ImageView mAvatar;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.starLevel)RatingBar mStarLevel;
    @BindView(R.id.addTime) TextView mAddTime;
    @BindView(R.id.friend_code) TextView friend_code;
    @BindView(R.id.isauth)
    ImageView mIsauthIV;

    @BindView(R.id.firend_code)
    EditText mFirendCode;
    @BindView(R.id.code_ok)
    Button code_ok;

    @OnClick({R.id.actionbar_rightaction, R.id.personal_center, R.id.mine_published,
            R.id.mine_changed, R.id.mine_got, R.id.mine_friends, R.id.mine_bill,
            R.id.virtual_coin, R.id.joinin, R.id.help_center, R.id.mine_shop, R.id.code_ok, R.id.actionbar_qrcode, R.id.mine_ali, R.id.mine_his,R.id.shopcart,R.id.mine_friends_all})
    public void onClick(View view) {
        // Every id listed in @OnClick lands here. An id without a case does nothing.
        switch (view.getId()) {
            case R.id.actionbar_rightaction:
                startActivity(SettingActivity.class);
                break;
            case R.id.actionbar_qrcode:
                //显示二维码。。。
                LogUtils.w("点击了我的二维码");
                // The API base URL is switched before the QR request. getUserQRCode's onFinish
                // sets it again once the request ends, whatever the outcome.
                Api.setApiURL("http://www.app-server.example");
                getUserQRCode();
                break;
            case R.id.personal_center:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.MINE_SHOP);
                break;
            case R.id.mine_published:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.MINE_PUBLISHED);
                break;
            case R.id.mine_changed:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.MINE_CHANGED);
                break;
            case R.id.mine_got:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.MINE_GOT);
                break;
            case R.id.shopcart:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.SHOPCART);
                break;
            case R.id.mine_friends:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.MINE_FRIENDS);
                break;
            case R.id.mine_bill:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.MINE_BILL);
                break;
            case R.id.virtual_coin:
                startActivity(ChargeActivity.class);
                break;
            case R.id.joinin:
                startActivity(JoinInActivity.class);
                break;
            case R.id.help_center:
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.HELP_CENTER);
                break;
            case R.id.mine_shop://我的商品
                WebUrlUtils.startWebView(getActivity(), WebUrlConstant.MINE_SHOP);
                break;
            case R.id.code_ok:
                // The text is trimmed, so input of only spaces becomes empty and gets the fill-in
                // prompt instead of a request.
                setUserInitData(mFirendCode.getText().toString().trim());
                break;
            case R.id.mine_ali://我的钱包
                // Without a login, the login screen opens and the return ends the method. The
                // break after the else is reached only when logged in.
                if (!LocalPreferences.checkIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // Called right after startActivity so the slide animations apply to that
                    // transition.
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                    return;
                } else {
                    //进入我的钱包
                    startActivity(ChargeActivity.class);
                }
                break;
            case R.id.mine_his://我的交易记录
                // Same login gate as the wallet entry, but a logged-in user gets a web page
                // instead of an activity.
                if (!LocalPreferences.checkIsLogin(getActivity())) {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                    return;
                } else {
                    WebUrlUtils.startWebView(getActivity(),WebUrlConstant.ABIRATE);
                }
                break;
            case R.id.mine_friends_all://好友列表
                LogUtils.w("点击了我的好友");
                startActivity(MyFriendsActivity.class);
                break;
        }
    }


    /**
     * Fills avatar, nickname, star rating and invite-code label from a base-info bean.
     * getBaseInfo's success path calls it.
     */
    public void bindData(BaseInfoResponse.BaseInfoBean bean ) {
        // Concatenating with "" turns a null head_image into the text "null" rather than passing
        // null. The image is cropped to a circle at 150 by 150 pixels, with the default avatar
        // shown while loading and on error.
        Glide.with(this)
                .load("" + bean.head_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .override(150, 150)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(getActivity()))
                .into(mAvatar);
        mName.setText(bean.nickname);
        try {
            // level is a string parsed as an integer. For example, "4" gives a rating of 4.0,
            // while null or "4.5" throws and is caught, leaving the previous rating and still
            // setting the label below.
            mStarLevel.setRating( Integer.valueOf(bean.level));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The invite code is appended to a fixed label. A null code shows as the text "null".
        mAddTime.setText("我的邀请码"+bean.invitecode);
    }

    /**
     * Requests the base profile. On code 0 it binds the returned bean; otherwise it toasts the
     * server's msg or a fixed error.
     */
    public void getBaseInfo() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getBaseInfo--->" + ret);

                    // Gson returns null for an empty body, which leads to the generic error toast
                    // below.
                    BaseInfoResponse response = new Gson().fromJson(ret, BaseInfoResponse.class);

                    if (response != null) {
                        if (response.code == 0) {
                            BaseInfoResponse.BaseInfoBean  bean = response.getInfo();
                            bindData(bean);
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取个人基本信息详情发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取个人基本信息详情发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取个人基本信息详情发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {

            }
        });
        api.getUserBaseinfo();
    }

    /**
     * True while a QR request is in flight, so repeated taps do not send a second one. onFinish
     * resets it.
     */
    private boolean isQRCode = false;

    /**
     * Does the same binding as the base-info overload, plus the verified badge and the invite-code
     * entry state.
     */
    public void bindData(AllInfoResponse.AllInfoBean bean ) {
        Glide.with(this)
                .load("" + bean.head_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .override(150, 150)
                .centerCrop()
                .animate(R.anim.fade_in)
                .bitmapTransform(new CropCircleTransformation(getActivity()))
                .into(mAvatar);
        mName.setText(bean.nickname);
        try {
            mStarLevel.setRating( Integer.valueOf(bean.level));

        } catch (Exception e) {
            e.printStackTrace();
        }
        mAddTime.setText("我的邀请码"+bean.invitecode);
        // The badge shows only when isauth is exactly "1". Null or any other value hides it.
        if("1".equals(bean.isauth)){
            mIsauthIV.setVisibility(View.VISIBLE);
        }else{
            mIsauthIV.setVisibility(View.GONE);
        }
        // Records the current user id from LocalPreferences under the key "userid" on each
        // refresh.
        UtilsSharedPreferences.getInstance().putString("userid", LocalPreferences.getUID());

        // Once a friend's invite code is linked, the entry field and button are replaced by a
        // read-only label. This is the same state setUserInitData sets after a successful
        // submission. An empty or null link leaves the views untouched.
        if (bean.link_invitecode != null && !bean.link_invitecode.equals("")){
            code_ok.setVisibility(View.GONE);
            friend_code.setText("好友的邀请码"+bean.link_invitecode);
            friend_code.setVisibility(View.VISIBLE);
            mFirendCode.setEnabled(false);
            mFirendCode.clearFocus();
            mFirendCode.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the full profile on each logged-in resume. Both non-zero codes and transport failures
     * show the same error toast.
     */
    public void getAllInfo() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("getAllInfo--->" + ret);

                    AllInfoResponse response = new Gson().fromJson(ret, AllInfoResponse.class);

                    if (response != null) {
                        if (response.code == 0) {
                            // bean is assigned before binding, so later taps on the QR or
                            // invite-code buttons can read it even if binding throws.
                            bean = response.getInfo();
                            // 刷新用户昵称及头像
                            LocalPreferences.setUNickName(bean.nickname);
                            // The nickname and avatar are cached locally first, so other screens
                            // see the refreshed values.
                            LocalPreferences.setUHeadImg(bean.head_image);
                            bindData(bean);
                        } else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("获取个人基本信息详情发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    } else {
                        showShortToast("获取个人基本信息详情发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取个人基本信息详情发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                showShortToast("获取个人基本信息详情发生错误");
            }
        });
        api.getUserAllInfo();
    }


    /**
     * 设置初始化数据
     *
     * @param invitecode
     */
    public void setUserInitData(final String invitecode) {
        // All three conditions must hold: a non-empty code and a loaded profile, because the
        // request pairs the user's own code from bean with the entered one. If bean is still null,
        // the user only sees the fill-in prompt.
        if (invitecode != null && !invitecode.isEmpty() && bean != null) {
            UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String res = new String(responseBody, "UTF-8");
                        // the response carries session tokens, so only the status is logged
                        LogUtils.i("setUserInitDataAction--->" + statusCode);
                        SetInitDataResponse response = new Gson().fromJson(res, SetInitDataResponse.class);
                        if (response != null) {
                            if (response.code == 0) {
                                String msg = response.msg;
                                if (!TextUtils.isEmpty(msg)) {
                                    showShortToast(msg);
                                } else {
                                    showShortToast("设置邀请码成功");
                                }
                                // On success the entry field is swapped for the read-only label,
                                // matching the state bindData shows for an already-linked profile.
                                code_ok.setVisibility(View.GONE);
                                friend_code.setText("好友的邀请码"+invitecode);
                                friend_code.setVisibility(View.VISIBLE);
                                mFirendCode.setEnabled(false);
                                mFirendCode.clearFocus();
                                mFirendCode.setVisibility(View.GONE);

                                // The response's token, rongToken and nstoken replace the stored
                                // tokens, after the UI update.
                                LocalPreferences.setToken(response.token);
                                LocalPreferences.setRongToken(response.rongToken);
                                LocalPreferences.setYunxinToken(response.nstoken);

                            } else {
                                String msg = response.msg;
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("设置邀请码失败");
                                } else {
                                    showShortToast("" + msg);
                                }
                            }
                        } else {
                            showShortToast("设置邀请码失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("设置邀请码失败");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                        error) {
                    // This toast appears for any transport failure, not only timeouts.
                    showShortToast("设置邀请码超时");
                }
            });
            // Sends the user's own invite code first and the friend's code second.
            api.setInvitecode(bean.invitecode, invitecode);
        } else {
            showShortToast("请填写邀请码");
        }
    }

    /**
     * Asks the server for QR-code content for the user's invite code, then opens
     * MineQRCodeActivity with the profile name, avatar and sex.
     */
    public void getUserQRCode() {
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String res = new String(responseBody, "UTF-8");
                    LogUtils.i("setUserInitDataAction--->" + res);
                    JSONObject response = new JSONObject(res);
                    if (response != null) {
                        // getInt and getString throw when the key is missing, and the catch below
                        // turns that into the failure toast.
                        if (response.getInt("code") == 0) {
                            String msg = response.getString("msg");
                            // Even with code 0, a non-empty msg is shown instead of opening the
                            // screen. Only an empty msg leads to MineQRCodeActivity.
                            if (!TextUtils.isEmpty(msg)) {
                                showShortToast(msg);
                            } else {
                                Intent mIntentnew = new Intent(getActivity(), MineQRCodeActivity.class);
                                mIntentnew.putExtra("name",bean.nickname);
                                mIntentnew.putExtra("head",bean.head_image);
                                // The QR content comes from the response's info field, not from
                                // bean.
                                mIntentnew.putExtra("code",response.getString("info"));
                                // The boolean extra is true only when sex is exactly "1".
                                mIntentnew.putExtra("man","1".equals(bean.sex));
                                startActivity(mIntentnew);
                            }
                        } else {
                            showShortToast("获取二维码失败");
                        }
                    } else {
                        showShortToast("获取二维码失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取二维码失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                showShortToast("获取二维码超时");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Api.setApiURL("http://www.app-server.example");
                isQRCode = false;
            }
        });
        // With no profile loaded, or with a request already pending, nothing is sent and no toast
        // is shown. onFinish then never runs, so isQRCode stays as it is.
        if (bean != null && !isQRCode) {
            // The flag is set before sending, so a tap arriving before the response sees it and is
            // ignored.
            isQRCode = true;
            api.getQRcode(bean.invitecode);
        }
    }
}
