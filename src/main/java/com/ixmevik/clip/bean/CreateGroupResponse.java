/*
 * Carries the groupid returned for a new group; toString prints it before the shared code and msg
 * text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class CreateGroupResponse extends CommonResponse implements Serializable {


    public String groupid;

    @Override
    public String toString() {
        return "CreateGroupResponse{" +
                "groupid='" + groupid + '\'' +
                "} " + super.toString();
    }
}
