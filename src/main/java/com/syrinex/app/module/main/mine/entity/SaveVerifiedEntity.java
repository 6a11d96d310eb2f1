/*
 * Holds the fields of an identity verification submission as plain strings, with getters and
 * setters and no checks, so any field may be null or empty. IdentifyVerifyModel.SaveVerified reads
 * each of the eight getters and posts each value as a form field of the same name, so a renamed
 * property must be renamed there as well.
 */
package com.syrinex.app.module.main.mine.entity;

public class SaveVerifiedEntity {

    private String uid;
    private String phone;
    private String realName;
    private String facePhoto;
    private String openPhoto;
    private String behindPhoto;
    /**
     * Sent under the key cardNo; no format or length is checked here.
     */
    private String cardNo;
    private String payType;

    public String getBehindPhoto() {
        return behindPhoto;
    }

    public void setBehindPhoto(String behindPhoto) {
        this.behindPhoto = behindPhoto;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public String getOpenPhoto() {
        return openPhoto;
    }

    public void setOpenPhoto(String openPhoto) {
        this.openPhoto = openPhoto;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Builds a debug string of uid, phone, the three photo fields, cardNo and payType; realName is
     * not part of it.
     */
    @Override
    public String toString() {
        return "SaveVerifiedEntity{" +
                "uid='" + uid + '\'' +
                ", phone='" + phone + '\'' +
                ", facePhoto='" + facePhoto + '\'' +
                ", openPhoto='" + openPhoto + '\'' +
                ", behindPhoto='" + behindPhoto + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
