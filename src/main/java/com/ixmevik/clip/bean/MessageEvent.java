/*
 * Serializable event carrying a list of AppointMember objects. The constructor and setter store
 * the list reference as given and the getter returns it directly, so changes made to that list
 * later show through getMemberList.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 联系人的消息Event
 *
 */
public class MessageEvent implements Serializable {

    /**
     * 消息所属人员 对象
     */
    private List<AppointMember> mMemberList;

    public MessageEvent(List<AppointMember> AppointMemberList) {
        this.mMemberList = AppointMemberList;
    }

    public List<AppointMember> getMemberList() {
        return mMemberList;
    }

    public void setMemberList(List<AppointMember> AppointVList) {
        this.mMemberList = AppointVList;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "mMemberList=" + mMemberList +
                '}';
    }
}
