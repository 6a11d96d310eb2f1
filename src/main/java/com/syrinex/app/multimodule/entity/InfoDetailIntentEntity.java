/*
 * Plain serializable holder for one user's avatar path, nickname, school id, sex and user id, each
 * kept as a String and read or written through a getter and setter that do no checks.
 */
package com.syrinex.app.multimodule.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or renaming fields stops older serialized copies from being read back.
 */
public class InfoDetailIntentEntity implements Serializable {

    private String logoPath;//头像
    private String nickName;//昵称
    private String schooldId;//学校id
    private String sex;//性别
    private String uid;//用户id

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSchooldId() {
        return schooldId;
    }

    public void setSchooldId(String schooldId) {
        this.schooldId = schooldId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
