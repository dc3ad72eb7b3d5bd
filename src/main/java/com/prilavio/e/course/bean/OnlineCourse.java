/*
 * Holds one online course's fields and lets Android carry it between components in a Parcel.
 * writeToParcel and the Parcel constructor handle the same nine fields in one fixed order, with
 * strings and ints interleaved. CREATOR calls that constructor to rebuild single instances and
 * allocates arrays. Only count carries a JSON annotation, which gives it a key name that differs
 * from the field name.
 */
package com.prilavio.e.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSON;

/**
 * 在线课程数据bean
 */
public class OnlineCourse implements Parcelable {
    private String cId; // 课程id
    private String cTypeId; // 所属的课程分类id
    private String cName; // 课程名称
    private int cPrice; // 课程价格
    /**
     * Annotated with the name purCount, so its JSON key differs from the field name; the other
     * fields carry no annotation.
     */
    @JSON("purCount")
    private int count;
    private int cStatus; // 课程状态
    private int isNominate;// 是否推荐
    private String cImgAddress;
    private String kclx; // 课程类型



    /**
     * Leaves every string null and every int zero until the setters fill them.
     */
    public OnlineCourse() {

    }

    public String getKclx() {
        return kclx;
    }

    public void setKclx(String kclx) {
        this.kclx = kclx;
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

    public String getcImgAddress() {
        return cImgAddress;
    }

    public void setcImgAddress(String cImgAddress) {
        this.cImgAddress = cImgAddress;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position, not by name, so the Parcel constructor must read these
     * same types in this same order. If count were moved after cImgAddress here alone, the reader
     * would try to read a string slot as an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cId);
        dest.writeString(this.cTypeId);
        dest.writeString(this.cName);
        dest.writeInt(this.cPrice);
        dest.writeInt(this.cStatus);
        dest.writeInt(this.isNominate);
        dest.writeInt(this.count);

        dest.writeString(this.cImgAddress);
        dest.writeString(this.kclx);


    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a string written as
     * null comes back as null.
     */
    protected OnlineCourse(Parcel in) {
        this.cId = in.readString();
        this.cTypeId = in.readString();
        this.cName = in.readString();
        this.cPrice = in.readInt();
        this.cStatus = in.readInt();
        this.isNominate = in.readInt();
        this.count = in.readInt();
        this.cImgAddress = in.readString();
        this.kclx = in.readString();


    }

    /**
     * Android finds this static field by the name CREATOR when unparceling. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of size null
     * slots.
     */
    public static final Creator<OnlineCourse> CREATOR = new Creator<OnlineCourse>() {
        public OnlineCourse createFromParcel(Parcel source) {
            return new OnlineCourse(source);
        }

        public OnlineCourse[] newArray(int size) {
            return new OnlineCourse[size];
        }
    };


}
