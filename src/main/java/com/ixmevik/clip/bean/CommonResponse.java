/*
 * Base class for the reply beans: a numeric code, which starts at 0, and a msg string, to which
 * subclasses add their own fields.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 通用服务器返回数据Response<br/>
 *      返回值包括 code和msg
 */

public class CommonResponse implements Serializable {


    public int code;
    public String msg;

    @Override
    public String toString() {
        return "CommonResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
