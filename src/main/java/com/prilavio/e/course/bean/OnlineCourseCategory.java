/*
 * Holds one course category (id, name, image address, type, kclx and status) and lets it travel in
 * a Parcel. The four annotated fields take their JSON keys from the annotations; kclx and status
 * carry none. NO_ONLINE_COURSE_TYPE is a shared placeholder instance that holds only a drawable
 * image address. writeToParcel and the Parcel constructor handle the five strings first and then
 * status, in the same order.
 */
package com.prilavio.e.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.common.utils.Scheme;
import com.alnelin.jsonparser.annotations.JSON;
import com.tr.xwy.R;

/**
 * 在线课程的课程类型的数据bean
 */
public class OnlineCourseCategory implements Parcelable {
    /**
     * Shared static instance with only courseImgAddress set, to a drawable resource wrapped by
     * Scheme.DRAWABLE; all other fields stay null or zero. Because the class has setters, a change
     * made through this reference is seen by every holder of it.
     */
    public static final OnlineCourseCategory NO_ONLINE_COURSE_TYPE = new OnlineCourseCategory(Scheme.DRAWABLE.wrap(R.drawable.icon_no_activities));

    @JSON("cId")
    private String cId; // 课程类型Id;
    /**
     * The JSON key cName fills courseTypeName, and cImgAddress below fills courseImgAddress, so
     * JSON key and field name differ here.
     */
    @JSON("cName")
    private String courseTypeName; // 类型名称
    @JSON("cImgAddress")
    private String courseImgAddress; // 课程类型图片
    @JSON("type")
    private String type; // 课程类型
    private String kclx; // 课程类型
    private int status; // 课程类型状态

    /**
     * 只设置图片地址的课程类型
     */
    public OnlineCourseCategory(String courseImgAddress) {
        this.courseImgAddress = courseImgAddress;
    }

    public String getKclx() {
        return kclx;
    }

    public void setKclx(String kclx) {
        this.kclx = kclx;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }


    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public String getcId() {
        return cId;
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

    public OnlineCourseCategory() {
    }

    /**
     * Sets four of the six fields; type and kclx stay null until their setters are called.
     */
    public OnlineCourseCategory(String cId, String courseTypeName, String courseImgAddress, int status) {
        this.cId = cId;
        this.courseTypeName = courseTypeName;
        this.courseImgAddress = courseImgAddress;
        this.status = status;

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings and then status as an int. The Parcel constructor matches these values
     * by position, so both methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cId);
        dest.writeString(this.courseTypeName);
        dest.writeString(this.courseImgAddress);
        dest.writeString(this.type);
        dest.writeString(this.kclx);

        dest.writeInt(this.status);
    }

    /**
     * Mirrors writeToParcel exactly: five strings in the same order, then status.
     */
    protected OnlineCourseCategory(Parcel in) {
        this.cId = in.readString();
        this.courseTypeName = in.readString();
        this.courseImgAddress = in.readString();
        this.type = in.readString();
        this.kclx = in.readString();

        this.status = in.readInt();
    }

    /**
     * Looked up by Android under the name CREATOR; createFromParcel delegates to the protected
     * constructor and newArray only allocates.
     */
    public static final Creator<OnlineCourseCategory> CREATOR = new Creator<OnlineCourseCategory>() {
        public OnlineCourseCategory createFromParcel(Parcel source) {
            return new OnlineCourseCategory(source);
        }

        public OnlineCourseCategory[] newArray(int size) {
            return new OnlineCourseCategory[size];
        }
    };
}
