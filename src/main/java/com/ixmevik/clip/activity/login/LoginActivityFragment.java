/*
 * Drives the login screen: phone number plus SMS code login, WeChat login through ShareSDK, and
 * shortcuts to registration, the disclaimer and the main screen without logging in. Both login
 * routes call UserApi and store the returned user id, tokens and profile in LocalPreferences. They
 * then open BasicSettingActivity when ishaveinfo is not "1", or go on to loginYunXin_WithLogic,
 * which signs into the NIM AuthService with the stored id and token and opens MainActivity on
 * success. The WeChat route has two steps: paListener packs the profile into a Message for
 * mHandler, which saves it and calls thirdPartyLogin_WithYunxin. The get-code button is throttled
 * by a 30-second countdown that a Runnable runs on a second Handler, sharing the time counter with
 * resetVerCode and the failure callback.
 */
package com.ixmevik.clip.activity.login;

import android.content.Context;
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
import com.ixmevik.clip.activity.main.MainActivity;
import com.ixmevik.clip.activity.register.BasicSettingActivity;
import com.ixmevik.clip.activity.register.RegisterActivity;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.LoginResponse;
import com.ixmevik.clip.bean.VercodeResponse;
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

public class LoginActivityFragment extends FragmentBase {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and must not be read before that
     * call.
     */
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.wxLogin)
    Button mWxLogin;
    @BindView(R.id.phoneNoET)
    EditText mPhoneNoET;
    @BindView(R.id.getVerCodeTV)
    TextView mGetVerCodeTV;
    @BindView(R.id.verCodeET)
    EditText mVerCodeET;
    @BindView(R.id.justWalkTv)
    TextView mJustWalkTv;
    @BindView(R.id.disclaimer)
    TextView mDisclaimer;
    @BindView(R.id.outclick)
    LinearLayout outclick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        // Initialised here so it is ready before any wxLogin click reaches ShareSDK.getPlatform.
        ShareSDK.initSDK(getActivity());

        mDisclaimer.setText(Html.fromHtml("阅读并接受<u><font color='#0195ff'>《阿换使用与规范》</font><u>"));

        // Prefills the phone field with the number saved after the last successful code login;
        // third-party login stores an empty username, so in that case nothing is prefilled.
        String username = LocalPreferences.getUsername();
        if(!TextUtils.isEmpty(username))
            mPhoneNoET.setText(username);
        return view;
    }

    @OnClick({ R.id.wxLogin, R.id.disclaimer, R.id.outclick, R.id.getVerCodeTV, R.id.loginBtn, R.id.gotoRegisterBtn, R.id.justWalkTv})
    public void onClick(View view) {
        // One handler serves every bound clickable view and dispatches on view id; an id not
        // listed falls through and does nothing.
        switch (view.getId()) {
            case R.id.wxLogin:
                wxLogin();
                break;
            case R.id.disclaimer: //免责声明
                WebUrlUtils.gotoDisclaimer(getActivity());
                break;
            // Tapping the outer layout only hides the soft keyboard, using the phone field's
            // window token.
            case R.id.outclick:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPhoneNoET.getWindowToken(), 0);
                break;
            case R.id.getVerCodeTV:
                getVerCodeAction();
                break;
            case R.id.loginBtn:
                loginAction_WithYunxin();
                break;
            case R.id.gotoRegisterBtn:
                startActivity(RegisterActivity.class);
                break;
            case R.id.justWalkTv: //随便走走
                // Opens the main screen without any login and then finishes this screen.
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }

    /**
     * The progress dialog opens before ShareSDK is contacted; each paListener callback closes it,
     * and so does the catch block if setup throws.
     */
    public void wxLogin() {
        try {
            initProgressDialog("微信登录中...");
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.SSOSetting(true);
            wechat.setPlatformActionListener(paListener);
            // Both requests report through paListener; only a completion whose action is
            // ACTION_USER_INFOR goes any further.
            wechat.showUser(null);
            wechat.authorize();
        } catch (Exception e) {
            e.printStackTrace();
            initCloseProgressDialog();
        }
    }

    /**
     * Receives the outcome of the WeChat requests; every callback closes the progress dialog
     * first.
     */
    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int action, Throwable t) {
            initCloseProgressDialog();
            showShortToast("微信登录不可用");
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            try {
                initCloseProgressDialog();

                LogUtils.i(platform.getName() + "成功12312312312312");
                // The profile is read from the platform's local database rather than from the res
                // map.
                PlatformDb platDB = platform.getDb();//获取数平台数据DB
                String sex = platDB.getUserGender(); // 获取用户性别
                String icon = platDB.getUserIcon(); //获取用户头像
                String userid = platDB.getUserId(); //获取用户ID
                String username = platDB.getUserName(); //获取用户名字

                LogUtils.i("icon---->" + icon);
                LogUtils.i("sex---->" + sex);
                LogUtils.i("userid---->" + userid);
                LogUtils.i("username---->" + username);

                // Only the WeChat user-info completion is forwarded; other completions are just
                // logged. The profile travels to mHandler as message what=1, in a Bundle whose
                // keys handleMessage reads back.
                if(platform.getName().equals(Wechat.NAME) && action == Platform.ACTION_USER_INFOR){
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("type","wechat");
                    bundle.putString("uid",userid);
                    bundle.putString("usex",sex);
                    bundle.putString("unickname",username);
                    bundle.putString("uheadimg",icon);
                    msg.setData(bundle);
                    msg.what=1;
                    mHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onCancel(Platform platform, int i) {
            initCloseProgressDialog();
        }
    };

    /**
     * Built without a Looper argument, so it handles messages on the thread that constructed the
     * fragment, and the third-party login continues there.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=1, which paListener sends, is handled; other messages are ignored.
            if(msg.what==1){
                String type = msg.getData().getString("type");
                String uid = msg.getData().getString("uid");
                String unickname = msg.getData().getString("unickname");
                String uheadimg = msg.getData().getString("uheadimg");
                String usex = msg.getData().getString("usex");

                // The WeChat profile is saved locally before the server call is made, whatever
                // that call's outcome.
                LocalPreferences.setLoginType(type);
                LocalPreferences.setThirdUid(uid);
                LocalPreferences.setUNickName(unickname);
                LocalPreferences.setUHeadImg(uheadimg);
                LocalPreferences.setUSex(usex);
                LogUtils.i("handler获取到--->"+type+"  "+uid+"  "+unickname+" "+ uheadimg);
                // paListener sets type to wechat; the empty check only stops a Bundle without a
                // type from starting a login.
                if (!TextUtils.isEmpty(type))
                    thirdPartyLogin_WithYunxin(type, uid, unickname, uheadimg, usex);
            }
        }
    };

    /**
     * Seconds the get-code button stays disabled; time counts down from this value and each reset
     * path restores it.
     */
    private static final int RETRY_INTERVAL = 30;
    private int time = RETRY_INTERVAL;

    /**
     * Kept separate from mHandler; it only schedules the countdown runnable.
     */
    Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getVerCodeAction() {
        String mobile = mPhoneNoET.getText().toString();

        // Only the length is checked: any 11-character entry passes, while a 10-character entry
        // gets the correct-number toast and sends no request.
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("请填写手机号码");
        } else if (mobile.length() != 11) {
            showShortToast("请填写正确的手机号码");
        } else {
            // The countdown starts before the request goes out, so repeated taps are blocked at
            // once; the error paths below re-enable the button early.
            countDown();

            UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        String info = new String(bytes, "UTF-8");
                        VercodeResponse response = new Gson().fromJson(info, VercodeResponse.class);
                        if (response != null) {
                            // Code 0 means success: the server message is shown if present,
                            // otherwise a default toast, and the countdown keeps running.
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
                                // A server-side rejection re-enables the button at once instead of
                                // making the user wait out the countdown.
                                resetVerCode();
                            }
                        } else {
                            showShortToast("获取验证码失败");
                            resetVerCode();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        resetVerCode();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    try {
                        showShortToast("获取验证码超时");
                        // Same steps as resetVerCode, written out inline.
                        handler.removeCallbacks(runnable);
                        String unReceive = "获取验证码";
                        mGetVerCodeTV.setText(Html.fromHtml(unReceive));
                        mGetVerCodeTV.setEnabled(true);
                        time = RETRY_INTERVAL;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            api.getMobileCode(mobile, "login");
        }
    }

    /**
     * Disables the button and schedules the first tick one second later; the runnable keeps
     * reposting itself until time reaches zero.
     */
    private void countDown() {
        mGetVerCodeTV.setEnabled(false);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Cancels any pending tick so the runnable cannot overwrite the restored label, then
     * re-enables the button with a fresh 30.
     */
    private void resetVerCode() {
        handler.removeCallbacks(runnable);
        mGetVerCodeTV.setText(Html.fromHtml("获取验证码"));
        mGetVerCodeTV.setEnabled(true);
        time = RETRY_INTERVAL;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Traced from 30: the first tick shows 29 and each later tick one less. After the
                // tick that shows 1, the next tick drops time to 0, restores the label and
                // re-enables the button, about 30 seconds after countDown.
                time -= 1;
                if (time <= 0) {
                    String unReceive = "获取验证码";
                    mGetVerCodeTV.setText(Html.fromHtml(unReceive));
                    mGetVerCodeTV.setEnabled(true);
                    time = RETRY_INTERVAL;
                } else {
                    String unReceive = "接收中" + time;
                    mGetVerCodeTV.setText(Html.fromHtml(unReceive));
                    mGetVerCodeTV.setEnabled(false);
                    // Reposts only while time is positive, so the chain stops by itself at zero.
                    handler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * 普通登录
     */
    public void loginAction_WithYunxin() {
        // Final because the success callback saves this number as the username.
        final String mobile = mPhoneNoET.getText().toString();
        String verCode = mVerCodeET.getText().toString();

        // Only emptiness is checked here; the 11-character length check applies only when
        // requesting a code.
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("请填写手机号码");
        } else if (TextUtils.isEmpty(verCode)) {
            showShortToast("请填写验证码");
        } else {
            UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        LogUtils.i(new String(bytes, "UTF-8"));
                        // The body is decoded as UTF-8 and parsed with Gson; a null result or any
                        // thrown exception shows the generic failure toast.
                        LoginResponse response = new Gson().fromJson(new String(bytes, "UTF-8"), LoginResponse.class);
                        if (response != null) {
                            if (response.code == 0) {
                                String msg = response.msg;
                                if (!TextUtils.isEmpty(msg)) {
                                    showShortToast(msg);
                                } else {
                                    showShortToast("登录成功");
                                }

                                // Every response value is saved before branching, because
                                // loginYunXin_WithLogic reads the UID and Yunxin token back from
                                // LocalPreferences.
                                LocalPreferences.setLoginType("account");
                                LocalPreferences.setUsername(mobile);
                                LocalPreferences.setUID(response.userid);
                                LocalPreferences.setToken(response.token);
                                LocalPreferences.setRongToken(response.rongToken);
                                LocalPreferences.setYunxinToken(response.nstoken);
                                LocalPreferences.setIsHaveInfo(response.ishaveinfo);
                                LocalPreferences.setMsgCount(response.msgcount);

                                LocalPreferences.setUserInfo(new Gson().toJson(response.info));
                                // Only the string "1" means the profile exists. Any other value,
                                // null included, sends the user to BasicSettingActivity with the
                                // server's head image and nickname and finishes this screen.
                                if ("1".equals(response.ishaveinfo)) {
                                    loginYunXin_WithLogic(false, null, null);
                                } else {
                                    showShortToast("请完善资料");
                                    BasicSettingActivity.gotoBasicSettingActivity(getActivity(), response.getInfo().head_image, response.getInfo().nickname);
                                    finish();
                                }
                            } else {
                                String msg = response.msg;
                                if (TextUtils.isEmpty(msg)) {
                                    showShortToast("登录失败");
                                } else {
                                    showShortToast(msg);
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
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A transport failure only shows a toast; this path opened no progress dialog,
                    // so there is nothing to close.
                    showShortToast("登录超时");
                }
            });
            api.login(mobile, verCode);
        }
    }


    /**
     * 微信登录扩展登录
     */
    public void thirdPartyLogin_WithYunxin(final String type, final String uid, final String unickname, final String uheadimg,final String usex) {
        // Same flow as the code login but for a WeChat identity; onStart opens a progress dialog,
        // and both onSuccess and onFailure close it.
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

                LogUtils.i("触发第三方登录后的自己扩展登录");
                initProgressDialog("正在登录，请稍后...");
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    initCloseProgressDialog();

                    LogUtils.i("三方登录--->"+new String(bytes, "UTF-8"));

                    LoginResponse response = new Gson().fromJson(new String(bytes, "UTF-8"), LoginResponse.class);
                    if (response != null) {
                        String msg = response.msg;
                        if (response.code == 0) {
                            LocalPreferences.setLoginType(type);
                            // Cleared so that onCreateView prefills nothing the next time after a
                            // WeChat login.
                            LocalPreferences.setUsername("");
                            LocalPreferences.setUID(response.userid);
                            LocalPreferences.setToken(response.token);
                            LocalPreferences.setRongToken(response.rongToken);
                            LocalPreferences.setYunxinToken(response.nstoken);
                            LocalPreferences.setIsHaveInfo(response.ishaveinfo);
                            LocalPreferences.setMsgCount(response.msgcount);

                            LocalPreferences.setUserInfo(new Gson().toJson(response.info));
                            if ("1".equals(response.ishaveinfo)) {
                                loginYunXin_WithLogic(false, null, null);
                            } else {
                                showShortToast("请完善资料");
                                BasicSettingActivity.gotoBasicSettingActivity(getActivity(), response.getInfo().head_image, response.getInfo().nickname);
                                finish();
                            }
                        } else {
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
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    showShortToast("登录超时");
                    initCloseProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        api.loginRegisterExpand(type,uid,unickname,uheadimg,usex);
    }

    /**
     * The pending NIM login; it is set when the call starts and cleared by onLoginDone, and the
     * dialog's cancel listener aborts it only while it is non-null.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * 登录逻辑
     */
    private void loginYunXin_WithLogic(boolean isNeedGotoBasicInfo, final String headerUrl, final String nickname) {
        // A cancelable progress dialog: cancelling aborts the pending request and clears state
        // through onLoginDone, while touches outside it do not cancel it.
        DialogMaker.showProgressDialog(getActivity(), null, getString(R.string.logining), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginRequest != null) {
                    loginRequest.abort();
                    onLoginDone();
                }
            }
        }).setCanceledOnTouchOutside(false);
        // Credentials come from LocalPreferences, so both login paths must save the UID and Yunxin
        // token before calling this method.
        final String account = LocalPreferences.getUID();
        String token = LocalPreferences.getYunxinToken();
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.i("login success---" + param.getAccount() + "   " + param.getAppKey());

                // Clears the request and dismisses the dialog before the account, notification and
                // cache setup and the navigation.
                onLoginDone();
                DemoCache.setAccount(account);

                // 初始化消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                // 初始化免打扰
                if (UserPreferences.getStatusConfig() == null) {
                    // Runs only when no status config has been saved yet, so a config saved on an
                    // earlier login is kept.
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
                LogUtils.i("yunxin onFailed---" + code);
                onLoginDone();
                // Codes 302 and 404 show the string resource login_failed; any other code is
                // appended to a generic message, so 500 gives a toast ending in 500.
                if (code == 302 || code == 404) {
                    Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i("yunxin onException---" + exception.getMessage());

                // Unlike onFailed, this path shows the toast, with the long duration, before
                // clearing the dialog.
                Toast.makeText(getActivity(), "登录异常:" + exception.getMessage(), Toast.LENGTH_LONG).show();
                onLoginDone();
            }
        });
    }

    /**
     * Shared cleanup for success, failure, exception and cancel: it forgets the request so a later
     * cancel cannot abort it, and dismisses the dialog.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

}
