/*
 * Wraps one shared AsyncHttpClient for get, post, put and delete calls. Each call first adds
 * device, version, token and user defaults to the caller's map through addDefaultParams. It then
 * logs the full URL with printRequest, converts the map to RequestParams in formatParams, and
 * sends it to the base URL from Api.getBASEURL plus the given path. The map passed in is changed
 * in place.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.ixmevik.clip.constant.LocalPreferences;
import com.ixmevik.clip.utils.DeviceUtils;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.Map;

public class MyAsyncHttpClient{
    /**
     * A single static client serves every request, so headers added to it stay for later calls.
     * The static block sets 30000 ms socket and connect timeouts and at most 20 connections.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(10000 * 3);
        client.setConnectTimeout(10000 * 3);
        client.setMaxConnections(20);
    }

    public static RequestParams formatParams(Context context, Map<String, Object> map) {
        RequestParams temp = new RequestParams();
        // The header is added on the shared client, not per request; repeating it on each call
        // only sets the same header again.
        client.addHeader("Accept", "*/*");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // the session token is masked in the log
            LogUtils.i(String.format("%s: %s", entry.getKey(), "token".equals(entry.getKey()) ? "***" : entry.getValue()));
            // File values become file parts. If adding one fails, the error is logged and that
            // entry is left out of the params.
            if (entry.getValue() instanceof File) {
                try {
                    temp.put(entry.getKey(), (File) entry.getValue());// 创建的时候通过.put() 参数存入图片
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.i("发生错误--->" + e.getMessage() + "---------------" +e.toString());
                }
            } else
                temp.put(entry.getKey(), (String) entry.getValue());
        }
        return temp;
    }

    public static RequestHandle get(Context context, String urlHead, Map<String, Object> map, AsyncHttpResponseHandler responseHandler) {
        // Defaults go into the caller's map first, so both the log and the sent params include
        // them.
        addDefaultParams(context, map);
        RequestParams paramsMD5 = formatParams(context, map);
        printRequest(Api.getBASEURL(context) + urlHead, map);
        return client.get(Api.getBASEURL(context) + urlHead, paramsMD5, responseHandler);
    }

    public static RequestHandle post(Context context, String urlHead, Map<String, Object> map, AsyncHttpResponseHandler responseHandler) {
        addDefaultParams(context, map);
        printRequest(Api.getBASEURL(context) + urlHead, map);
        RequestParams paramsMD5 = formatParams(context, map);
        return client.post(Api.getBASEURL(context) + urlHead, paramsMD5, responseHandler);
    }


    public static RequestHandle put(Context context, String urlHead, Map<String, Object> map, AsyncHttpResponseHandler responseHandler) {
        addDefaultParams(context, map);
        printRequest(Api.getBASEURL(context) + urlHead, map);
        RequestParams paramsMD5 = formatParams(context, map);
        return client.put(Api.getBASEURL(context) + urlHead, paramsMD5, responseHandler);
    }

    /**
     * Unlike the other three methods, this returns no RequestHandle, so a delete cannot be
     * cancelled through its result.
     */
    public static void delete (Context context, String urlHead, Map<String, Object> map, AsyncHttpResponseHandler responseHandler) {
        addDefaultParams(context, map);
        printRequest(Api.getBASEURL(context) + urlHead, map);
        RequestParams paramsMD5 = formatParams(context, map);
        client.delete(Api.getBASEURL(context) + urlHead, paramsMD5, responseHandler);
    }

    public static Map<String, Object> addDefaultParams(Context mContext, Map<String, Object> map) {
        // The "" + prefix turns each default into a String, so formatParams' String cast does not
        // fail; a null result becomes the text "null".
        map.put("imei", "" + DeviceUtils.getUDID(mContext));
        map.put("device", "ANDROID");
        map.put("version", "" + DeviceUtils.getAppVersion(mContext));
        map.put("token", "" + LocalPreferences.getToken());
        // A userid the caller has already put, such as leaveGroup's account, is kept.
        if (!map.containsKey("userid"))
            map.put("userid", "" + LocalPreferences.getUID());
        return map;

    }

    public static void printRequest(String urlHead, Map<String, Object> params) {
        StringBuilder sb1 = new StringBuilder(urlHead);
        sb1.append("?");
        // Output looks like base/path?imei=… device=ANDROID token=***, with spaces between pairs
        // and no URL encoding.
        for (Map.Entry<String,Object>entry:params.entrySet()) {
            // the session token is masked in the log
            sb1.append(entry.getKey()+"="+("token".equals(entry.getKey()) ? "***" : entry.getValue())+" ");
        }
        LogUtils.i("打印请求--->"+ sb1.toString());
        LogUtils.i("打印请求--初始路径->"+urlHead);
    }
}
