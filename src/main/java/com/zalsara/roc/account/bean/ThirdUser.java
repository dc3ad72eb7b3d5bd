/*
 * Extends SimpleUser with an open ID and a login source type for accounts signed in through a
 * third party, with both fields mapped to database columns by litesuits ORM @Column annotations.
 * Its Parcelable form writes its own two fields first and then the inherited fields in the same
 * order User uses, and the Parcel constructor reads them back in exactly that sequence.
 */
package com.zalsara.roc.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.alnelin.loginandresgiter.bean.SimpleUser;

/**
 * 第三方登录帐号
 */
public class ThirdUser extends SimpleUser {

    /**
     * Open ID
     */
    @Column(value = "open_id")
    private String mOpenId;
    /**
     * 用户登录来源类型
     */
    @Column(value = "type")
    private int mType;

    public ThirdUser() {

    }

    /**
     * 获取openid
     */
    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    /**
     * 设置用户登录来源
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * 获取用户登录来源
     */
    public int getType() {
        return mType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mOpenId and mType come first here, so the constructor must read them first too; every
        // later write mirrors a read in the same position, so adding a field to SimpleUser means
        // adding it at matching spots on both sides.
        dest.writeString(this.mOpenId);
        dest.writeInt(this.mType);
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
        // Booleans go out as one byte, 1 for true and 0 for false, and come back true for any
        // nonzero byte.
        dest.writeByte(isSetPaymentPassword ? (byte) 1 : (byte) 0);
        dest.writeInt(this.purchaseCourseCount);
        dest.writeInt(this.testCount);
        dest.writeString(this.hxName);
        dest.writeString(this.hxPwd);
        dest.writeByte(isTeacher ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow writeToParcel one for one; a type mismatch such as readInt where a long
     * was written would shift every later value.
     */
    protected ThirdUser(Parcel in) {
        this.mOpenId = in.readString();
        this.mType = in.readInt();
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
        // Returns 0 because the parcel holds nothing but primitives and strings.
        return 0;
    }

    public static final Parcelable.Creator<ThirdUser> CREATOR = new Parcelable.Creator<ThirdUser>() {
        @Override
        public ThirdUser createFromParcel(Parcel source) {
            return new ThirdUser(source);
        }

        @Override
        public ThirdUser[] newArray(int size) {
            return new ThirdUser[size];
        }
    };
}
