/*
 * Carries one area bean as info; with no lazy getter, info may be null.
 */
package com.ixmevik.clip.bean;

import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;

import java.io.Serializable;

/**
 * 用于 获取系统定义的城市ID
 */

public class GetSysCityIDResponse extends CommonResponse implements Serializable {

    public AreaResponse.AreaBean info;
}
