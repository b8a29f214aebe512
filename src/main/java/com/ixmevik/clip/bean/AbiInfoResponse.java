package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 惊喜资源
 */

public class AbiInfoResponse extends CommonResponse implements Serializable {


    //可提取金额
    public String account;
    //信用卡借额度
    public String clockaccount;
    //是否认证
    public String isauth;
    //是否有还款
    public String isrepay;
    //还款日期
    public String repayday;
    //还款金额
    public String repaymoney;


    //嗨币
    public String ticket="0";
    //嗨券
    public String voucher="0";



}
