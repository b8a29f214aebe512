package com.ixmevik.clip.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One friend of the user, as listed by the server when members are added to a group.
 */
public class FriendItem {
    private String user_id;
    private String nickname;
    private String truename;
    private String head_image;

    /**
     * Parses a JSON array of friends. Returns null for empty text or text that is not such an
     * array.
     */
    public static List<FriendItem> arrayFriendItemFromData(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<List<FriendItem>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTruename() {
        return truename;
    }

    public String getHead_image() {
        return head_image;
    }
}
