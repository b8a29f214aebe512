/*
 * Reply carrying three token strings on top of CommonResponse, the same token fields LoginResponse
 * has; toString prints all three and then the parent's text.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class SetInitDataResponse extends CommonResponse implements Serializable {

    public String token;
    public String rongToken;
    public String nstoken;

    @Override
    public String toString() {
        return "SetInitDataResponse{" +
                "token='" + token + '\'' +
                ", rongToken='" + rongToken + '\'' +
                ", nstoken='" + nstoken + '\'' +
                "} " + super.toString();
    }
}
