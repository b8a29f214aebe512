/*
 * Reply with total_good and the isgood flag, both strings; toString prints isgood and the parent's
 * text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class ZanResponse extends CommonResponse implements Serializable {

    /**
     * isgood : 0
     */

    public String total_good;
    public String isgood;

    @Override
    public String toString() {
        return "ZanResponse{" +
                "isgood='" + isgood + '\'' +
                "} " + super.toString();
    }
}
