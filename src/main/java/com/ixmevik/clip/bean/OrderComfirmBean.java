/*
 * Confirmation reply whose info holds an int ticket. Info is an inner class, so building one needs
 * an enclosing OrderComfirmBean instance.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class OrderComfirmBean extends CommonResponse implements Serializable {

    /**
     * "info":{
     * "ticket":"1122"
     * }
     */

    public Info info;

    public class Info implements Serializable{
        public int ticket;
        @Override
        public String toString() {
            return "{\"ticket\":" + ticket + "}";
        }
    }

}
