/*
 * Server response holding a list of areas, each of which names its parent through parent_city_id,
 * so a flat list can describe a nested region tree. getInfo replaces a missing list with a new
 * empty one and stores it, so later calls return that same list. toString prints the inherited
 * code and msg with the list.
 */
package com.ixmevik.clip.bean.searchCondition.area;

import com.ixmevik.clip.bean.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaResponse extends CommonResponse implements Serializable {
    public List<AreaBean> info;

    public List<AreaBean> getInfo() {
        if (info == null) {
            info = new ArrayList<AreaBean>();
        }
        return info;
    }

    @Override
    public String toString() {
        return "AreaResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }

    public static class AreaBean implements Serializable {
        public String city_id;
        public String city_type;
        public String parent_city_id;
        public String city_name;

        public AreaBean() {
        }

        /**
         * Leaves city_type null; only the id, parent id and name are set.
         */
        public AreaBean(String city_id, String parent_city_id, String city_name) {
            this.city_id = city_id;
            this.parent_city_id = parent_city_id;
            this.city_name = city_name;
        }

        @Override
        public String toString() {
            return "AreaBean{" +
                    "city_id='" + city_id + '\'' +
                    ", city_type='" + city_type + '\'' +
                    ", parent_city_id='" + parent_city_id + '\'' +
                    ", city_name='" + city_name + '\'' +
                    '}';
        }
    }
}
