/*
 * Holds one member's avatar, name and user id, fixed at construction, with the amount and the
 * selected flag as the only values that can change; being Serializable, it can travel in an Intent
 * or Bundle.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * A team member in the appointed red packet list, with the amount set for them.
 */
public class AppointMember implements Serializable {
    private String avatar;
    private String name;
    private String userid;
    /**
     * The amount as text, exactly as set; nothing here parses or checks it.
     */
    private String count;
    private boolean selected;

    public AppointMember(String avatar, String name, String userid, String count, boolean selected) {
        this.avatar = avatar;
        this.name = name;
        this.userid = userid;
        this.count = count;
        this.selected = selected;
    }

    public String getAvatar() {
        return avatar;
    }

    /** The avatar's address, as the appoint list shows it. */
    public String getPicUrl() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUserid() {
        return userid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Leaves out avatar and selected, showing only name, user id and amount.
        return "AppointMember{" + "name='" + name + '\'' + ", userid='" + userid + '\'' + ", count='" + count + '\'' + '}';
    }
}
