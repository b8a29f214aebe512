/*
 * One user's entry in a red-packet detail: avatar url, name, name id, amount, time and an isMost
 * flag. The constructor cuts the time down to the part after the first space, while every setter
 * stores its value unchanged.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class RedPacketUserDetail implements Serializable {


    /**
     * 红包id+用户id
     * isMost : true
     * money : 10
     * time : 2016-01-09 09:00:00
     */

    private boolean isMost;
    private String money;
    private String name;
    private String nameId;

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    private String time;
    private String url;

    /**
     * Parameter order is url, name, nameId, money, time, isMost, unlike the field order. A null
     * time throws NullPointerException. For example, 'DAY 09:00:00' splits into two parts and
     * keeps '09:00:00', while a time with no space, such as '09:00', is kept whole.
     */
    public RedPacketUserDetail(String url, String name, String nameId, String money, String time, boolean isMost) {
        this.isMost = isMost;
        this.money = money;
        this.name = name;
        this.nameId = nameId;
        this.time = time.trim().contains(" ") && time.split(" ").length > 1? time.split(" ")[1]:time;
        this.url = url;
    }

    public boolean isMost() {
        return isMost;
    }

    public void setMost(boolean most) {
        isMost = most;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stores the value as given, without the constructor's cut to the time part.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "RedPacketUserDetail{" +
                "isMost=" + isMost +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", money='" + money + '\'' +
                '}';
    }
}
