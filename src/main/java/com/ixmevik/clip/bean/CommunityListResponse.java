/*
 * Holds a page of community posts, each with counters, an image list and its comments; the images
 * and comments reuse the goods image bean and the comment bean. Lazy getters turn null lists into
 * stored empty ones, and posts are equal by sf_id alone.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区列表实体
 */

public class CommunityListResponse extends CommonResponse implements Serializable {


    /**
     * A string kept apart from info; nothing here checks it against the list length.
     */
    public String count;
    public List<CommunityBean> info;

    public List<CommunityBean> getInfo(){
        if(info==null){
            info= new ArrayList<>();
        }
        return info;
    }

    @Override
    public String toString() {
        return "CommunityListResponse{" +
                "count='" + count + '\'' +
                ", info=" + info +
                "} " + super.toString();
    }

    /**
     * Also used on its own by CommunityDetailResponse.
     */
    public static class CommunityBean implements Serializable {

        public String sf_id;
        public String user_id;
        public String user_name;
        public String user_headimg;
        public String content_text;
        public String isgood;
        public String add_time;
        public String total_good;
        public String total_comment;
        //图片列表
        public List<GoodsListResponse.GoodsBean.GoodsImagesBean> images_list;



        /**
         * Returns the field's list itself after the first call, so changes made through it change
         * this bean.
         */
        public List<GoodsListResponse.GoodsBean.GoodsImagesBean> getImagesList(){
            if(images_list==null){
                images_list= new ArrayList<>();
            }
            return images_list;
        }
        public List<CommentListResponse.CommentBean> comment_list;

        public List<CommentListResponse.CommentBean> getCommentList(){
            if(comment_list==null){
                comment_list= new ArrayList<>();
            }
            return comment_list;
        }


        public String total_view;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CommunityBean that = (CommunityBean) o;

            // Only sf_id counts, so two posts with the same id but different counters are equal;
            // sf_id must be set before comparing, or this call throws.
            return sf_id.equals(that.sf_id);

        }

        @Override
        public int hashCode() {
            // Kept in step with equals, so a HashSet or HashMap treats posts with one sf_id as a
            // single key.
            return sf_id.hashCode();
        }
    }

}
