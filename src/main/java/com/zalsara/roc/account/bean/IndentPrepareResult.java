/*
 * Holds the result of a recharge pre-check: order number, payment amount and tn code, all as
 * strings, and makes it a Parcelable so it can be passed between Android components. The three
 * fields are written and read in one fixed order, and CREATOR rebuilds instances from a Parcel.
 */
package com.zalsara.roc.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值预检测结果
 */
public class IndentPrepareResult implements Parcelable {

    /**
     *	充值预检测结果
     *	indentnum	充值单号
     *	paymoney		支付金额
     *  tn           支付TN码
     */

    private String indentnum;

    private String paymoney;

    private String tn;

    public void setIndentnum(String indentnum) {
        this.indentnum = indentnum;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getIndentnum() {
        return indentnum;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public String getTn() {
        return tn;
    }

    @Override
    public String toString() {
        return "IndentPrepareResult{" +
                "indentnum='" + indentnum + '\'' +
                ", paymoney='" + paymoney + '\'' +
                ", tn='" + tn + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is indentnum, paymoney, tn; the Parcel constructor reads back in this same
        // order, so any added field must go at the same position on both sides.
        dest.writeString(this.indentnum);
        dest.writeString(this.paymoney);
        dest.writeString(this.tn);
    }

    public IndentPrepareResult() {
    }

    protected IndentPrepareResult(Parcel in) {
        this.indentnum = in.readString();
        this.paymoney = in.readString();
        this.tn = in.readString();
    }

    public static final Parcelable.Creator<IndentPrepareResult> CREATOR = new Parcelable.Creator<IndentPrepareResult>() {
        @Override
        public IndentPrepareResult createFromParcel(Parcel source) {
            return new IndentPrepareResult(source);
        }

        @Override
        public IndentPrepareResult[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract asks.
            return new IndentPrepareResult[size];
        }
    };
}
