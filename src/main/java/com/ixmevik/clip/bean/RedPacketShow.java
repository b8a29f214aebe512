/*
 * Mutable boolean wrapper; the no-argument constructor leaves isShow false, Java's default.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 是否显示红包气泡的bean
 *
 */
public class RedPacketShow implements Serializable{

    private boolean isShow;

    public RedPacketShow(){

    }
    public RedPacketShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
