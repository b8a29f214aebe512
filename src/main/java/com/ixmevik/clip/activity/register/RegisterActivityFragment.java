/*
 * Runs the registration screen, which has two sign-up paths. In the phone path, getVerCodeAction
 * asks the server for an SMS code and runs a 30-second countdown on the code label. registerAction
 * then submits the phone number and code and opens either the setup screen or the main screen. In
 * the WeChat path, wxLogin starts ShareSDK, whose listener posts the user profile to mHandler.
 * mHandler saves the profile to LocalPreferences and calls thirdPartyLogin, which stores the
 * server session and either logs into NetEase NIM or opens basic setup. The countdown shares time,
 * handler and runnable across several methods, and loginRequest holds the NIM login that
 * cancelling the progress dialog aborts.
 */
package com.ixmevik.clip.activity.register;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.ixmevik.clip.bean.LoginResponse;
import com.ixmevik.clip.bean.RegisterResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WebUrlUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

public class RegisterActivityFragment extends FragmentBase {
    /**
     * Length of the code countdown in seconds, and the value that time returns to whenever the
     * countdown stops.
     */
    private static final int RETRY_INTERVAL = 30;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and cleared on unbind, so they
     * are only usable while the view exists.
     */
    @BindView(R.id.wxLogin)
    Button mWxLogin;
    @BindView(R.id.phoneNoET)
    EditText mPhoneNoET;
    @BindView(R.id.getVerCodeTV)
    TextView mGetVerCodeTV;
    @BindView(R.id.verCodeET)
    EditText mVerCodeET;
    @BindView(R.id.registerBtn)
    Button mRegisterBtn;
    @BindView(R.id.gotoLogin)
    Button mGotoLogin;
    @BindView(R.id.disclaimer)
    TextView mDisclaimer;
    @BindView(R.id.reg_out)
    LinearLayout reg_out;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding has to happen first, because the next line already uses mDisclaimer.
        ButterKnife.bind(this, view);

        // Html.fromHtml turns the markup into styled text, so the label shows underlined, coloured
        // words.
        mDisclaimer.setText(Html.fromHtml("阅读并接受<u><font color='#0195ff'>《阿换使用与规范》</font><u>"));

