/*
 * Reply to an address change that reuses the address type nested in CreateOrderResponse for its
 * list.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyOrderAddressResponse extends CommonResponse implements Serializable {
    /**
     * city_id : 338
     * city_name : 东陵区
     * address : 啪啪啪
     */

    public List<CreateOrderResponse.CreateOrderBean.AddressInfoBean> info;

    /**
     * Returns a stored empty ArrayList when info is null, so callers can iterate or add without a
     * null check.
     */
    public List<CreateOrderResponse.CreateOrderBean.AddressInfoBean> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }

    @Override
    public String toString() {
        return "ModifyOrderAddressResponse{" +
                "info=" + info +
                "} " + super.toString();
    }
}
