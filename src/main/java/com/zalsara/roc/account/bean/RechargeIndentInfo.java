/*
 * Holds the result of requesting a recharge order: order number, description and amount as
 * strings. It is Parcelable, so the fields are written in writeToParcel and read back by the
 * Parcel constructor in the same order, with CREATOR as the entry point for rebuilding.
 */
package com.zalsara.roc.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取充值单号返回结果
 */
public class RechargeIndentInfo implements Parcelable {

    /**
     *	获取充值单号返回结果
     *	indentnum	充值单号
     *	indentdesc	充值说明
     *  paymoney     金额
     */

    private String indentnum;

    private String indentdesc;

    private String paymoney;

    public void setIndentnum(String indentnum) {
        this.indentnum = indentnum;
    }

    public void setIndentdesc(String indentdesc) {
        this.indentdesc = indentdesc;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getIndentnum() {
        return indentnum;
    }

    public String getIndentdesc() {
        return indentdesc;
    }

    public String getPaymoney() {
        return paymoney;
    }

    @Override
    public String toString() {
        return "RechargeIndentInfo{" +
                "indentnum='" + indentnum + '\'' +
                ", indentdesc='" + indentdesc + '\'' +
                ", paymoney='" + paymoney + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is indentnum, indentdesc, paymoney; the constructor's reads follow it, so
        // swapping two writes would swap the values after unparcelling.
        dest.writeString(this.indentnum);
        dest.writeString(this.indentdesc);
        dest.writeString(this.paymoney);
    }

    public RechargeIndentInfo() {
    }

    protected RechargeIndentInfo(Parcel in) {
        // Reads must stay in the write order; a null written with writeString comes back as null.
        this.indentnum = in.readString();
        this.indentdesc = in.readString();
        this.paymoney = in.readString();
    }

    public static final Parcelable.Creator<RechargeIndentInfo> CREATOR = new Parcelable.Creator<RechargeIndentInfo>() {
        @Override
        public RechargeIndentInfo createFromParcel(Parcel source) {
            // Used by the platform to rebuild an instance from a Parcel.
            return new RechargeIndentInfo(source);
        }

        @Override
        public RechargeIndentInfo[] newArray(int size) {
            return new RechargeIndentInfo[size];
        }
    };
}
