/*
 * Carries a string id, name and image address and an int status, and implements Android's
 * Parcelable so an instance can be written into a Parcel and rebuilt from one. writeToParcel and
 * the protected Parcel constructor must handle the fields in the same order. CREATOR is the static
 * entry point Android uses to rebuild single instances and arrays.
 */
package com.prilavio.e.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseCategory implements Parcelable {

    private String courseTypeId;
    private String courseTypeName;
    private String courseImgAddress;

    private int status;

    public void setCourseTypeId(String courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCourseTypeId() {
        return courseTypeId;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public int getStatus() {
        return status;
    }

    public String getCourseImgAddress() {
        return courseImgAddress;
    }

    public void setCourseImgAddress(String courseImgAddress) {
        this.courseImgAddress = courseImgAddress;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, name, image address, status; the Parcel constructor reads in this
        // same order, and swapping any two writes would put values into the wrong fields.
        dest.writeString(this.courseTypeId);
        dest.writeString(this.courseTypeName);
        dest.writeString(this.courseImgAddress);
        dest.writeInt(this.status);
    }

    public CourseCategory() {
    }

    public CourseCategory(String courseTypeId, String courseTypeName, String courseImgAddress, int status) {
        this.courseTypeId = courseTypeId;
        this.courseTypeName = courseTypeName;
        this.courseImgAddress = courseImgAddress;
        this.status = status;
    }

    protected CourseCategory(Parcel in) {
        this.courseTypeId = in.readString();
        this.courseTypeName = in.readString();
        this.courseImgAddress = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<CourseCategory> CREATOR = new
            Parcelable.Creator<CourseCategory>() {
                @Override
                public CourseCategory createFromParcel(Parcel source) {
                    return new CourseCategory(source);
                }

                @Override
                public CourseCategory[] newArray(int size) {
                    // Returns an array of the requested size filled with nulls.
                    return new CourseCategory[size];
                }
            };
}
