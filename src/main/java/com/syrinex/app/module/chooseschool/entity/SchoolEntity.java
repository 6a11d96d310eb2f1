/*
 * Holds the parsed school search reply: a list of schools, each with a name and an id.
 */
package com.syrinex.app.module.chooseschool.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学校列表（school/searchSchoolList）；学校名即 schoolId
 */
public class SchoolEntity {
    /**
     * Null when the reply has no info; ChooseSchoolPresenter replaces that with an empty list.
     */
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    public static class Info implements Serializable {
        private String schoolName;
        private String id;

        public String getSchoolName() {
            return schoolName;
        }

        /**
         * Gson builds entries through this one.
         */
        public Info() {
        }

        /**
         * Builds an entry directly from a name and an id, without parsing.
         */
        public Info(String schoolName, String id) {
            this.schoolName = schoolName;
            this.id = id;
        }
    }
}
