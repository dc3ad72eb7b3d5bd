/*
 * Plain data holder for one course: string ids, name and image address, plus int price, status,
 * isNominate and count, each reached through a getter and a setter. No field is checked or
 * derived, so every value stays exactly as set.
 */
package com.prilavio.e.course.bean;

public class Course {
    private String cId;//课程id
    private String cTypeId;//课程类型id
    private String cName;//课程名称
    private int cPrice;//课程原价
    private int cStatus;//课程状态
    private int isNominate;//是否推荐
    private int count;
    private String cImgAddress;

    public Course() {
    }

    /**
     * Sets only the two ids, the name and the image address; cPrice, cStatus, isNominate and count
     * keep their default 0.
     */
    public Course(String cId, String cTypeId, String cName,  String cImgAddress) {
        this.cId = cId;
        this.cTypeId = cTypeId;
        this.cName = cName;
        this.cImgAddress = cImgAddress;
    }

    public void setCId(String cId) {
        this.cId = cId;

    }

    public void setCTypeId(String cTypeId) {
        this.cTypeId = cTypeId;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCPrice(int cPrice) {
        this.cPrice = cPrice;
    }

    public void setCStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public void setIsNominate(int isNominate) {
        this.isNominate = isNominate;
    }

    public String getCId() {
        return cId;
    }

    public String getCTypeId() {
        return cTypeId;
    }

    public String getCName() {
        return cName;
    }

    public int getCPrice() {
        return cPrice;
    }

    public int getCStatus() {
        return cStatus;
    }

    public int getIsNominate() {
        return isNominate;
    }

    public int getCount() {
        return count;
    }

    /**
     * The image-address accessors are spelled with a lowercase c, unlike the other accessors, so
     * code that looks members up by name must use these exact spellings.
     */
    public String getcImgAddress() {
        return cImgAddress;
    }

    public void setcImgAddress(String cImgAddress) {
        this.cImgAddress = cImgAddress;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
