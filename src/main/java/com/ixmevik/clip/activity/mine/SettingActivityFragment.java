/*
 * Implements the settings screen as a fragment. onCreateView inflates the layout, binds views and
 * syncs the notification switch with the stored preference. Every bound click arrives in onClick,
 * which dispatches by view id to logout, personal info, cache clearing, the about page or an
 * update check. The update check runs an asynchronous request whose success handler parses a
 * version reply and may open a download dialog, optional or forced. logout tears down local,
 * sharing-platform and IM sessions in a fixed order before returning to the login screen.
 */
package com.ixmevik.clip.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixmevik.clip.MyApplication;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.login.LoginActivity;
import com.ixmevik.clip.api.ToolApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.VersionResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.constant.WebUrlConstant;
import com.ixmevik.clip.utils.DeviceUtils;
import com.ixmevik.clip.utils.FileUtils;
import com.ixmevik.clip.utils.ImageCatchUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import cz.msebera.android.httpclient.Header;

public class SettingActivityFragment extends FragmentBase {


    @BindView(R.id.switchCompat)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.curVersion)
    TextView mCurVersion;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);

        // The switch works inverted: checked means notifications are off, so it starts as the
        // negation of the stored toggle.
        boolean isShowNotification = UserPreferences.getNotificationToggle();
        mSwitchCompat.setChecked(!isShowNotification);

        // The listener is attached after setChecked, so the initial state does not write the
        // preference or call NIMClient again.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Each change writes the preference and toggles NIM notifications together;
                    // exceptions from either are only printed.
                    if (isChecked) {
                        UserPreferences.setNotificationToggle(false);
                        NIMClient.toggleNotification(false);
                    } else {
                        UserPreferences.setNotificationToggle(true);
                        NIMClient.toggleNotification(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // Prefixes the app version with "V", so version 1.2 shows as V1.2.
        mCurVersion.setText("V"+ DeviceUtils.getAppVersion(getActivity()));
        return view;
    }

    /**
     * Clears the stored user cache and resets the isOfficial flag first, then drops the WeChat
     * authorization, runs the IM helper logout and signs out of the NIM auth service, and only
     * then closes the main screen and opens login.
     */
    public void logout() {
        //清理缓存和用户数据
        LocalPreferences.clearCurrentUserCache();
        com.zalterix.log.utils.UtilsSharedPreferences.getInstance().putInt("isOfficial", 0);
        // ShareSDK is initialized here so getPlatform can return the WeChat platform even if
        // nothing initialized it earlier.
        ShareSDK.initSDK(getActivity());
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        weixin.removeAccount();


        //清理用户信息和缓存
        LogoutHelper.logout();
        //退出网易IM登录
        NIMClient.getService(AuthService.class).logout();

        //结束Main
        Intent finishMain = new Intent("com.ixmevik.clip.MAIN_ACTIVITY_FINISHSELF");
        // Broadcasts the action name the main activity listens for, so it closes itself before the
        // login screen is shown.
        getActivity().sendBroadcast(finishMain);
        Intent mIntent = new Intent(getActivity(), LoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈中已有同task Activity ,则会finish task 顶部的 Activity,然后重新的创建一个Activity实例
        startActivity(mIntent);
        finish();
    }

    @OnClick({R.id.actionbar_back, R.id.personal_info, R.id.switchCompat, R.id.msg_alert_switch, R.id.clear_cache, R.id.aboutus, R.id.checkUpgrade, R.id.logout})
    public void onClick(View view) {
        // The switch and msg_alert_switch ids are bound to this method but have no case, so their
        // clicks reach default and do nothing here.
        switch (view.getId()) {
            case R.id.actionbar_back:
                // 返回
                finish();
                break;

            case R.id.logout:
                //退出登录
                logout();
                break;
            case R.id.personal_info:
                // 个人信息
                startActivity(PersonalInfoActivity.class);
                break;

            case R.id.clear_cache:
                // 清除缓存
                clearCache();
                break;

            case R.id.aboutus:
                // 关于我们
                Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("title", WebUrlConstant.ABOUT_US.title);
                // The about page gets the device, version, token and user id appended as query
                // parameters.
                mIntent.putExtra("url", genRealURL(WebUrlConstant.ABOUT_US.url));
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.checkUpgrade:
                checkUpdate(true);
                break;
            default:
                break;
        }
    }




    /**
     * 拼接想要访问的URL
     *
     * @param url
     * @return
     */
    public String genRealURL(String url) {
        // The base url must not already have a query string, since "?" is appended directly.
        // Values are joined as they are: for url U the result is
        // U?imei=<udid>&device=ANDROID&version=<version>&token=<token>&userid=<uid>, and a null
        // token or uid appears as the text null.
        String imei = DeviceUtils.getUDID(getActivity());
        String device = "ANDROID";
        String version = DeviceUtils.getAppVersion(getActivity());
        String token = LocalPreferences.getToken();

        String userid = LocalPreferences.getUID();
        return url + "?imei=" + imei + "&device=" + device + "&version=" + version + "&token=" + token + "&userid=" + userid;

    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // 清除下载缓存
        FileUtils.delete(MyApplication.getInstance().getCacheRoot());


        // Clears the image cache after deleting the cache root, and the toast appears after both
        // calls return.
        ImageCatchUtils.getInstance().clearImageAllCache();
        showShortToast("已清理缓存");

    }


    /**
     * isShowToast separates a manual check, which reports start and "no new version", from a
     * silent one; both still show the dialog when an update exists.
     */
    public void checkUpdate(final boolean isShowToast) {

        ToolApi api = new ToolApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (isShowToast) {
                    showShortToast("检查更新中...");
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LogUtils.i("版本：" + new String(responseBody));

                try {
                    VersionResponse app = new Gson().fromJson("" + new String(responseBody), VersionResponse.class);
                    // A null parse or any nonzero code ends silently, so the user sees no message
                    // for a rejected reply.
                    if (app == null || app.code != 0) {
                        return;
                    }

                    // Level 0 means up to date, level 1 an optional update and level 2 a forced
                    // one; any other level does nothing.
                    int level = app.level;
                    if (level == 0 && isShowToast) {
                        showShortToast("暂无新版本！");
                    }

                    if (level == 1) {
                        showUpdateWebViewDialog(false, app);
                    }

                    if (level == 2) {
                        //强制更新
                        showUpdateWebViewDialog(true, app);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, so a manual check that fails shows only the starting
            // toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        api.checkUpdate();
    }


    public void showUpdateWebViewDialog(boolean isForce, final VersionResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Concatenating with "" turns a null remark into the text null instead of passing null to
        // setMessage.
        builder.setTitle("发现新版本")
                .setMessage("" + response.info.remark);
        // A forced dialog cannot be dismissed with back or an outside tap.
        builder.setCancelable(!isForce);
        builder.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(response.info.url);
                intent.setData(content_url);
                startActivity(intent);

            }
        });
        // Only the optional dialog gets a cancel button, leaving the forced dialog with just the
        // download button.
        if (!isForce) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }
}
