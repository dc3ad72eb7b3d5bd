/*
 * A study group passed between Android components as a Parcelable. Its three strings are written
 * in the order id, name, imgAddress and read back in that same order by the protected constructor,
 * which CREATOR calls.
 */
package com.prilavio.e.groupchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A study group the user is in.
 */
public class Group implements Parcelable {
    private String id;
    private String name;
    private String imgAddress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public Group() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imgAddress);
    }

    protected Group(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.imgAddress = in.readString();
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
