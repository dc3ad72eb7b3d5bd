/*
 * Carries a group member's id, avatar address and name, filled from JSON through field annotations
 * and passed between components as a Parcelable.
 */
package com.prilavio.e.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSON;

public class GroupMember implements Parcelable {
    /**
     * The JSON key realName is stored in nickname, and headImgAddress is stored in headimg.
     */
    @JSON("realName")
    private String nickname;
    @JSON("headImgAddress")
    private String headimg;
    private String uId;

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    @Override
    public int describeContents() {
        // Returning 0 states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order uId, headimg, nickname must match the read order in the Parcel
        // constructor, or the fields would be swapped on the other side.
        dest.writeString(this.uId);
        dest.writeString(this.headimg);
        dest.writeString(this.nickname);
    }

    public GroupMember() {
    }

    protected GroupMember(Parcel in) {
        this.uId = in.readString();
        this.headimg = in.readString();
        this.nickname = in.readString();
    }

    public static final Parcelable.Creator<GroupMember> CREATOR = new Parcelable.Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
