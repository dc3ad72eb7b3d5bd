/*
 * Carries a share platform's id through an Intent. writeToParcel writes the id as the only value,
 * and the Parcel constructor reads it back in the same order. CREATOR uses that constructor to
 * rebuild one instance, or makes an array.
 */
package com.alnelin.library.benas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The platform a share went to, handed back in the share screen's result.
 */
public class Platform implements Parcelable {
    public String id;

    public Platform(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    protected Platform(Parcel in) {
        this.id = in.readString();
    }

    public static final Creator<Platform> CREATOR = new Creator<Platform>() {
        @Override
        public Platform createFromParcel(Parcel source) {
            return new Platform(source);
        }

        @Override
        public Platform[] newArray(int size) {
            return new Platform[size];
        }
    };
}
