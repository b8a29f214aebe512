/*
 * Sends the social-feed requests under /App/Sns. Each method builds a fresh map from its arguments
 * and logs it through LogUtils.i, labelled with the endpoint's constant name. It then calls the
 * inherited doRequest with "post" and the matching path. No state is kept between calls.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class SNSApi extends Api {
    /**
     * SNS Api
     */
    public final static String SNS_SEND_CONTENT_Method = "/App/Sns/send_content"; //发送图片表情到SNS
    public final static String GET_SNS_COMMENT_Method = "/App/Sns/get_commment"; //获得留言
    public final static String SEND_SNS_COMMENT_Method = "/App/Sns/send_comment"; //发送留言

    public final static String SEND_GOOD_Method = "/App/Sns/send_good"; //发送点赞
    public final static String REMOVE_GOOD_Method = "/App/Sns/remove_good"; //取消点赞

    public final static String GET_FORUM_LIST_Method = "/App/Sns/get_forum_list"; //获取下拉刷新列表
    public final static String GET_FORUM_INFO_Method = "/App/Sns/get_forum_info"; //获取馒头详细信息

    /**
     * Hands the context and handler to the Api superclass unchanged.
     */
    public SNSApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    public void sendContent(String viewimg, String content) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("viewimg", viewimg);
        paramMap.put("content", content);

        // The log line prints the whole map, including the post text. HashMap's toString does not
        // follow insertion order, so the key order in the log may differ from the order of the
        // puts.
        LogUtils.i("SNS_SEND_CONTENT_Method基础参数:" + paramMap.toString());

        doRequest("post", SNS_SEND_CONTENT_Method, paramMap);
    }

    public void getCommment(String sfid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("sfid", sfid);
        LogUtils.i("GET_SNS_COMMENT_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_SNS_COMMENT_Method, paramMap);
    }

    /**
     * touserid and tousername are put even when null, since HashMap keeps null values. Nothing
     * here checks that the two belong together.
     */
    public void sendSnsCommment(String sfid, String content, String touserid, String tousername) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("sfid", sfid);
        paramMap.put("content", content);
        paramMap.put("touserid", touserid);
        paramMap.put("tousername", tousername);
        LogUtils.i("SEND_SNS_COMMENT_Method基础参数:" + paramMap.toString());
        doRequest("post", SEND_SNS_COMMENT_Method, paramMap);
    }

    /**
     * setFav and removeFav send the same single sfid field and differ only in the endpoint path,
     * so which action is requested depends solely on which method the caller picks.
     */
    public void setFav(String sfid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("sfid", sfid);
        LogUtils.i("SEND_GOOD_Method基础参数:" + paramMap.toString());
        doRequest("post", SEND_GOOD_Method, paramMap);
    }
    public void removeFav(String sfid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("sfid", sfid);
        LogUtils.i("REMOVE_GOOD_Method基础参数:" + paramMap.toString());
        doRequest("post", REMOVE_GOOD_Method, paramMap);
    }

    /**
     * lastsfid and size are passed through as strings, with no parsing or range check here.
     */
    public void getForumList(String lastsfid,String size) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("lastsfid", lastsfid);
        paramMap.put("size", size);
        LogUtils.i("GET_FORUM_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_FORUM_LIST_Method, paramMap);
    }

    public void getForumInfo(String sfid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("sfid", sfid);

        LogUtils.i("GET_FORUM_INFO_Method基础参数:" + paramMap.toString());

        doRequest("post", GET_FORUM_INFO_Method, paramMap);
    }
}
