/*
 * Holds one chosen location at three levels (area, city and province), each as an id and a name,
 * plus three map fields. Fields are public and are set directly or through the nine-argument
 * constructor, and toString prints all nine. LocalPreferences rebuilds this type from stored JSON
 * with Gson, which matches JSON keys to these field names, so renaming a field stops saved
 * locations from loading.
 */
package com.ixmevik.clip.bean.local;

import java.io.Serializable;

public class LocalLocationBean implements Serializable {
    @Override
    public String toString() {
        return "LocalLocationBean{" +
                "area_id='" + area_id + '\'' +
                ", area_name='" + area_name + '\'' +
                ", city_id='" + city_id + '\'' +
                ", city_name='" + city_name + '\'' +
                ", province_id='" + province_id + '\'' +
                ", province_name='" + province_name + '\'' +
                ", mapprovince='" + mapprovince + '\'' +
                ", mapcity='" + mapcity + '\'' +
                ", mapareacode='" + mapareacode + '\'' +
                '}';
    }

    public String area_id;
    public String area_name;
    public String city_id;
    public String city_name;
    public String province_id;
    public String province_name;
    public String mapprovince;
    public String mapcity;
    public String mapareacode;

    /**
     * Leaves every field null; Gson in LocalPreferences can create instances through it before
     * filling fields.
     */
    public LocalLocationBean() {
    }

    /**
     * Parameters are positional strings, so Constant.DEFAULT_CITY depends on this exact order;
     * swapping two parameters would silently move values between fields.
     */
    public LocalLocationBean(String area_id, String area_name, String city_id, String city_name, String province_id, String province_name, String mapprovince, String mapcity, String mapareacode) {
        this.area_id = area_id;
        this.area_name = area_name;
        this.city_id = city_id;
        this.city_name = city_name;
        this.province_id = province_id;
        this.province_name = province_name;
        this.mapprovince = mapprovince;
        this.mapcity = mapcity;
        this.mapareacode = mapareacode;
    }
}
