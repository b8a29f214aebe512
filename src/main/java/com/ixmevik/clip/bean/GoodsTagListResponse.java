/*
 * Holds a list of goods tags, each an id and a name with a local selection flag; getInfo never
 * returns null.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsTagListResponse extends CommonResponse implements Serializable {


    public List<GoodsTagBean> info;

    public List<GoodsTagBean> getInfo(){
        if(info==null){
            info= new ArrayList<>();
        }
        return info;

    }

    /**
     * isSelect is transient, so Java serialization skips it and it reads back as false after
     * deserialization; toString leaves it out too.
     */
    public static class GoodsTagBean implements Serializable {

        //标签的ID
        public String tag_id;
        //标签的名字
        public String tag_name;
        //选择状态
        public transient boolean isSelect=false;

        @Override
        public String toString() {
            return "GoodsTagBean{" +
                    "tag_id='" + tag_id + '\'' +
                    ", tag_name='" + tag_name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GoodsTagListResponse{" +
                "info=" + info +
                "} " + super.toString();
    }
}
