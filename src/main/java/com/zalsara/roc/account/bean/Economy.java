/*
 * Carries a user's QR code, payment QR code and balance as strings and lets them pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order, and CREATOR is how the platform rebuilds instances.
 */
package com.zalsara.roc.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户财务账单类
 */
public class Economy implements Parcelable {

    /**
     * qrcode		用户二维码
     * payqrcode	用户付款二维码
     * sparemoney	用户余额
     */

    private String qrcode;

    private String payqrcode;

    private String sparemoney;

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setPayqrcode(String payqrcode) {
        this.payqrcode = payqrcode;
    }

    public void setSparemoney(String sparemoney) {
        this.sparemoney = sparemoney;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getPayqrcode() {
        return payqrcode;
    }

    public String getSparemoney() {
        return sparemoney;
    }

    @Override
    public String toString() {
        return "Economy{" +
                "qrcode='" + qrcode + '\'' +
                ", payqrcode='" + payqrcode + '\'' +
                ", sparemoney='" + sparemoney + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order qrcode, payqrcode, sparemoney must match the reads in the Parcel
        // constructor; reordering one side would put values into the wrong fields.
        dest.writeString(this.qrcode);
        dest.writeString(this.payqrcode);
        dest.writeString(this.sparemoney);
    }

    public Economy() {
    }

    protected Economy(Parcel in) {
        this.qrcode = in.readString();
        this.payqrcode = in.readString();
        this.sparemoney = in.readString();
    }

    public static final Parcelable.Creator<Economy> CREATOR = new Parcelable.Creator<Economy>() {
        @Override
        public Economy createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields back in write order.
            return new Economy(source);
        }

        @Override
        public Economy[] newArray(int size) {
            return new Economy[size];
        }
    };
}
