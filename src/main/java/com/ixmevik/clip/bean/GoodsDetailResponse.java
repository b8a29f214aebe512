/*
 * Wraps one goods item in the list's bean; getInfo swaps a null info for a stored empty bean.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 物品详情实体
 */

public class GoodsDetailResponse extends CommonResponse implements Serializable {
    //结果信息
    public GoodsListResponse.GoodsBean info;

    public GoodsListResponse.GoodsBean getInfo(){
        if(info==null){
            info= new GoodsListResponse.GoodsBean();
        }
        return info;
    }

}
