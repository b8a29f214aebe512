/*
 * Wraps one community post as info, reusing the list's bean; getInfo substitutes a stored empty
 * bean when info is null.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 社区详情 实体
 */

public class CommunityDetailResponse extends CommonResponse implements Serializable {


    public CommunityListResponse.CommunityBean info;

    public CommunityListResponse.CommunityBean getInfo(){
        if(info==null){
            info= new CommunityListResponse.CommunityBean();
        }
        return info;
    }

}
