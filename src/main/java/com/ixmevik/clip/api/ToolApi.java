/*
 * Sends utility requests under /App/Tools: image uploads, a version check, a rate lookup and a
 * city id lookup. All five public upload methods funnel into the private uploadImage and differ
 * only in the fixed uptype string each one passes. Every request is a fresh map, logged via
 * LogUtils.i and posted through the inherited doRequest.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * ToolApi 接口调用
 */
public class ToolApi extends Api {

    public final static String UPLOAD_IMAGE_Method = "/App/Tools/upload_image"; //上传图片
    public final static String CHECK_UPDATE_Method = "/App/Tools/get_version"; //检查更新
    public final static String GET_ABIRATE_Method = "/App/Tools/get_abi_rate"; //获取返利比率

    public final static String GET_SYS_CITYID_Method = "/App/Tools/get_sys_cityid"; //获取系统城市id

    /**
     * Hands the context and handler to the Api superclass unchanged.
     */
    public ToolApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    /**
     * The map is typed Map<String, Object> so that the File object itself, not its path string,
     * can be stored under "fileid". How doRequest sends a File is decided in the superclass, and
     * the log line prints the File through its toString.
     */
    private void uploadImage(String userid,String uptype,File fileid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("userid",userid);
        paramMap.put("uptype", uptype);
        paramMap.put("fileid", fileid);
        LogUtils.i("UPLOAD_IMAGE_Method基础参数:" + paramMap.toString());
        doRequest("post", UPLOAD_IMAGE_Method, paramMap);
    }

    /**
     * Uses the fixed uptype "headimage"; the other wrappers use "goods", "sns", "paimai" and
     * "group".
     */
    public void uploadHeadImage(String userid,File fileid) {
        uploadImage(userid, "headimage", fileid);
    }
    public void uploadGoodsImage(String userid,File fileid) {
        uploadImage(userid, "goods", fileid);
    }
    public void uploadSNSImage(String userid,File fileid) {
        uploadImage(userid, "sns", fileid);
    }
    public void uploadPaimaiImage(String userid,File fileid) {
        uploadImage(userid, "paimai", fileid);
    }
    public void uploadGroupHeadImage(String userid,File fileid) {
        uploadImage(userid, "group", fileid);
    }
    /**
     * The map is empty, so the log shows "{}" and the request adds no fields.
     */
    public void checkUpdate() {
        Map<String, Object> paramMap = new HashMap();
        LogUtils.i("CHECK_UPDATE_Method基础参数:" + paramMap.toString());
        doRequest("post", CHECK_UPDATE_Method, paramMap);
    }

    public void getAbiRate() {
        Map<String, Object> paramMap = new HashMap();
        LogUtils.i("GET_ABIRATE_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_ABIRATE_Method, paramMap);
    }

    /**
     * The three map values are strings passed through as given, and null values are still put
     * under their keys.
     */
    public void getSysCityId(String mapprovince,String mapcity,String mapareacode) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("mapprovince", mapprovince);
        paramMap.put("mapcity", mapcity);
        paramMap.put("mapareacode", mapareacode);
        LogUtils.i("GET_SYS_CITYID_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_SYS_CITYID_Method, paramMap);
    }

}
