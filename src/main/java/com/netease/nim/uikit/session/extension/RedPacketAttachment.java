/*
 * HONGBAO attachment that carries a packet id and a description, written by packData and read back
 * by parseData under the keys "packetid" and "packetdes". The two-argument constructor passes the
 * description through FileUtil.getFileNameNoEx, while parseData and setPacketdes store values as
 * given.
 */
package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.file.FileUtil;

/**
 * 红包消息附件
 * <p/>
 */

public class RedPacketAttachment extends CustomAttachment {


    /**
     * Shared by packData and parseData, so a renamed key here must also match every peer that
     * reads or writes this payload.
     */
    private final String KEY_PID = "packetid";
    private final String KEY_PDES = "packetdes";

    private String packetid;
    private String packetdes;

    public RedPacketAttachment() {
        super(CustomAttachmentType.HONGBAO);
    }

    public RedPacketAttachment(String imgid, String des) {
        super(CustomAttachmentType.HONGBAO);
        this.packetid = imgid;
        this.packetdes = FileUtil.getFileNameNoEx(des);
    }

    @Override
    protected void parseData(JSONObject data) {
        packetid = data.getString(KEY_PID);
        packetdes = data.getString(KEY_PDES);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_PID, packetid);
        data.put(KEY_PDES, packetdes);
        return data;
    }

    public String getPacketid() {
        return packetid;
    }

    public void setPacketid(String packetid) {
        this.packetid = packetid;
    }

    public String getPacketdes() {
        return packetdes;
    }

    public void setPacketdes(String packetdes) {
        this.packetdes = packetdes;
    }
}
