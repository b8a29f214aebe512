/*
 * Builds live-channel requests the same way as UserApi: arguments go into a HashMap, the map is
 * logged, and doRequest sends it with "get" to one of the two paths below.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class ZhiBoApi extends Api{
    public static final String CREATE_Live_Channel_Method = "/App/Live/creatLiveChannel"; //直播通道创建
    public static final String GET_Live_Channel_INFO_Method = "/App/Live/get_channel_info/"; //获取直播信息

    public ZhiBoApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    // 创建直播通道
    public void createLiveInfo(String userid,String cname,String gid) {
        // userid, cname and gid are all sent as the caller's strings without checks.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userid", userid);
        paramMap.put("cname", cname);
        paramMap.put("gid", gid);
        LogUtils.i("CREATE_PAY_INFO_Method基础参数:" + paramMap.toString());
        doRequest("get", CREATE_Live_Channel_Method, paramMap);
    }

    // 获取直播信息
    public void getLiveInfo(String id,String cid) {
        // The put order (cid before id) has no effect, because a HashMap keeps no insertion order.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("cid", cid);
        paramMap.put("id", id);
        LogUtils.i("CREATE_PAY_INFO_Method基础参数:" + paramMap.toString());
        doRequest("get", GET_Live_Channel_INFO_Method, paramMap);
    }
}
