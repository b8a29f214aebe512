/*
 * Carries the goods_id the server created, beside code and msg; toString prints it and then the
 * base text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 创建物品ID
 */

public class CreateGoodsIDResponse extends CommonResponse implements Serializable {


    //物品的ID
    public String goods_id;

    @Override
    public String toString() {
        return "CreateGoodsIDResponse{" +
                "goods_id='" + goods_id + '\'' +
                "} " + super.toString();
    }
}
