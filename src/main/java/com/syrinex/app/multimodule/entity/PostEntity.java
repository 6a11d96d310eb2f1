/*
 * Holds a post list whose items are Info objects. NotViewInfo carries every post field and is
 * Serializable; Info extends it only with a transient reference to the row view showing the post.
 * Status, like status, like count and comment count have setters for local changes, and updateData
 * overwrites all fields from another post to refresh an object in place.
 */
package com.syrinex.app.multimodule.entity;

import android.view.View;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子列表（posts/searchPostsList、getPostsInfo、user/getCollect）
 */
public class PostEntity {
    /**
     * Elements are Info, so each post in the list also has a slot for its row view.
     */
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * 帖子数据（可放进Intent传递）。id 为楼层号，postsId 为请求用的id
     */
    public static class NotViewInfo implements Serializable {
        private String id;
        private String postsId;
        private String uid;
        private String nickName;
        private String logoPath;
        private String sex;
        private String schoolId;
        private String verified;
        private String tagId;
        private String logoSmall;
        private String postsType;
        private String status;
        private String content;
        private ArrayList<String> photos;
        /**
         * pointStatus and pointCount are independent strings; nothing here keeps them consistent,
         * so a caller changing one through its setter must update the other itself.
         */
        private String pointStatus;
        private String pointCount;
        /**
         * commentCount is a string, so a local increment must parse it, e.g. "5" becomes 6 and is
         * stored back as "6".
         */
        private String commentCount;
        private String createTime;
        private String shortNumber;
        private String phone;

        public String getId() {
            return id;
        }

        public String getPostsId() {
            return postsId;
        }

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getSex() {
            return sex;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getVerified() {
            return verified;
        }

        public String getTagId() {
            return tagId;
        }

        public String getLogoSmall() {
            return logoSmall;
        }

        public String getPostsType() {
            return postsType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getPhotos() {
            return photos;
        }

        public String getPointStatus() {
            return pointStatus;
        }

        public void setPointStatus(String pointStatus) {
            this.pointStatus = pointStatus;
        }

        public String getPointCount() {
            return pointCount;
        }

        public void setPointCount(String pointCount) {
            this.pointCount = pointCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShortNumber() {
            return shortNumber;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Copies every field from info, nulls included (the photo list is shared, not copied).
         */
        public void updateData(NotViewInfo info) {
            id = info.id;
            postsId = info.postsId;
            uid = info.uid;
            nickName = info.nickName;
            logoPath = info.logoPath;
            sex = info.sex;
            schoolId = info.schoolId;
            verified = info.verified;
            tagId = info.tagId;
            logoSmall = info.logoSmall;
            postsType = info.postsType;
            status = info.status;
            content = info.content;
            // Because the list is shared, later edits to it through either object show up in both.
            photos = info.photos;
            pointStatus = info.pointStatus;
            pointCount = info.pointCount;
            commentCount = info.commentCount;
            createTime = info.createTime;
            shortNumber = info.shortNumber;
            phone = info.phone;
        }
    }

    /**
     * A post as listed, plus the list row it is shown in (not serialized).
     */
    public static class Info extends NotViewInfo {

        /**
         * android.view.View is not Serializable, so without transient, serializing an Info that
         * has a view set would throw NotSerializableException; after deserialization this field is
         * null.
         */
        private transient View showView;

        /**
         * Stores the reference as given, so the view stays reachable for as long as this Info is.
         */
        public void setShowView(View showView) {
            this.showView = showView;
        }
    }
}
