/*
 * Builds one request for each user-facing server action. Each public method copies its arguments
 * into a fresh HashMap under fixed server field names. It then logs either the whole map or only
 * its key names, and passes the verb string, one of the path constants below and the map to the
 * inherited doRequest. The class declares no fields of its own, since the Context and handler go
 * straight to Api's constructor, so its methods need no particular call order. The two addAddress
 * overloads, the two modifyAddress overloads and the three place-code wrappers each reduce to the
 * same key set or the same method.
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.ixmevik.clip.bean.AddressAddRequest;
import com.ixmevik.clip.bean.UserAddressListResponse;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends Api{
    /**
     * Every path starts with a slash and sits under /App/User, except TIXIAN_Method and
     * STATUS_Method, which sit under /App/Tixian.
     */
    public static final String GET_MOBILE_CODE_Method = "/App/User/get_mobile_code";  //获取验证码
    public static final String REGISTER_Method = "/App/User/register";     // 用户注册
    public static final String LOGIN_Method = "/App/User/login";           // 用户登录
    public static final String LOGIN_REGISTER_EXPAND_Method = "/App/User/login_expand";     //第三方登录
    public static final String GET_AREA_LIST_Method = "/App/User/get_area_list";  // 省市区列表
    public static final String GET_AREA_LIST2_Method = "/App/User/get_area_list2";  // 省市区列表
    public static final String GET_ADDRESS_LIST_Method = "/App/User/get_user_address";   // 收货地址列表
    public static final String GET_USER_BASEINFO_Method = "/App/User/get_user_baseinfo";   // 获取用户基础信息
    public static final String GET_USER_ALLINFO_Method = "/App/User/get_user_allinfo";   // 获取用户所有信息
    public static final String ADD_USER_ADDRESS_Method = "/App/User/add_user_address";   // 添加收获信息
    public static final String DELETE_USER_ADDRESS = "/App/User/delete_user_address";   // 删除收货信息
    public static final String MODIFY_ADDRESS_Method = "/App/User/modify_user_address";   // 修改收货信息
    public static final String MODIFY_USER_BASEINFO_Method = "/App/User/modify_user_baseinfo";   // 修改用户信息
    public static final String REQUEST_AUTH_Method = "/App/User/request_auth";             // 审核
    public static final String GET_ADVERT_LIST_Method = "/App/User/get_advert_list";   // 获取广告图信息
    public static final String BORROW_ABI_Method = "/App/User/borrow_abi";   // 借币
    public static final String GET_USER_PACKAGE_Method = "/App/User/get_user_package";   // 获取用户所有借币信息
    public static final String REPAY_ABI_Method = "/App/User/repay_abi";   // 还币
    public static final String GET_ABI_INFO_Method = "/App/User/get_userabi_info";  // 获取借币信息
    public static final String MODIFY_USER_INITDATA = "/App/User/set_user_initdata"; //补全资料(初始化的)
    public static final String MODIFY_USER_FULLDATE = "/App/User/set_user_fulldata"; //补全资料(最终的)
    public static final String GET_FRIENDS_Method = "/App/User/user_friends";  //获取好友列表
    public static final String SEARCH_FRIENDS_Method = "/App/User/search_user";  //搜索好友或用户
    public static final String GET_QRCODE_Method = "/App/User/get_user_demcode";    //二维码
    public static final String SET_INVITECODE_Method = "/App/User/set_user_linkCode";    //填写邀请码
    public static final String TIXIAN_Method = "/App/Tixian/apply_tixian";    //提现
    public static final String STATUS_Method = "/App/Tixian/checkTixian_status";    //查询提现状态
    public static final String Official_Method = "/App/User/checkOfficial";    //查询官方状态


    /**
     * Adds nothing to Api's constructor, so both arguments are available to every doRequest call
     * this instance makes.
     */
    public UserApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    // 获取验证码
    public void getMobileCode(String mobile, String type) {
        // Neither argument is checked here, and because HashMap accepts null values, a null mobile
        // or type is stored and sent along as it is.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("type", type);
        // HashMap.toString prints entries in hash order, not in put order, so this log line may
        // list type before mobile.
        LogUtils.i("getMobileCode基础参数:" + paramMap.toString());
        doRequest("post", GET_MOBILE_CODE_Method, paramMap);
    }

    // 注册
    public void register(String mobile, String checkcode) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("checkcode", checkcode);
        // 只记录参数名，不记录验证码
        LogUtils.i("REGISTER_Method基础参数:" + paramMap.keySet().toString());
        doRequest("post", REGISTER_Method, paramMap);
    }

    // 登录
    public void login(String mobile, String checkcode) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("checkcode", checkcode);
        // 只记录参数名，不记录验证码
        LogUtils.i("LOGIN_Method基础参数:" + paramMap.keySet().toString());
        doRequest("post", LOGIN_Method, paramMap);
    }

    // 第三方登录
    public void loginRegisterExpand(String type, String uid, String unickname, String uheadimg, String usex) {
        // All five third-party profile fields go out together in one POST, and any of them may be
        // null or empty without this method noticing.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", type);
        paramMap.put("uid", uid);
        paramMap.put("unickname", unickname);
        paramMap.put("uheadimg", uheadimg);
        paramMap.put("usex", usex);
        // Unlike register and login, this logs the full map with values, including uid and
        // nickname.
        LogUtils.i("LOGIN_REGISTER_EXPAND_Method基础参数:" + paramMap.toString());
        doRequest("post", LOGIN_REGISTER_EXPAND_Method, paramMap);
    }

    // 省市区列表
    public void getAreaList(String parentid) {
        // Only the parent id is sent, and each call fetches one level of the area tree below that
        // id.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("parentid", parentid);
        LogUtils.i("GET_AREA_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_AREA_LIST_Method, paramMap);
    }

    // 省市区列表
    public void getAreaList2(String parentid) {
        // Same single parentid field and same log label as getAreaList, and only the path constant
        // differs.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("parentid", parentid);
        LogUtils.i("GET_AREA_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_AREA_LIST2_Method, paramMap);
    }


    // 用户收货地址列表
    public void getUserAddress() {
        // No parameters are added, so the log prints {} and the request carries no fields from
        // this method.
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("GET_ADDRESS_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_ADDRESS_LIST_Method, paramMap);
    }

    // 获取用户基础信息
    public void getUserBaseinfo() {
        // Empty map as in getUserAddress, and only the path separates this call from
        // getUserAllInfo.
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("GET_USER_BASEINFO_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_USER_BASEINFO_Method, paramMap);
    }

    // 获取用户所有信息
    public void getUserAllInfo() {
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("GET_USER_ALLINFO_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_USER_ALLINFO_Method, paramMap);
    }

    // 添加地址
    public void addAddress(String receive_name, String receive_mobile, String province_id, String
            city_id, String county_id, String address, String postcode, String is_default) {
        // All eight values, including is_default, stay strings and are sent without parsing or
        // range checks.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("receive_name", receive_name);
        paramMap.put("receive_mobile", receive_mobile);
        paramMap.put("province_id", province_id);
        paramMap.put("city_id", city_id);
        paramMap.put("county_id", county_id);
        paramMap.put("address", address);
        paramMap.put("postcode", postcode);
        paramMap.put("is_default", is_default);
        LogUtils.i("ADD_USER_ADDRESS_Method基础参数:" + paramMap.toString());
        doRequest("post", ADD_USER_ADDRESS_Method, paramMap);
    }

    /**
     * Reads the eight public fields of the request object into the same keys as the String
     * overload. A null request throws NullPointerException at the first field read, before
     * anything is logged or sent.
     */
    public void addAddress(AddressAddRequest request) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("receive_name", request.receive_name);
        paramMap.put("receive_mobile", request.receive_mobile);
        paramMap.put("province_id", request.province_id);
        paramMap.put("city_id", request.city_id);
        paramMap.put("county_id", request.county_id);
        paramMap.put("address", request.address);
        paramMap.put("postcode", request.postcode);
        paramMap.put("is_default", request.is_default);
        LogUtils.i("ADD_USER_ADDRESS_Method基础参数:" + paramMap.toString());
        doRequest("post", ADD_USER_ADDRESS_Method, paramMap);
    }

    /**
     * Only uaid is sent, and it names the address entry to remove.
     */
    public void deleteAddress(String uaid) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uaid", uaid);
        LogUtils.i("DELETE_USER_ADDRESS基础参数:" + paramMap.toString());
        doRequest("post", DELETE_USER_ADDRESS, paramMap);
    }

    public void modifyAddress(String uaid, String receive_name, String receive_mobile, String province_id, String
            city_id, String county_id, String address, String postcode, String is_default) {
        // Same eight fields as addAddress plus uaid, which names the existing address to
        // overwrite.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uaid", uaid);
        paramMap.put("receive_name", receive_name);
        paramMap.put("receive_mobile", receive_mobile);
        paramMap.put("province_id", province_id);
        paramMap.put("city_id", city_id);
        paramMap.put("county_id", county_id);
        paramMap.put("address", address);
        paramMap.put("postcode", postcode);
        paramMap.put("is_default", is_default);
        LogUtils.i("MODIFY_ADDRESS_Method基础参数:" + paramMap.toString());
        doRequest("post", MODIFY_ADDRESS_Method, paramMap);
    }

    public void modifyAddress(UserAddressListResponse.AddressBean bean) {
        // Lets an AddressBean taken from an address-list response be edited and sent back with the
        // same nine keys as the String overload. A null bean throws before any request.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uaid", bean.uaid);
        paramMap.put("receive_name", bean.receive_name);
        paramMap.put("receive_mobile", bean.receive_mobile);
        paramMap.put("province_id", bean.province_id);
        paramMap.put("city_id", bean.city_id);
        paramMap.put("county_id", bean.county_id);
        paramMap.put("address", bean.address);
        paramMap.put("postcode", bean.postcode);
        paramMap.put("is_default", bean.is_default);
        LogUtils.i("MODIFY_ADDRESS_Method基础参数:" + paramMap.toString());
        doRequest("post", MODIFY_ADDRESS_Method, paramMap);
    }


    // 修改用户信息(1.初始化数据)
    public void setUserInitData(String headimg, String nickname, String invitecode) {
        // First stage of profile completion, sending head image, nickname and invitation code in
        // one POST.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("headimg", headimg);
        paramMap.put("nickname", nickname);
        paramMap.put("invitecode", invitecode);
        LogUtils.i("modifyUserInitData:" + paramMap.toString());
        doRequest("post", MODIFY_USER_INITDATA, paramMap);
    }

    // 修改用户信息(2.最终补全资料)
    public void setUserFullData(String truename, String sex, String idno, String bankcardno, String alipayno, String countyid) {
        // The area is sent under the key countyid, the same key modifyUserProfile uses.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("truename", truename);
        paramMap.put("sex", sex);
        paramMap.put("idno", idno);
        paramMap.put("bankcardno", bankcardno);
        paramMap.put("alipayno", alipayno);
        paramMap.put("countyid", countyid);
        // 只记录参数名，不记录证件和账户号码
        LogUtils.i("modifyUserFullData:" + paramMap.keySet().toString());
        doRequest("post", MODIFY_USER_FULLDATE, paramMap);
    }

    // 修改用户信息
    public void modifyUserProfile(String headimg, String nickname, String sex, String countyid, String mobile) {
        // Logs the whole map with values, including mobile, unlike setUserFullData and
        // requestAuth.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("headimg", headimg);
        paramMap.put("nickname", nickname);
        paramMap.put("sex", sex);
        paramMap.put("countyid", countyid);
        paramMap.put("mobile", mobile);
        LogUtils.i("MODIFY_USER_BASEINFO_Method基础参数:" + paramMap.toString());
        doRequest("post", MODIFY_USER_BASEINFO_Method, paramMap);
    }

    // 审核
    public void requestAuth(String truename, String idno, String bankcardno, String alipayno) {
        // Sends the same identity and account fields as setUserFullData, without sex and countyid.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("truename", truename);
        paramMap.put("idno", idno);
        paramMap.put("bankcardno", bankcardno);
        paramMap.put("alipayno", alipayno);
        // 只记录参数名，不记录证件和账户号码
        LogUtils.i("REQUEST_AUTH_Method基础参数:" + paramMap.keySet().toString());
        doRequest("post", REQUEST_AUTH_Method, paramMap);
    }

    // 获取广告图信息
    public void getADList(String place) {
        // place is a string code forwarded unchanged, and the wrappers below pass fixed codes to
        // it.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("place", place);
        LogUtils.i("GET_ADVERT_LIST_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_ADVERT_LIST_Method, paramMap);
    }

    // 获取APP Home 广告图信息
    public void getADList_APPHome() {
        // Same as calling getADList("10") directly: same map, log line and request.
        getADList("10");
    }

    // 获取 Community 信息
    public void getADList_Community() {
        // Delegates with the fixed code "11".
        getADList("11");
    }
    // 获取 APP Goods 信息
    public void getADList_APPHomeGoods() {
        // Delegates with the fixed code "12".
        getADList("12");
    }

    // 借币
    public void borrowAbi(String abi) {
        // abi stays the caller's string, so no numeric parsing or sign check happens here.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("abi", abi);
        LogUtils.i("BORROW_ABI_Method基础参数:" + paramMap.toString());
        doRequest("post", BORROW_ABI_Method, paramMap);
    }

    // 获取借币信息
    public void getAbiInfo() {
        // Empty map, and only the path separates this from getUserPackage.
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("GET_ABI_INFO_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_ABI_INFO_Method, paramMap);
    }

    // 还币
    public void repayAbi(String abi) {
        // Uses the same abi key as borrowAbi, so the two differ only by path.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("abi", abi);
        LogUtils.i("REPAY_ABI_Method基础参数:" + paramMap.toString());
        doRequest("post", REPAY_ABI_Method, paramMap);
    }

    // 获取用户所有借币信息
    public void getUserPackage() {
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("GET_USER_PACKAGE_Method基础参数:" + paramMap.toString());
        doRequest("post", GET_USER_PACKAGE_Method, paramMap);
    }


    /**
     * 获取好友列表
     */
    public void getFriends() {
        // Passes "get" instead of "post", and with an empty map there are no fields to send.
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.i("BORROW_ABI_Method基础参数:" + paramMap.toString());
        doRequest("get", GET_FRIENDS_Method, paramMap);
    }

    /**
     * 搜索好友或用户
     */
    public void searchFriends(String keyword) {
        Map<String, Object> paramMap = new HashMap<>();
        // The keyword goes out unchanged, so an empty or null keyword is passed on as is.
        paramMap.put("keyword", keyword);
        LogUtils.i("BORROW_ABI_Method基础参数:" + paramMap.toString());
        doRequest("get", SEARCH_FRIENDS_Method, paramMap);
    }

    /**
     * 获取二维码
     */
    public void getQRcode(String userId) {
        Map<String, Object> paramMap = new HashMap<>();
        // The parameter is userId, but the server key is lowercase userid.
        paramMap.put("userid", userId);
        LogUtils.i("BORROW_ABI_Method基础参数:" + paramMap.toString());
        // Uses the "get" verb, like getFriends and searchFriends.
        doRequest("get", GET_QRCODE_Method, paramMap);
    }

    // 他人邀请码
    public void setInvitecode(String userid, String link_invitecode) {
        // userid and link_invitecode are sent together in one POST.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userid", userid);
        paramMap.put("link_invitecode", link_invitecode);
        LogUtils.i("setInvitecode基础参数:" + paramMap.toString());
        doRequest("post", SET_INVITECODE_Method, paramMap);
    }

    // 提现
    public void tixian(String userid, String money) {
        // money is a string, so no amount validation or formatting happens before sending.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userid", userid);
        paramMap.put("money", money);
        LogUtils.i("setInvitecode基础参数:" + paramMap.toString());
        doRequest("post", TIXIAN_Method, paramMap);
    }

    // 查询提现状态
    public void tixianStatus(String userid, String tixianId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userid", userid);
        // This key is camelCase tixianId, unlike the lowercase keys elsewhere in this class.
        paramMap.put("tixianId", tixianId);
        LogUtils.i("setInvitecode基础参数:" + paramMap.toString());
        doRequest("post", STATUS_Method, paramMap);
    }

    // 查询官方状态
    public void OfficialStatus(String userid) {
        Map<String, Object> paramMap = new HashMap<>();
        // Sent with "get", and only userid is passed.
        paramMap.put("userid", userid);
        LogUtils.i("setInvitecode基础参数:" + paramMap.toString());
        doRequest("get", Official_Method, paramMap);
    }

}
