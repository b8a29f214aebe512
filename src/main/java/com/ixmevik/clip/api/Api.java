package com.ixmevik.clip.api;

import android.content.Context;

import com.ixmevik.clip.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

/**
 * Base of every *Api class: holds the caller's context and handler and sends each request to the
 * app's server through {@link MyAsyncHttpClient}.
 */
public class Api {
    private static String baseUrl;

    protected Context mContext;
    protected AsyncHttpResponseHandler callBack;

    public Api(Context context, AsyncHttpResponseHandler callBack) {
        this.mContext = context;
        this.callBack = callBack;
    }

    public static String getBASEURL(Context context) {
        if (baseUrl == null) {
            baseUrl = context.getString(R.string.api_base_url);
        }
        return baseUrl;
    }

    public static void setApiURL(String url) {
        baseUrl = url;
    }

    protected void doRequest(String method, String path, Map<String, Object> params) {
        if ("get".equals(method)) {
            MyAsyncHttpClient.get(mContext, path, params, callBack);
        } else {
            MyAsyncHttpClient.post(mContext, path, params, callBack);
        }
    }
}
