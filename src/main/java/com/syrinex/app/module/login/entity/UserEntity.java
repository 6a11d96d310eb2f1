/*
 * Holds the logged-in user as parsed from the sign-in reply, with the whole reply wrapping one
 * Info. Info is Serializable, so it can travel in an Intent or Bundle. MyApplication.logout saves
 * an empty Info, whose null id stands for no user. Every field is a String with a plain getter and
 * setter, so flag-like values such as status, verified or isRight arrive as text, and any parsing
 * or comparing is left to the code that reads them.
 */
package com.syrinex.app.module.login.entity;

import java.io.Serializable;

/**
 * 登录用户（user/sign）
 */
public class UserEntity {
    /**
     * Null when the reply carries no info.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    /**
     * An Info built with the no-argument constructor has every field null; logout saves exactly
     * such an Info.
     */
    public static class Info implements Serializable {
        /**
         * The user id. Other requests pass it as uid; for example, MainActivity sends it when it
         * asks for new replies.
         */
        private String id;
        private String userName;
        private String nickName;
        private String logoPath;
        private String sex;
        private String identity;
        /**
         * Kept as text. YanZhengZhongDialog describes the state where this is 0 as identity under
         * review.
         */
        private String isRight;
        private String verified;
        /**
         * Also text; nothing here checks which values are allowed.
         */
        private String status;
        /**
         * Holds the school name, since SchoolEntity notes that the name is the schoolId.
         */
        private String schoolId;
        private String realName;
        private String studentNo;
        private String profession;
        private String shortNumber;
        private String qrcode;
        /**
         * Kept as the string the server sent; it is never parsed here.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIsRight() {
            return isRight;
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }

        public String getVerified() {
            return verified;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getStudentNo() {
            return studentNo;
        }

        public void setStudentNo(String studentNo) {
            this.studentNo = studentNo;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getShortNumber() {
            return shortNumber;
        }

        public void setShortNumber(String shortNumber) {
            this.shortNumber = shortNumber;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
