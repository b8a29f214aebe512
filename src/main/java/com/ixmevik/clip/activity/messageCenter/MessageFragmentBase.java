/*
 * Base for message center fragments, supplying a callback type and a shared delete request that
 * subclasses call after confirming with the user.
 */
package com.ixmevik.clip.activity.messageCenter;

import android.text.TextUtils;

import com.ixmevik.clip.api.MessageApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.CommonResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 基类
 */
public class MessageFragmentBase extends FragmentBase {
    /**
     * Invoked by deleteMsg only after the server reports that the deletion succeeded; the system
     * message list uses it to reload from page 1.
     */
    public interface OnMessageRefreshCallback {
        void onRefresh();
    }


    /**
     * Sends the delete request for msgid and decodes the UTF-8 body as a CommonResponse. Code 0
     * shows a success toast and calls callback, which therefore must be non-null. Any other code
     * shows the server's msg, or a generic error when msg is empty. A null parse, a parse
     * exception or a network failure only shows a toast.
     */
    public void deleteMsg(String msgid, final OnMessageRefreshCallback callback) {
        MessageApi api = new MessageApi(getActivity(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String ret = new String(responseBody, "UTF-8");
                    LogUtils.i("deleteMsg--->" + ret);
                    CommonResponse response = new Gson().fromJson(ret, CommonResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            showShortToast("删除消息成功");
                            callback.onRefresh();
                        }  else {
                            String msg = response.msg;
                            if (TextUtils.isEmpty(msg)) {
                                showShortToast("删除消息发生错误");
                            } else {
                                showShortToast("" + msg);
                            }
                        }
                    }else {
                        showShortToast("删除消息发生错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("删除消息发生错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showShortToast("删除消息超时");
            }
        });
        api.deleteMsg(msgid);
    }
}
