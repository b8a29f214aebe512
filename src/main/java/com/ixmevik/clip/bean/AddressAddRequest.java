/*
 * Carries the fields for adding a delivery address; it does not extend CommonResponse, so it has
 * no code or msg.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 用户地址新增的实体
 */

public class AddressAddRequest implements Serializable {

    /**
     * Leaves every field null, for callers that set the public fields one by one.
     */
    public AddressAddRequest() {
    }

    /**
     * The argument order puts the province, city and county IDs before address and postcode, which
     * differs from the field order below, so pass values by position with care.
     */
    public AddressAddRequest(String receive_name, String receive_mobile, String province_id, String city_id,
                             String county_id, String address, String postcode, String is_default) {
        this.receive_name = receive_name;
        this.receive_mobile = receive_mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.county_id = county_id;
        this.address = address;
        this.postcode = postcode;
        this.is_default = is_default;
    }

    @Override
    public String toString() {
        // Lists every field except is_default.
        return "AddressAddRequest{" +
                "receive_name='" + receive_name + '\'' +
                ", receive_mobile='" + receive_mobile + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", county_id='" + county_id + '\'' +
                ", address='" + address + '\'' +
                ", postcode='" + postcode + '\'' +
                '}';
    }

    //收货人姓名
    public String receive_name;
    //收货人电话
    public String receive_mobile;
    //邮政编码
    public String postcode;
    //所在省份
    public String province_id;
    //所在市
    public String city_id;
    //所在区县
    public String county_id;
    //收件地址
    public String address;
    //是否默认地址(0，否 1，是)
    public String is_default;
}
