/*
 * Builds one POST request per plan endpoint under /App/user. Each public method fills a fresh
 * parameter map from its arguments and hands it to the inherited doRequest, together with the verb
 * "post" and one of the path constants below. The class has no fields of its own, so calls share
 * no state here, and the code enforces no order between them. Five methods also add the current
 * user id, read from LocalPreferences at call time; the others send only what the caller passes.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.ixmevik.clip.constant.LocalPreferences;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口调用
 */
public class PlanApi extends Api {
    // 韭菜发起刻舟
    public final static String PUBLISH_PLAN_NOTICE_Method = "/App/user/add_wheel";
    // 刻舟详细信息
    public final static String PUBLISH_PLAN_NOTICEINFO_Method = "/App/user/get_wheel";
    // 刻舟下注
    public final static String PUBLISH_PLAN_BETTING_Method = "/App/user/add_cathectic";
    // 购买刻舟 - 专家
    public final static String PUBLISH_PLAN_MODEL_SET_Method = "/App/user/q_add_wheel";
    // 查询是否购买刻舟 - 专家
    public final static String PUBLISH_PLAN_MODEL_Method = "/App/user/get_mode";
    // 发起刻舟开启
    public final static String PUBLISH_PLAN_OPEN_Method = "/App/user/open_wheel";
    // 发起刻舟开始
    public final static String PUBLISH_PLAN_BEGIN_Method = "/App/user/begin_wheel";
    // 刻舟历史记录
    public final static String PUBLISH_PLAN_HISTORY_Method = "/App/user/get_history_result";
    // 刻舟提现申请
    public final static String PUBLISH_PLAN_ABI_CHECK_Method = "/App/user/check_abi";
    // 刻舟提现反馈信息
    public final static String PUBLISH_PLAN_ABI_CHECK_INFO_Method = "/App/user/get_check_abi";
    // 刻舟获取红包信息
    public final static String PUBLISH_PLAN_VOUCHER_Method = "/App/user/get_all_voucher";

    /**
     * Passes the context and response handler straight to the Api superclass; this class keeps
     * neither.
     */
    public PlanApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    //刻舟界面数据
    public void planNotice(String time, String qid) {

        // HashMap stores null values, so a null time or qid is still put under its key rather than
        // skipped.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("time", time);
        paramMap.put("qid", qid);

        doRequest("post", PUBLISH_PLAN_NOTICE_Method, paramMap);
    }

    //刻舟界面数据
    public void planNoticeInfo(String qid) {

        Map<String, Object> paramMap = new HashMap();
        paramMap.put("qid", qid);

        doRequest("post", PUBLISH_PLAN_NOTICEINFO_Method, paramMap);
    }

    //韭菜刻舟下注
    public void planBetting(String qid, String red, String blue, String green, String wid) {
        Map<String, Object> paramMap = new HashMap();
        // The uid comes from LocalPreferences on every call, not from the caller, so a bet is
        // always sent for the locally stored user.
        paramMap.put("uid", LocalPreferences.getUID());
        paramMap.put("qid", qid);
        paramMap.put("red", red);
        paramMap.put("blue", blue);
        paramMap.put("green", green);
        paramMap.put("wid", wid);

        doRequest("post", PUBLISH_PLAN_BETTING_Method, paramMap);
    }

    //专家发起刻舟包库，刻舟软件模式
    public void planModelSet(String qid, int type, String wid, String result) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("uid", LocalPreferences.getUID());
        paramMap.put("qid", qid);
        // Concatenating with an empty string turns the int into its decimal text, so 2 becomes
        // "2".
        paramMap.put("type", "" + type);
        // 类型 3 提交结果，其余类型提交 wid
        if (type == 3) {
            paramMap.put("result", result);
        } else {
            paramMap.put("wid", wid);
        }

        doRequest("post", PUBLISH_PLAN_MODEL_SET_Method, paramMap);
    }

    //查询用户是否已点击按钮
    public void planModel(String qid, String uid) {
        Map<String, Object> paramMap = new HashMap();
        // An explicit uid lets the caller query another user. Only null falls back to the stored
        // id, so an empty string is sent as it is.
        if (uid != null)
            paramMap.put("uid", uid);
        else
            paramMap.put("uid", LocalPreferences.getUID());
        paramMap.put("qid", qid);
        doRequest("post", PUBLISH_PLAN_MODEL_Method, paramMap);
    }

    //专家开启刻舟
    public void planOpen(String qid) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("qid", qid);
        doRequest("post", PUBLISH_PLAN_OPEN_Method, paramMap);
    }

    //专家关闭刻舟（包含开奖结果）
    public void planBegin(String qid, String result) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("qid", qid);
        // Unlike the null arguments in the other methods of this class, a null result leaves the
        // key out of the map entirely, so the request carries only qid.
        if (result != null) {
            paramMap.put("result", result);
        }
        doRequest("post", PUBLISH_PLAN_BEGIN_Method, paramMap);
    }

    //刻舟历史记录
    public void planHistory(String qid, int page, int pagenumber) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("qid", qid);
        // Both ints are sent as text with no range check, so page 1 and pagenumber 20 become "1"
        // and "20". Zero or negative values pass through unchanged.
        paramMap.put("page", page + "");
        paramMap.put("pagenumber", pagenumber + "");
        doRequest("post", PUBLISH_PLAN_HISTORY_Method, paramMap);
    }

    //刻舟提现申请;
    public void planAbiCheck(String amount) {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("uid", LocalPreferences.getUID());
        // The caller's amount string goes out under the key "money", with no parsing or validation
        // here.
        paramMap.put("money", amount);
        doRequest("post", PUBLISH_PLAN_ABI_CHECK_Method, paramMap);
    }

    //刻舟提现反馈信息;
    public void planAbiCheckInfo() {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("uid", LocalPreferences.getUID());
        doRequest("post", PUBLISH_PLAN_ABI_CHECK_INFO_Method, paramMap);
    }

    //刻舟红包内容;
    public void planVoucherList() {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("uid", LocalPreferences.getUID());
        doRequest("post", PUBLISH_PLAN_VOUCHER_Method, paramMap);
    }


}
