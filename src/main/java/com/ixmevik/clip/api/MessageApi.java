/*
 * Builds message requests: system, leave and order message lists paged by page and size, deletion
 * by id, and creation or update of the NetEase IM token. Every method posts a fresh map through
 * the inherited doRequest, and the two token calls send an empty map.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述：消息相关的api
 */
public class MessageApi extends Api {

    /**
     * 获取系统消息
     */
    public static final String GET_SYSMSG_Method = "/App/Message/get_sys_message";

    /**
     * The leave and order message lists use the same page and size keys as the system list and
     * differ only in path.
     */
    public static final String GET_LEAVE_Method = "/App/Message/get_leave_message";

    /**
     * The token paths take no parameters of their own from this class.
     */
    public static final String UPDATE_YUNXIN_TOKEN_Method = "/App/Message/update_neteaseim_token";
    public static final String CREATE_YUNXIN_TOKEN_Method = "/App/Message/create_neteaseim_token";

    public static final String DELETE_SYSMSG_Method = "/App/Message/delete_message";


    public static final String GET_ORDER_Method = "/App/Message/get_order_message";

    public MessageApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }


    /**
     * 获取系统消息
     *
     * @param page 当前页
     * @param size 需要的个数
     */
    public void getSystemMsg(String page, String size) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        // page and size are strings, such as "1" and "20"; no range check is done.
        paramMap.put("size", size);
        LogUtils.i("GET_SYSMSG_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_SYSMSG_Method, paramMap);
    }

    public void getLeaveMsg(String page, String size) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("size", size);
        LogUtils.i("GET_LEAVE_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_LEAVE_Method, paramMap);
    }

    public void getOrderMsg(String page, String size) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("size", size);
        LogUtils.i("GET_ORDER_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_ORDER_Method, paramMap);
    }

    public void deleteMsg(String id) {
        // id is sent as given, one message per call.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        LogUtils.i("DELETE_SYSMSG_Method基础参数:" + paramMap.toString());
        doRequest("post", DELETE_SYSMSG_Method, paramMap);
    }

    public void createYunxinToken() {
        // The map is empty, so this method supplies no user identity that the server may need.
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("CREATE_YUNXIN_TOKEN_Method基础参数:" + paramMap.toString());
        doRequest("post", CREATE_YUNXIN_TOKEN_Method, paramMap);
    }

    public void updateYunxinToken() {
        // Same shape as createYunxinToken; only the path differs.
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("UPDATE_YUNXIN_TOKEN_Method基础参数:" + paramMap.toString());
        doRequest("post", UPDATE_YUNXIN_TOKEN_Method, paramMap);
    }
}
