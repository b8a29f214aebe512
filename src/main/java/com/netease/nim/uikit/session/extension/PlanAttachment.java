/*
 * Custom attachment of type PLAN that carries an integer type and a text message, serialised as
 * the JSON fields "type" and "msg". An instance is either built empty for parseData to fill or
 * built from a Penum constant whose code and text are copied in.
 */
package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

public class PlanAttachment extends CustomAttachment {

    private String msg;
    public static final int P200 =  200;
    public static final int P300 =  300;
    public static final int P400 =  400;
    public static final int P500 =  500;
    public static final int P600 =  600;
    public static final int P700 =  700;
    public static final int P800 =  800;
    public static final int P900 =  900;


    /**
     * Each constant pairs one of the P codes with its display text, e.g. Lottery gives type 500.
     */
    public enum Penum {
        Notice(P200, "预告大转盘"),
        Start(P300, "开启大转盘"),
        Turn(P400,"转动大转盘"),
        Lottery(P500,"开奖"),
        Timer(P600,"倒计时"),;


        Penum(int type, String msg) {

            this.type = type;
            this.msg = msg;
        }

        int type;
        String msg;
    }


    public PlanAttachment() {
        super(CustomAttachmentType.PLAN);
    }

    public PlanAttachment(Penum penum) {
        super(CustomAttachmentType.PLAN);
        this.type = penum.type;
        this.msg = penum.msg;
    }


    @Override
    protected void parseData(JSONObject data) {
        // The payload must contain "type", because getInteger yields a boxed value that is unboxed
        // into the int field.
        type = data.getInteger("type");
        msg = data.getString("msg");
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("type", this.type);
        data.put("msg", this.msg);
        return data;
    }


    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
