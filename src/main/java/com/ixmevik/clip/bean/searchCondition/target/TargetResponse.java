/*
 * Server response with a list of selectable targets, each a category id and name. getInfo creates
 * and keeps an empty list when info is null. Each TargetBean also carries a selection flag that
 * lives only in memory.
 */
package com.ixmevik.clip.bean.searchCondition.target;

import com.ixmevik.clip.bean.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TargetResponse extends CommonResponse implements Serializable {

    public List<TargetBean> info;

    public List<TargetBean> getInfo() {
        if (info == null) {
            info = new ArrayList<TargetBean>();
        }
        return info;
    }

    @Override
    public String toString() {
        return "TargetResponse{" +
                "info=" + info +
                "} " + super.toString();
    }

    public static class TargetBean implements Serializable {
        public String category_id;
        public String category_name;
        /**
         * transient keeps this flag out of Java serialization and, by Gson's default, out of JSON
         * too, so a deserialized bean always starts unselected.
         */
        public transient boolean isSelect = false;

        public TargetBean(){}

        public TargetBean(String category_id, String category_name) {
            this.category_id = category_id;
            this.category_name = category_name;
        }

        @Override
        public String toString() {
            return "TargetBean{" +
                    "category_id='" + category_id + '\'' +
                    ", category_name='" + category_name + '\'' +
                    '}';
        }
    }
}
