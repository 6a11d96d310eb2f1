/*
 * Data holders for a category listing: FenLeiEntity carries a list of Info entries plus one
 * separate popular Info. NoViewInfo holds eight string fields (id, sort, timestamp, a popular flag
 * and four logo values) and can copy them all from another instance. Info extends it with one
 * untyped object slot. Popular is a standalone holder with the same fields minus logoPopular, and
 * it adds a toString; the entity's popular field is typed Info, not Popular. The inner holders are
 * Serializable, while FenLeiEntity itself is not.
 */
package com.syrinex.app.module.main.fenlei;

import java.io.Serializable;
import java.util.ArrayList;

public class FenLeiEntity {
    /**
     * Null until setInfo is called. The getter hands back the stored list itself, so changes made
     * through it affect this entity.
     */
    private ArrayList<Info> info;
    /**
     * Typed Info, so the popular entry carries the same fields as the list items, including
     * logoPopular.
     */
    private Info popular;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<Info> info) {
        this.info = info;
    }

    public Info getPopular() {
        return popular;
    }

    public void setPopular(Info popular) {
        this.popular = popular;
    }

    /**
     * Plain holder with no logoPopular field, and it is not Serializable, unlike NoViewInfo and
     * Info.
     */
    public static class Popular {
        private String createTime;
        private String id;
        private String isPopular;
        private String logoNormal;
        private String logoPoint;
        private String logoSmall;
        private String sort;

        @Override
        public String toString() {
            // Prints all seven fields with each value quoted. Null fields print as null.
            return "Popular{" +
                    "createTime='" + createTime + '\'' +
                    ", id='" + id + '\'' +
                    ", isPopular='" + isPopular + '\'' +
                    ", logoNormal='" + logoNormal + '\'' +
                    ", logoPoint='" + logoPoint + '\'' +
                    ", logoSmall='" + logoSmall + '\'' +
                    ", sort='" + sort + '\'' +
                    '}';
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsPopular() {
            return isPopular;
        }

        public void setIsPopular(String isPopular) {
            this.isPopular = isPopular;
        }

        public String getLogoNormal() {
            return logoNormal;
        }

        public void setLogoNormal(String logoNormal) {
            this.logoNormal = logoNormal;
        }

        public String getLogoPoint() {
            return logoPoint;
        }

        public void setLogoPoint(String logoPoint) {
            this.logoPoint = logoPoint;
        }

        public String getLogoSmall() {
            return logoSmall;
        }

        public void setLogoSmall(String logoSmall) {
            this.logoSmall = logoSmall;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    /**
     * Base for Info; every value, including sort and isPopular, is kept as a String.
     */
    public static class NoViewInfo implements Serializable{
        private String createTime;
        private String id;
        private String isPopular;
        private String logoNormal;
        private String logoPoint;
        private String logoPopular;
        private String logoSmall;
        private String sort;

        /**
         * Copies all eight fields from info through the setters, so this instance keeps its
         * identity while taking on the other's values. info must not be null. When called on an
         * Info, stateListDrawable is left unchanged.
         */
        public void updateDatas(NoViewInfo info) {
            setCreateTime(info.getCreateTime());
            setId(info.getId());
            setIsPopular(info.getIsPopular());
            setLogoNormal(info.getLogoNormal());
            setLogoPoint(info.getLogoPoint());
            setLogoSmall(info.getLogoSmall());
            setSort(info.getSort());
            setLogoPopular(info.getLogoPopular());
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsPopular() {
            return isPopular;
        }

        public void setIsPopular(String isPopular) {
            this.isPopular = isPopular;
        }

        public String getLogoNormal() {
            return logoNormal;
        }

        public void setLogoNormal(String logoNormal) {
            this.logoNormal = logoNormal;
        }

        public String getLogoPoint() {
            return logoPoint;
        }

        public void setLogoPoint(String logoPoint) {
            this.logoPoint = logoPoint;
        }

        public String getLogoSmall() {
            return logoSmall;
        }

        public void setLogoSmall(String logoSmall) {
            this.logoSmall = logoSmall;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getLogoPopular() {
            return logoPopular;
        }

        public void setLogoPopular(String logoPopular) {
            this.logoPopular = logoPopular;
        }
    }

    /**
     * Adds one object slot to the copied fields. The slot is not touched by updateDatas.
     */
    public static class Info extends NoViewInfo implements Serializable{
        /**
         * When an Info is serialized, whatever this holds must be Serializable or null, or Java
         * serialization throws NotSerializableException.
         */
        private Object stateListDrawable;
        public Object getStateListDrawable() {
            return stateListDrawable;
        }

        public void setStateListDrawable(Object stateListDrawable) {
            this.stateListDrawable = stateListDrawable;
        }

    }

}
