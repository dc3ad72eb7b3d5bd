/*
 * Carries a place's province, city, district, full address and coordinates between Android
 * components as a Parcelable. writeToParcel writes the four strings and then the two doubles, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must change together.
 */
package com.alnelin.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: its coordinates and its address.
 */
public class LocationWrapper implements Parcelable {

    private String province;
    private String city;
    private String district;
    /**
     * The full address.
     */
    private String qualifiedName;
    private double latitude;
    private double longitude;

    public LocationWrapper() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding a field to one side
     * without the other shifts every later read.
     */
    protected LocationWrapper(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
        qualifiedName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Returns the stored String typed as a CharSequence, while the setter takes a String.
     */
    public CharSequence getQualifiedName() {
        return qualifiedName;
    }

    public void setQualifiedName(String qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(qualifiedName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<LocationWrapper> CREATOR = new Creator<LocationWrapper>() {
        @Override
        public LocationWrapper createFromParcel(Parcel in) {
            return new LocationWrapper(in);
        }

        @Override
        public LocationWrapper[] newArray(int size) {
            return new LocationWrapper[size];
        }
    };
}
