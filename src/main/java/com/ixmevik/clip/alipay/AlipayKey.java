package com.ixmevik.clip.alipay;

/**
 * @类描述 ：支付宝支付秘钥
 */
public class AlipayKey {
    // 合作身份者id
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";

    // 收款支付宝账号
    public static final String SELLER = "YOUR_ALIPAY_SELLER_ID";

    // 商户私钥
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    // 公钥
    public static final String RSA_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZRc96aHr99//iu6AxPUdbZUHNOl6Pgfzs8W2QpbNRXwfxXGDgC6iz7F0o7nUjDgJ67M/UkeeA8RyYozm6ywQW1h8ltEwtaoSGOXtcetN+5NrsDkJ67WLLDcaPilg0J2fdESfQjPRh3KhfgQ/Wa8gtFqGeVkbwVwVN7TlEcQabvwIDAQAB";
}
