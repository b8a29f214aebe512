/*
 * Reply holding the check code as a string, so leading zeros are kept; toString appends the
 * parent's text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class VercodeResponse extends CommonResponse implements Serializable {

    /**
     * checkcode : 7531
     */

    public String checkcode;

    @Override
    public String toString() {
        return "VercodeResponse{" +
                "checkcode='" + checkcode + '\'' +
                "} " + super.toString();
    }
}
