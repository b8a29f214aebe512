/*
 * Server response with a list of categories, each with an id, a name and an icon. getInfo swaps a
 * null list for a new empty one and stores it on the response, so items added to the returned list
 * become part of this response.
 */
package com.ixmevik.clip.bean.searchCondition.category;

import com.ixmevik.clip.bean.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryResponse extends CommonResponse implements Serializable {

    public List<CategoryBean> info;

    public List<CategoryBean> getInfo() {
        if (info==null){
            info = new ArrayList<>();
        }
        return info;
    }

    public static class CategoryBean implements Serializable {
        public String category_id;
        public String category_name;
        public String icon;

        public CategoryBean() {
        }

        /**
         * Leaves icon null; only the id and name are set.
         */
        public CategoryBean(String category_id, String category_name) {
            this.category_id = category_id;
            this.category_name = category_name;
        }

        @Override
        public String toString() {
            return "CategoryBean{" +
                    "category_id='" + category_id + '\'' +
                    ", category_name='" + category_name + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }
}
