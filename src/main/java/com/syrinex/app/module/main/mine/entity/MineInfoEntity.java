/*
 * Holds the profile response: one Info that extends UserEntity.Info and adds counts, personal
 * details, a three-part location, a photo and a verified-identity value. Every added field is a
 * string with a getter and a setter, so a loaded profile can be edited in place.
 * NewUpdateMineInfoEntity extends this Info without adding fields.
 */
package com.syrinex.app.module.main.mine.entity;

import com.syrinex.app.module.login.entity.UserEntity;

/**
 * 个人信息（user/searchInfo）
 */
public class MineInfoEntity {
    private Info info;

    public Info getInfo() {
        return info;
    }

    /**
     * Fields and methods of UserEntity.Info are inherited, so this profile can be passed wherever
     * that type is expected.
     */
    public static class Info extends UserEntity.Info {
        /**
         * Counts are stored as strings; changing one locally means parsing, adjusting and
         * formatting it back, e.g. "3" parsed to 3, plus one gives 4, stored as "4".
         */
        private String attentionCount;
        private String buyCount;
        private String postsCount;
        /**
         * age is a string too, so nothing here checks that it is numeric.
         */
        private String age;
        private String grade;
        private String field;
        private String tag;
        /**
         * Province, city and district are three separate strings; nothing here checks that the
         * city lies in the province or the district in the city.
         */
        private String province;
        private String city;
        private String district;
        /**
         * A single string, unlike the photo list of a post.
         */
        private String photo;
        /**
         * Kept as a raw string, with no meaning given to its values in this class.
         */
        private String verifiedIdentity;

        public String getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public String getPostsCount() {
            return postsCount;
        }

        public void setPostsCount(String postsCount) {
            this.postsCount = postsCount;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getVerifiedIdentity() {
            return verifiedIdentity;
        }

        public void setVerifiedIdentity(String verifiedIdentity) {
            this.verifiedIdentity = verifiedIdentity;
        }
    }
}
