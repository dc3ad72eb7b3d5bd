/*
 * Concrete SimpleUser that can be sent through a Parcel and adds no fields of its own.
 * writeToParcel flattens the inherited fields in one order and the Parcel constructor restores
 * them in the same order; CREATOR connects the two for the platform.
 */
package com.zalsara.roc.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.loginandresgiter.bean.SimpleUser;

/**
 * 用户信息
 */
public class User extends SimpleUser {

    public User() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the same sequence as ThirdUser without its leading open ID and type, so the two
        // parcel layouts are not interchangeable and values would land in the wrong fields if one
        // were read as the other.
        dest.writeInt(this.mState);
        dest.writeString(this.account);
        dest.writeString(this.password);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.signText);
        dest.writeLong(this.lastActiveTime);
        dest.writeLong(this.birthday);
        dest.writeInt(this.sex);
        dest.writeLong(this.spareMoney);
        dest.writeLong(this.integral);
        dest.writeString(this.uid);
        dest.writeInt(this.memberType);
        // The flag is stored as a byte, 1 or 0, and read back as true when nonzero.
        dest.writeByte(isSetPaymentPassword ? (byte) 1 : (byte) 0);
        dest.writeInt(this.purchaseCourseCount);
        dest.writeInt(this.testCount);
        dest.writeString(this.hxName);
        dest.writeString(this.hxPwd);
        dest.writeByte(isTeacher ? (byte) 1 : (byte) 0);
    }

    protected User(Parcel in) {
        // Reads mirror the writes one for one, including long versus int widths, so any change to
        // one list needs the same change at the same position in the other.
        this.mState = in.readInt();
        this.account = in.readString();
        this.password = in.readString();
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.signText = in.readString();
        this.lastActiveTime = in.readLong();
        this.birthday = in.readLong();
        this.sex = in.readInt();
        this.spareMoney = in.readLong();
        this.integral = in.readLong();
        this.uid = in.readString();
        this.memberType = in.readInt();
        this.isSetPaymentPassword = in.readByte() != 0;
        this.purchaseCourseCount = in.readInt();
        this.testCount = in.readInt();
        this.hxName = in.readString();
        this.hxPwd = in.readString();
        this.isTeacher = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;

    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
