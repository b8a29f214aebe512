/*
 * Holds one page of comments with a separate count string; getInfo gives a non-null list, and each
 * comment carries its writer plus the user named in the to_user fields.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表实体
 */

public class CommentListResponse extends CommonResponse implements Serializable {


    /**
     * Stored apart from the list and never compared with info.size() here.
     */
    public String count;
    public List<CommentBean> info;

    /**
     * Returns the stored list itself, so items a caller adds stay in this response.
     */
    public List<CommentBean> getInfo(){
        if(info==null){
            info= new ArrayList<>();
        }
        return info;
    }

    /**
     * Also reused by CommunityListResponse.CommunityBean for its comment_list.
     */
    public static class CommentBean implements Serializable {

        public String comment_id;
        public String user_id;
        public String user_name;
        public String user_headimg;
        public String content_text;
        public String add_time;
        public String to_user_id;
        public String to_user_name;

        @Override
        public String toString() {
            return "CommentBean{" +
                    "comment_id='" + comment_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", user_headimg='" + user_headimg + '\'' +
                    ", content_text='" + content_text + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", to_user_id='" + to_user_id + '\'' +
                    ", to_user_name='" + to_user_name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Appends the base text, e.g. "CommentListResponse{count='2', info=[...]}
        // CommonResponse{code=0, msg='ok'}".
        return "CommentListResponse{" +
                "count='" + count + '\'' +
                ", info=" + info +
                "} " + super.toString();
    }
}
