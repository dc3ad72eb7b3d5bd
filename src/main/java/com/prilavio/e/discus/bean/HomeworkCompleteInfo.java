/*
 * Carries two lists of user entries, filled by the JSON parser through the JSONArray annotations,
 * and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: the first list, then the second, and
 * inside each UserInfo its four strings in a fixed sequence. A change to one side without the
 * other would assign values to the wrong fields when read back.
 */
package com.prilavio.e.discus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSONArray;

import java.util.List;

public class HomeworkCompleteInfo implements Parcelable {

    /**
     * 完成,未完成
     */
    @JSONArray(object = UserInfo.class)
    private List<UserInfo> overInfo;
    /**
     * The parser builds this second list with the same UserInfo element type as the first.
     */
    @JSONArray(object = UserInfo.class)
    private List<UserInfo> notOverInfo;


    public List<UserInfo> getOverInfo() {
        return overInfo;
    }

    public void setOverInfo(List<UserInfo> overInfo) {
        this.overInfo = overInfo;
    }

    public List<UserInfo> getNotOverInfo() {
        return notOverInfo;
    }

    public void setNotOverInfo(List<UserInfo> notOverInfo) {
        this.notOverInfo = notOverInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a -1 count, and createTypedArrayList turns that
        // back into null, so null lists stay null after the round trip.
        dest.writeTypedList(this.overInfo);
        dest.writeTypedList(this.notOverInfo);
    }

    public HomeworkCompleteInfo() {
    }

    protected HomeworkCompleteInfo(Parcel in) {
        // The reads must follow the write order in writeToParcel: overInfo first, then
        // notOverInfo.
        this.overInfo = in.createTypedArrayList(UserInfo.CREATOR);
        this.notOverInfo = in.createTypedArrayList(UserInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when rebuilding the object from a Parcel.
     */
    public static final Creator<HomeworkCompleteInfo> CREATOR = new Creator<HomeworkCompleteInfo>() {
        @Override
        public HomeworkCompleteInfo createFromParcel(Parcel source) {
            return new HomeworkCompleteInfo(source);
        }

        @Override
        public HomeworkCompleteInfo[] newArray(int size) {
            return new HomeworkCompleteInfo[size];
        }
    };

    /**
     * One user entry that both lists hold; it is parcelled on its own so the outer class can pass
     * UserInfo.CREATOR to createTypedArrayList.
     */
    public static class UserInfo implements Parcelable {
        private String realName;
        private String uId;
        private String id;
        private String imgHeaderAddress;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgHeaderAddress() {
            return imgHeaderAddress;
        }

        public void setImgHeaderAddress(String imgHeaderAddress) {
            this.imgHeaderAddress = imgHeaderAddress;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The strings are written one after another with no keys, so only their position
            // identifies them; a null string is read back as null.
            dest.writeString(this.realName);
            dest.writeString(this.uId);
            dest.writeString(this.id);
            dest.writeString(this.imgHeaderAddress);
        }

        public UserInfo() {
        }

        protected UserInfo(Parcel in) {
            // Must read in exactly the order writeToParcel wrote: realName, uId, id,
            // imgHeaderAddress.
            this.realName = in.readString();
            this.uId = in.readString();
            this.id = in.readString();
            this.imgHeaderAddress = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer class's Parcel constructor uses this creator to rebuild each list element.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel source) {
                return new UserInfo(source);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }
}
