/*
 * Collects a nickname and an optional invite code and sends them with the head image the server
 * already has. On success it stores the returned tokens, logs in to IM and then swaps in the full
 * profile page. The order matters: the IM login reads the user id and IM token back from
 * LocalPreferences, so the tokens are stored first. The arguments from newInstance carry the head
 * image and a nickname to prefill, and either may be null.
 */
package com.ixmevik.clip.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixmevik.clip.R;
import com.ixmevik.clip.api.UserApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.base.SwipeBackActivityBase;
import com.ixmevik.clip.bean.SetInitDataResponse;
import com.ixmevik.clip.constant.LocalPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import cz.msebera.android.httpclient.Header;

/**
 * The first profile: nickname and, optionally, a friend's invite code. The server's answer
 * carries the tokens of the log-in (registering gives none); with them the user logs in to IM and
 * goes on to the full profile.
 */
public class BasicSettingActivityFragment extends FragmentBase {
    /**
     * Same texts as BasicSettingActivity's keys, but these name entries in the fragment's
     * arguments bundle, not in the intent.
     */
    private static final String KEY_HEAD = "key.head";
    private static final String KEY_NICKNAME = "key.nickname";

    EditText mNicknameET;
    EditText mInvitecodeET;

    public static BasicSettingActivityFragment newInstance(String head, String nickname) {
        BasicSettingActivityFragment fragment = new BasicSettingActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HEAD, head);
        bundle.putString(KEY_NICKNAME, nickname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_setting, container, false);
        mNicknameET = (EditText) view.findViewById(R.id.nicknameET);
        mInvitecodeET = (EditText) view.findViewById(R.id.invitecodeET);
        // A nickname the server already has is prefilled; null or empty leaves the field blank.
        String nickname = getArguments().getString(KEY_NICKNAME);
        if (!TextUtils.isEmpty(nickname)) {
            mNicknameET.setText(nickname);
        }
        view.findViewById(R.id.nextBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAction();
            }
        });
        return view;
    }

    public void saveAction() {
        // Trimmed, so a name of only spaces is refused like an empty one; the invite code is
        // trimmed too but may stay empty.
        String nickname = mNicknameET.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showShortToast("请填写昵称");
            return;
        }
        String head = getArguments().getString(KEY_HEAD);
        UserApi api = new UserApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                initProgressDialog("正在保存...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    initCloseProgressDialog();
                    // A body Gson maps to null, such as an empty one, and a body that is not the
                    // expected JSON both end in "保存失败".
                    SetInitDataResponse response = new Gson().fromJson(new String(responseBody, "UTF-8"), SetInitDataResponse.class);
                    if (response == null) {
                        showShortToast("保存失败");
                    } else if (response.code == 0) {
                        LocalPreferences.setToken(response.token);
                        LocalPreferences.setRongToken(response.rongToken);
                        LocalPreferences.setYunxinToken(response.nstoken);
                        LocalPreferences.setIsHaveInfo("1");
                        loginYunXin();
                    } else {
                        // Any other code shows the server's msg, or the default when msg is empty.
                        showShortToast(TextUtils.isEmpty(response.msg) ? "保存失败" : response.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("保存失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                initCloseProgressDialog();
                showShortToast("保存超时");
            }
        });
        // A null head is sent as an empty string.
        api.setUserInitData(head == null ? "" : head, nickname, mInvitecodeET.getText().toString().trim());
    }

    /** Logs in to IM with the user id and the IM token just stored, then shows the full profile. */
    private void loginYunXin() {
        DialogMaker.showProgressDialog(getActivity(), null, getString(R.string.logining), false, null);
        // The IM account is the app's own user id.
        final String account = LocalPreferences.getUID();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, LocalPreferences.getYunxinToken()))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        DialogMaker.dismissProgressDialog();
                        DemoCache.setAccount(account);
                        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                        // A stored status-bar setting is kept; only when none exists is the
                        // default from DemoCache saved, and then it is applied.
                        if (UserPreferences.getStatusConfig() == null) {
                            UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                        }
                        NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());
                        DataCacheManager.buildDataCacheAsync();
                        // The fragment may have been detached while the login ran; then there is
                        // no activity to move on with and the page change is skipped.
                        if (getActivity() != null) {
                            ((SwipeBackActivityBase) getActivity()).transFragment(CompleteProfileActivityFragment.newInstance());
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failed or throwing login stays on this page; pressing next again
                        // repeats the save request before trying the login once more.
                        DialogMaker.dismissProgressDialog();
                        showShortToast(getString(R.string.login_failed));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        showShortToast("登录异常:" + exception.getMessage());
                    }
                });
    }
}
