/*
 * A student of a class, carried between Android components as a Parcelable. writeToParcel writes
 * the four strings in a fixed order, and the protected constructor reads them back in that same
 * order.
 */
package com.prilavio.e.discus.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A student of a class.
 */
public class Student implements Parcelable {
    private String id;
    private String uId;
    private String realName;
    private String imgHeaderAddress;

    public String getId() {
        return id;
    }

    public String getuId() {
        return uId;
    }

    public String getRealName() {
        return realName;
    }

    public String getImgHeaderAddress() {
        return imgHeaderAddress;
    }

    public Student() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, uId, realName, imgHeaderAddress; the Parcel constructor must read in
        // this order, or the fields get swapped.
        dest.writeString(this.id);
        dest.writeString(this.uId);
        dest.writeString(this.realName);
        dest.writeString(this.imgHeaderAddress);
    }

    protected Student(Parcel in) {
        this.id = in.readString();
        this.uId = in.readString();
        this.realName = in.readString();
        this.imgHeaderAddress = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild students from a Parcel through the protected constructor.
     */
    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel source) {
            return new Student(source);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };
}
