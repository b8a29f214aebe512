/*
 * Sends group management requests: creating and removing groups, editing the name, notice, icon
 * and message reminders, and reading group info, members and addable users. Each method fills a
 * new map with its arguments under fixed keys, logs it, and passes a verb and one of the path
 * constants to the inherited doRequest. Most calls use "post"; removeGroup and leaveGroup use
 * "get" instead.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述：群组相关的api
 */
public class GroupApi extends Api {
    /**
     * Relative paths under /App/Group/, each used by exactly one method below.
     */
    public static final String ADD_GROUP_Method = "/App/Group/add";
    public static final String ADD_MEMBER_Method = "/App/Group/addmember";
    public static final String EDIT_HEAD_Method = "/App/Group/edit_image";
    public static final String GET_CREATERANT_Method = "/App/Group/getcreaterant";
    public static final String GET_GROUP_LIST_Method = "/App/Group/get_list";
    public static final String EDIT_TNAME_Method = "/App/Group/edit_tname";
    public static final String EDIT_NOTICE_Method = "/App/Group/edit_notice";
    public static final String GET_GROUP_INFO_Method = "/App/Group/get_info";
    public static final String GET_GROUP_ADDUSER_Method = "/App/Group/get_adduser";
    public static final String GET_GROUP_USER_Method = "/App/Group/get_user";
    public static final String REMOVE_GROUP_USER_Method = "/App/Group/remove";


    public static final String EDIT_MESSAGECALL_Method = "/App/Group/edit_messagecall";
    public static final String LEAVE_GROUP_Method = "/App/Group/leave";


    /**
     * Both arguments go unchanged to Api; no fields are kept here.
     */
    public GroupApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    /**
     * 修改群公告
     *
     * @param group_id
     * @param notice
     */
    public void editNotice(String group_id, String notice) {
        Map<String, Object> paramMap = new HashMap<>();
        // The notice text is sent as given; this side does not check its length or reject empty
        // text.
        paramMap.put("group_id", group_id);
        paramMap.put("notice", notice);
        LogUtils.i("EDIT_NOTICE_Method基础参数:" + paramMap.toString());
        doRequest("post", EDIT_NOTICE_Method, paramMap);
    }

    /**
     * 修改群名字
     *
     * @param group_id
     * @param group_name
     */
    public void editGroupName(String group_id, String group_name) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("group_id", group_id);
        paramMap.put("group_name", group_name);
        LogUtils.i("EDIT_TNAME_Method基础参数:" + paramMap.toString());
        doRequest("post", EDIT_TNAME_Method, paramMap);
    }

    /**
     * group_icon, group_name and type are all sent as strings; editHeadGroup later resends an icon
     * for an existing group by id.
     */
    public void addGroup(String group_icon, String group_name, String type) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("group_icon", group_icon);
        paramMap.put("group_name", group_name);
        paramMap.put("type", type);
        LogUtils.i("ADD_GROUP_Method基础参数:" + paramMap.toString());
        doRequest("post", ADD_GROUP_Method, paramMap);
    }

    /**
     * 添加群成员
     *
     * @param addid    被添加的人
     * @param group_id
     */
    public void addMember(String addid, String group_id) {
        Map<String, Object> paramMap = new HashMap<>();
        // addid is the user being added and group_id is the target, one user per call.
        paramMap.put("addid", addid);
        paramMap.put("group_id", group_id);
        LogUtils.i("ADD_GROUP_Method基础参数:" + paramMap.toString());
        doRequest("post", ADD_MEMBER_Method, paramMap);
    }

    /**
     * 判断用户是否可以创建群
     *
     * @param userid
     */
    public void getCreateRant(String userid) {
        Map<String, Object> paramMap = new HashMap<>();
        // userid is put explicitly. MyAsyncHttpClient.addDefaultParams only fills userid when the
        // key is absent, so this value would be kept there.
        paramMap.put("userid", userid);
        LogUtils.i("GET_CREATERANT_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_CREATERANT_Method, paramMap);
    }

    /**
     * 获取群列表
     */
    public void getGroupList() {
        // The map starts empty, so the call sends no group-specific parameters.
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("GET_GROUP_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GROUP_LIST_Method, paramMap);
    }

    /**
     * 获取群信息
     *
     * @param group_id
     * @param type
     */
    public void getGroupInfo(String group_id, String type) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("group_id", group_id);
        // type is passed through unchecked; this class does not define its allowed values.
        paramMap.put("type", type);
        LogUtils.i("GET_GROUP_INFO_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GROUP_INFO_Method, paramMap);
    }

    /**
     * 群可添加好友
     *
     * @param group_id
     * @param lastid
     */
    public void getGroupAddUser(String group_id, String lastid) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("group_id", group_id);
        // getGroupAddUser and getGroupUser send the same keys, group_id and lastid, and differ
        // only in path.
        paramMap.put("lastid", lastid);
        LogUtils.i("GET_GROUP_ADDUSER_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GROUP_ADDUSER_Method, paramMap);
    }


    /**
     * 获取群成员
     * @param group_id
     * @param lastid
     */
    public void getGroupUser(String group_id, String lastid) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("group_id", group_id);
        paramMap.put("lastid", lastid);
        LogUtils.i("GET_GROUP_USER_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_GROUP_USER_Method, paramMap);
    }

    /**
     * 删除群
     * @param group_id
     */
    public void removeGroup(String group_id) {
        Map<String, Object> paramMap = new HashMap<>();
        // Only group_id is sent, with the verb "get" and the REMOVE_GROUP_USER path.
        paramMap.put("group_id", group_id);
        LogUtils.i("REMOVE_GROUP_USER_Method基础参数:" + paramMap.toString());
        doRequest("get", REMOVE_GROUP_USER_Method, paramMap);
    }

    /**
     * 修改群消息提醒方式
     *
     * @param group_id
     * @param setstate 0: 不提醒  1: 只下拉提醒 2: 正常 ,string,0,1,2
     */
    public void editMessageCall(String group_id, String setstate) {
        Map<String, Object> paramMap = new HashMap<>();
        // setstate values other than 0, 1 and 2 are not rejected here.
        paramMap.put("group_id", group_id);
        paramMap.put("setstate", setstate);
        LogUtils.i("EDIT_MESSAGECALL_Method基础参数:" + paramMap.toString());
        doRequest("post", EDIT_MESSAGECALL_Method, paramMap);
    }

    /**
     * 退出群
     *
     * @param group_id
     * @param account
     */
    public void leaveGroup(String group_id, String account) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("group_id", group_id);
        // The account argument is sent under the key userid. Since addDefaultParams keeps an
        // existing userid, this account, not the stored UID, would reach the server.
        paramMap.put("userid", account);
        LogUtils.i("LEAVE_GROUP_Method基础参数:" + paramMap.toString());
        doRequest("get", LEAVE_GROUP_Method, paramMap);
    }

    /**
     * 上传群头像
     * @param group_icon
     * @param group_id
     */
    public void editHeadGroup(String group_icon, String group_id) {
        Map<String, Object> paramMap = new HashMap<>();
        // Uses the same icon key as addGroup plus group_id, but posts to the EDIT_HEAD path.
        paramMap.put("group_icon", group_icon);
        paramMap.put("group_id", group_id);
        LogUtils.i("ADD_GROUP_Method基础参数:" + paramMap.toString());
        doRequest("post", EDIT_HEAD_Method, paramMap);
    }
}
