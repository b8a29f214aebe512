/*
 * Server response that adds a list of key-name and key-value pairs to the common response fields.
 * getInfo never returns null: when info is missing it creates an empty list and keeps it, so
 * callers can loop or add without a null check.
 */
package com.ixmevik.clip.bean.searchCondition.aborder;

import com.ixmevik.clip.bean.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AborderResponse extends CommonResponse implements Serializable {
    @Override
    public String toString() {
        return "AborderResponse{" +
                "info=" + info +
                "} " + super.toString();
    }

    public List<AborderBean> info;

    public List<AborderBean> getInfo() {
        if (info == null) {
            info = new ArrayList<AborderBean>();
        }
        return info;
    }

    /**
     * One pair from the response; both fields stay null when built with the empty constructor.
     */
    public static class AborderBean implements Serializable{
        public String keyvalue;
        public String keyname;

        public AborderBean() {
        }

        /**
         * Takes keyname before keyvalue, the reverse of the field declaration order, so callers
         * must pass the name first.
         */
        public AborderBean(String keyname, String keyvalue) {
            this.keyname = keyname;
            this.keyvalue = keyvalue;
        }

        @Override
        public String toString() {
            return "AborderBean{" +
                    "keyname='" + keyname + '\'' +
                    ", keyvalue='" + keyvalue + '\'' +
                    '}';
        }
    }
}