        return view;
    }

    /**
     * Receives the results of the WeChat request started in wxLogin. Each outcome closes the
     * progress dialog that wxLogin opened.
     */
    PlatformActionListener paListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            initCloseProgressDialog();
            showShortToast("微信登录不可用");
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            try {
                initCloseProgressDialog();
                LogUtils.i(platform.getName() + "成功12312312312312");
                PlatformDb mPlatDB = platform.getDb(); // 获得数据库
                String sex = mPlatDB.getUserGender(); // 获取用户性别
                String icon = mPlatDB.getUserIcon(); // 获取用户头像
                String userid = mPlatDB.getUserId(); // 获取用户ID
                String username = mPlatDB.getUserName(); // 获取用户昵称
                String all = mPlatDB.exportData(); // 获取全部的信息
                LogUtils.i("icon---->" + icon);
                LogUtils.i("sex---->" + sex);
                LogUtils.i("userid---->" + userid);
                LogUtils.i("username---->" + username);
                LogUtils.i("AllDB---->" + all);

                // Only the WeChat user-info action goes on to the server login. Other platforms or
                // actions just close the dialog and log the data.
                if (platform.getName().equals(Wechat.NAME) && action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "wechat");
                    bundle.putString("uid", userid);
                    bundle.putString("usex", sex);
                    bundle.putString("unickname", username);
                    bundle.putString("uheadimg", icon);
                    msg.setData(bundle);
                    // what = 1 is the only value mHandler acts on. The bundle keys must match the
                    // ones it reads.
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            initCloseProgressDialog();
        }
    };

    /**
     * Handler() binds to the looper of the thread that creates the fragment. The WeChat result is
     * therefore handled there, not inside the ShareSDK callback.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String logintype = msg.getData().getString("type");
                String Uid = msg.getData().getString("uid");
                String UNickName = msg.getData().getString("unickname");
                String UHeadImg = msg.getData().getString("uheadimg");
                String USex = msg.getData().getString("usex");
                // The third-party profile is saved before the server call, so it stays in
                // preferences even if that call fails.
                LocalPreferences.setLoginType(logintype);
                LocalPreferences.setThirdUid(Uid);
                LocalPreferences.setUNickName(UNickName);
                LocalPreferences.setUHeadImg(UHeadImg);
                LocalPreferences.setUSex(USex);

                LogUtils.i("handler获取到--->"
                        + logintype + "  " + Uid + "  " + UNickName
                        + " " + UHeadImg);

                // An empty type skips the server login. Messages from paListener always carry
                // "wechat".
                if (!TextUtils.isEmpty(logintype)) {
                    thirdPartyLogin(logintype, Uid, UNickName, UHeadImg, USex);
                }
            }
        }
    };

    /**
     * One handler for every bound click, chosen by view id. The ids here must match the ones the
     * view binder attaches listeners to.
     */
    @OnClick({R.id.actionbar_back, R.id.wxLogin, R.id.disclaimer, R.id.getVerCodeTV, R.id.reg_out, R.id.registerBtn, R.id.gotoLogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back://返回按钮
                finish();
                break;
            case R.id.wxLogin:
                wxLogin();
                break;
            case R.id.disclaimer:
                WebUrlUtils.gotoDisclaimer(getActivity());
                break;
            case R.id.getVerCodeTV:
                getVerCodeAction();
                break;
            case R.id.reg_out:
                // Tapping the outer layout hides the keyboard. The phone field's window token
                // identifies the window the keyboard belongs to.
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(
                                getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPhoneNoET.getWindowToken(), 0);
                break;
            case R.id.registerBtn:
                registerAction();
                break;
            case R.id.gotoLogin:
                gotoLoginAction();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a progress dialog that paListener closes later. showUser asks for the profile that
     * produces the user-info callback. If any step throws, the dialog is closed here instead.
     */
    public void wxLogin() {
        try {
            initProgressDialog("微信登录中...");
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            weixin.SSOSetting(true);
            weixin.setPlatformActionListener(paListener);
            weixin.showUser(null);
            weixin.authorize();

        } catch (Exception e) {
            e.printStackTrace();
            initCloseProgressDialog();
        }
    }

    // 第三方账号登录后扩展登录
    public void thirdPartyLogin(String type, String uid, String unickname,
                                String uheadimg, String usex) {
        // A final copy of the type, so the anonymous handler below can store it as the login type
        // on success.
        final String logintype = type;
        UserApi mUserApi = new UserApi(getActivity(),
                new AsyncHttpResponseHandler() {
                    public void onStart() {
                        super.onStart();
                        LogUtils.i("触发第三方登录后的自己扩展登录");
                        // The dialog opens when the request starts. onSuccess and onFailure both
                        // close it.
                        initProgressDialog("正在登录，请稍后...");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        try {
                            initCloseProgressDialog();
                            LoginResponse response = new Gson().fromJson(
                                    new String(responseBody, "UTF-8"), LoginResponse.class);
                            if (response != null) {
                                String msg = response.msg;
                                // Code 0 means success: the session values from the response are
                                // saved. The username is stored as empty because this login has no
                                // phone number.
                                if (response.code == 0) {
                                    LocalPreferences.setLoginType(logintype);//第三方登录类型
                                    LocalPreferences.setUsername("");
                                    LocalPreferences.setUID(response.userid);
                                    LocalPreferences.setToken(response.token);
                                    LocalPreferences.setRongToken(response.rongToken);
                                    LocalPreferences.setYunxinToken(response.nstoken);
                                    LocalPreferences.setIsHaveInfo(response.ishaveinfo);
                                    LocalPreferences.setMsgCount(response.msgcount);//设置消息数量
                                    LocalPreferences.setUserInfo(new Gson().toJson(response.info));

                                    // ishaveinfo "1" continues into the NIM login. Any other
                                    // value, including null, opens basic setup with the returned
                                    // avatar and nickname, then closes this screen.
                                    if ("1".equals(response.ishaveinfo)) {
                                        loginYunXin_WithLogic(false, null, null);
                                    } else {
                                        showShortToast("请完善资料");
                                        BasicSettingActivity.gotoBasicSettingActivity(getActivity(), response.getInfo().head_image, response.getInfo().nickname);
                                        finish();
                                    }
                                } else {
                                    // The server's message is shown when present; otherwise a
                                    // generic failure toast is shown.
                                    if (!TextUtils.isEmpty(msg)) {
                                        showShortToast(msg);
                                    } else {
                                        showShortToast("登录失败");
                                    }
                                }
                            } else {
                                showShortToast("登录失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("登录失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        try {
                            showShortToast("登录超时");
                            initCloseProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The request is sent only after the handler is built, so onStart can show the dialog.
        mUserApi.loginRegisterExpand(type, uid, unickname, uheadimg, usex);
    }

    public void gotoLoginAction() {
        startActivity(LoginActivity.class);
        // Closing this screen keeps Back from returning to registration after leaving for login.
        finish();
    }

    public void getVerCodeAction() {
        String mobile = mPhoneNoET.getText().toString();
        // The number must be non-empty and exactly 11 characters long. A 10-character entry gets
        // the invalid-number toast and no request.
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("请填写手机号码");
        } else if (mobile.length() != 11) {
            showShortToast("请填写正确的手机号码");
        } else {
            // The countdown starts before the request is sent, so the label is locked at once. The
            // failure branches below unlock it.
            countDown();
            UserApi api = new UserApi(getActivity(),
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            try {
                                String info = new String(responseBody, "UTF-8");
                                CommonResponse response = new Gson().fromJson(
                                        info, CommonResponse.class);
                                if (response != null) {
                                    if (response.code == 0) {
                                        String msg = response.msg;
                                        if (!TextUtils.isEmpty(msg)) {
                                            showShortToast(msg);
                                        } else {
                                            showShortToast("已发送验证码");
                                        }

                                    } else {
                                        String msg = response.msg;
                                        if (TextUtils.isEmpty(msg)) {
                                            showShortToast("发生错误");
                                        } else {
                                            showShortToast("" + msg);
                                        }
                                        // On rejection the pending tick is removed, the label is
                                        // restored and enabled, and time is reset. The next
                                        // countDown then starts again from 30.
                                        handler.removeCallbacks(runnable);
                                        mGetVerCodeTV.setText(Html.fromHtml("获取验证码"));
                                        mGetVerCodeTV.setEnabled(true);
                                        time = RETRY_INTERVAL;
                                    }
                                } else {
                                    showShortToast("获取验证码失败");
                                    handler.removeCallbacks(runnable);
                                    mGetVerCodeTV.setText(Html.fromHtml("获取验证码"));
                                    mGetVerCodeTV.setEnabled(true);
                                    time = RETRY_INTERVAL;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            try {
                                showShortToast("获取验证码超时");
                                handler.removeCallbacks(runnable);
                                String context = "获取验证码";
                                mGetVerCodeTV.setText(Html.fromHtml(context));
                                mGetVerCodeTV.setEnabled(true);
                                time = RETRY_INTERVAL;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
            api.getMobileCode(mobile, "register");
        }
    }

    /**
     * Seconds left in the countdown. It is shared by runnable, the response handlers and
     * onDestroyView, which all reset it to RETRY_INTERVAL.
     */
    private int time = 30;
    Handler handler = new Handler();
    /**
     * Each run subtracts one second. Starting at 30, the first tick (one second after countDown)
     * shows 29 and schedules itself again. The 30th tick brings time to 0, restores the label,
     * enables it and resets time, so the label stays locked for 30 seconds.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                time--;
                LogUtils.i("time = " + time);
                if (time <= 0) {
                    String context = "获取验证码";
                    mGetVerCodeTV.setText(Html.fromHtml(context));
                    mGetVerCodeTV.setEnabled(true);
                    time = RETRY_INTERVAL;
                } else {
                    String context = "接收中" + time;
                    mGetVerCodeTV.setText(Html.fromHtml(context));
                    mGetVerCodeTV.setEnabled(false);
                    // Scheduling itself again is what keeps the countdown going. The time <= 0
                    // branch stops it by not scheduling another tick.
                    handler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Any pending tick is removed before a new one is posted. Without that, two tick chains would
     * run and time would drop by two each second.
     */
    private void countDown() {
        mGetVerCodeTV.setEnabled(false);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tick so it cannot update the label after the view is destroyed, and
        // resets time for a later view.
        handler.removeCallbacks(runnable);
        time = RETRY_INTERVAL;
        super.onDestroyView();
    }

    public void registerAction() {
        // Final, because the success handler saves it as the username.
        final String mobile = mPhoneNoET.getText().toString();
        String vercode = mVerCodeET.getText().toString();
        // Only emptiness is checked here, not the 11-character length that the code request
        // requires.
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("请填写手机号码");
        } else if (TextUtils.isEmpty(vercode)) {
            showShortToast("请填写验证码");
        } else {
            UserApi api = new UserApi(getActivity(),
                    new AsyncHttpResponseHandler() {
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            try {
                                RegisterResponse response = new Gson()
                                        .fromJson(new String(responseBody,
                                                "UTF-8"), RegisterResponse.class);
                                if (response != null) {
                                    if (response.code == 0) {
                                        String msg = response.msg;
                                        if (!TextUtils.isEmpty(msg)) {
                                            showShortToast(msg);
                                        } else {
                                            showShortToast("注册成功");
                                        }
                                        LocalPreferences.setUsername(mobile);
                                        LocalPreferences.setUID(response.userid);
                                        // ishaveinfo "0" opens basic setup. Any other value,
                                        // including null, opens the main screen.
                                        if ("0".equals(response.ishaveinfo)) {
                                            startActivity(BasicSettingActivity.class);
                                        } else {
                                            startActivity(MainActivity.class);
                                        }
                                        finish();
                                    } else {
                                        String msg = response.msg;
                                        if (TextUtils.isEmpty(msg)) {
                                            showShortToast("注册失败");
                                        } else {
                                            showShortToast("" + msg);
                                        }
                                    }
                                } else {
                                    showShortToast("注册失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast("注册失败");
                            }

                        }

                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {

                            // No progress dialog was opened for registration, so the failure
                            // handler only shows a toast.
                            showShortToast("注册超时");
                        }
                    });
            api.register(mobile, vercode);
        }
    }

    /******************************* ----云信登陆---start----************************************/
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Logs into NetEase NIM with the UID and token that thirdPartyLogin saved. It must therefore
     * run after those preferences are written.
     */
    private void loginYunXin_WithLogic(boolean isNeedGotoBasicInfo, final String headerUrl, final String nickname) {
        // 登录
        DialogMaker.showProgressDialog(getActivity(), null, getString(R.string.logining), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The null check skips the abort when the login has already finished and
                // onLoginDone has cleared the request.
                if (loginRequest != null) {
                    loginRequest.abort();
                    onLoginDone();
                }
            }
        }).setCanceledOnTouchOutside(false);

        final String account = LocalPreferences.getUID();
        final String token = LocalPreferences.getYunxinToken();
        // 云信only
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                com.lidroid.xutils.util.LogUtils.i("login success---" + param.getAccount() + "   " + param.getAppKey());
                // The dialog is dismissed and the request cleared before the notification setup
                // and screen change that follow.
                onLoginDone();
                DemoCache.setAccount(account);
                // 初始化消息提醒配置
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                // 初始化通知栏配置
                if (UserPreferences.getStatusConfig() == null) {
                    UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());
                // 构建缓存
                DataCacheManager.buildDataCacheAsync();

                showShortToast("登录成功");
                MainActivity.start(getActivity(), null);
                finish();
            }

            @Override
            public void onFailed(int code) {
                com.lidroid.xutils.util.LogUtils.i("yunxin onFailed---" + code);
                onLoginDone();
                // Codes 302 and 404 show the string resource message. Any other code is shown as a
                // number in the toast.
                if (code == 302 || code == 404) {
                    Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                com.lidroid.xutils.util.LogUtils.i("yunxin onException---" + exception.getMessage());
                Toast.makeText(getActivity(), "登录异常:" + exception.getMessage(), Toast.LENGTH_LONG).show();
                onLoginDone();
            }
        });
    }

    /**
     * Clears the request so a later dialog cancel does nothing, then closes the dialog.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }
    /******************************* ----云信登陆---end----************************************/
}
