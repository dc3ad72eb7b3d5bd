/*
 * Holds one discussion group record parsed from JSON and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the seven fields in the same
 * order with matching types: string, string, string, int, string, string, byte. Otherwise values
 * land in the wrong fields. CREATOR is the entry the platform uses to rebuild an instance.
 */
package com.prilavio.e.discus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.jsonparser.annotations.JSON;

public class Discus implements Parcelable {
    private String cId;
    private String cUId;
    private String cName;
    private int cCount;
    private String cImgAddress;
    private String code;
    /**
     * The JSON key isNotDyn is mapped onto this field, so a true value under that key sets
     * isDisallowed.
     */
    @JSON("isNotDyn")
    private boolean isDisallowed;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCUId(String cUId) {
        this.cUId = cUId;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCCount(int cCount) {
        this.cCount = cCount;
    }

    public void setCImgAddress(String cImgAddress) {
        this.cImgAddress = cImgAddress;
    }

    public String getCId() {
        return cId;
    }

    public String getCUId() {
        return cUId;
    }

    public String getCName() {
        return cName;
    }

    public int getCCount() {
        return cCount;
    }

    public String getCImgAddress() {
        return cImgAddress;
    }

    public Discus() {
    }

    public boolean isDisallowed() {
        return isDisallowed;
    }

    public void setDisallowed(boolean disallowed) {
        isDisallowed = disallowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cId);
        dest.writeString(this.cUId);
        dest.writeString(this.cName);
        dest.writeInt(this.cCount);
        dest.writeString(this.cImgAddress);
        dest.writeString(this.code);
        // The flag travels as a single byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isDisallowed ? (byte) 1 : (byte) 0);
    }

    protected Discus(Parcel in) {
        this.cId = in.readString();
        this.cUId = in.readString();
        this.cName = in.readString();
        this.cCount = in.readInt();
        this.cImgAddress = in.readString();
        this.code = in.readString();
        this.isDisallowed = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<Discus> CREATOR = new Parcelable.Creator<Discus>() {
        @Override
        public Discus createFromParcel(Parcel source) {
            return new Discus(source);
        }

        @Override
        public Discus[] newArray(int size) {
            return new Discus[size];
        }
    };
}
