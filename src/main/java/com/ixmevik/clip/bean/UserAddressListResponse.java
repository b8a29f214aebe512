/*
 * Reply listing a user's saved addresses, one AddressBean per entry. getInfo turns a missing list
 * into a stored empty one, and toString prints every bean before the parent's text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserAddressListResponse extends CommonResponse implements Serializable {
    /**
     * uaid : 47
     * postcode :
     * province_id : 14
     * city_id : 140
     * county_id : 1588
     * is_default : 1
     * province_name : 山西
     * city_name : 运城市
     * county_name : 绛县
     */

    public List<AddressBean> info;

    /**
     * Returns the same list on every call once it exists, so items a caller adds stay in the
     * response.
     */
    public List<AddressBean> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }

    @Override
    public String toString() {
        return "UserAddressListResponse{" +
                "info=" + info +
                "} " + super.toString();
    }

    /**
     * Ids, postcode and is_default are strings, and the sample shows postcode may be empty. Each
     * region level (province, city, county) has both an id field and a name field.
     */
    public static class AddressBean implements Serializable {
        public String uaid;
        public String receive_name;
        public String receive_mobile;
        public String postcode;
        public String province_id;
        public String city_id;
        public String county_id;
        public String address;
        /**
         * Kept as text, like '1' in the sample, so compare it as a string or parse it before
         * testing.
         */
        public String is_default;
        public String province_name;
        public String city_name;
        public String county_name;

        @Override
        public String toString() {
            return "AddressBean{" +
                    "uaid='" + uaid + '\'' +
                    ", receive_name='" + receive_name + '\'' +
                    ", receive_mobile='" + receive_mobile + '\'' +
                    ", postcode='" + postcode + '\'' +
                    ", province_id='" + province_id + '\'' +
                    ", city_id='" + city_id + '\'' +
                    ", county_id='" + county_id + '\'' +
                    ", address='" + address + '\'' +
                    ", is_default='" + is_default + '\'' +
                    ", province_name='" + province_name + '\'' +
                    ", city_name='" + city_name + '\'' +
                    ", county_name='" + county_name + '\'' +
                    '}';
        }
    }
}
