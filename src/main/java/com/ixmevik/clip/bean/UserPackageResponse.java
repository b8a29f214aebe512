/*
 * Reply listing packaging options, each with a name, a fee and an isorder flag, plus a shop_number
 * string. Gson maps the JSON key 'package', a Java keyword, onto packageX.
 */
package com.ixmevik.clip.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPackageResponse extends CommonResponse implements Serializable {

    /**
     * info : [{"package":"纸皮箱","fee":"500.00","isorder":"1"}]
     */

    public List<PackageBean> info;
    public String shop_number;

    /**
     * Gives a stored empty list instead of null when the reply had no info.
     */
    public List<PackageBean> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }

    public static class PackageBean implements Serializable {
        /**
         * package : 纸皮箱
         * fee : 500.00
         * isorder : 1
         */

        @SerializedName("package")
        public String packageX;
        public String fee;
        public String isorder;

        /**
         * Lets the bean be built empty and then filled field by field.
         */
        public PackageBean() {
        }

        /**
         * Arguments come in the order name, isorder, fee, which differs from the field order, so
         * callers must not swap fee and isorder.
         */
        public PackageBean(String packageX, String isorder, String fee) {
            this.packageX = packageX;
            this.isorder = isorder;
            this.fee = fee;
        }


        @Override
        public String toString() {
            return "PackageBean{" +
                    "packageX='" + packageX + '\'' +
                    ", fee='" + fee + '\'' +
                    ", isorder=" + isorder +
                    '}';
        }
    }
}
