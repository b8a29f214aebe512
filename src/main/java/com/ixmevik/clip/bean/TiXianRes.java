package com.ixmevik.clip.bean;

/**
 * Reply to a withdrawal request and to a withdrawal status query. code is "0" on success; msg is
 * the server's message; tixianId names the new request; status is the review state of a request
 * (0 under review, 1 approved, 2 refused).
 */
public class TiXianRes {
    private String code;
    private String msg;
    private String tixianId;
    private int status;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTixianId() {
        return tixianId;
    }

    public int getStatus() {
        return status;
    }
}
