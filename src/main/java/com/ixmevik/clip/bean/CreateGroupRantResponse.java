/*
 * Holds a reply whose info is a list of entries, each with a type, a name and an integer num;
 * getInfo never returns null.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateGroupRantResponse extends CommonResponse implements Serializable{


    /**
     * Not static, so each instance is tied to an enclosing CreateGroupRantResponse and can only be
     * created through one.
     */
    public class CreateGroupRantInfo implements Serializable {

        public String type;
        public String name;
        public int num;

        @Override
        public String toString() {
            return "CreateGroupRantInfo{" +
                    "type='" + type + '\'' +
                    ", name='" + name + '\'' +
                    ", num=" + num +
                    '}';
        }
    }


    public List<CreateGroupRantInfo> info;

    public List<CreateGroupRantInfo> getInfo() {
        if (info == null) {
            info = new ArrayList<>();
        }
        return info;
    }
}
