/*
 * Registration reply adding the new user id and the ishaveinfo flag, both strings, to
 * CommonResponse; toString appends the parent's text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class RegisterResponse extends CommonResponse implements Serializable {

    /**
     * userid : 3666
     * ishaveinfo : 0
     */

    public String userid;
    public String ishaveinfo;

    @Override
    public String toString() {
        return "RegisterResponse{" +
                "userid='" + userid + '\'' +
                ", ishaveinfo='" + ishaveinfo + '\'' +
                "} " + super.toString();
    }
}
