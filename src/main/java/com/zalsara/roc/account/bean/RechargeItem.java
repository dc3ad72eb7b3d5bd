/*
 * Describes one recharge option: amount, option ID and description. It is Parcelable, writing and
 * reading the three strings in one fixed order, and implements Identity by using rechargeid as its
 * unique key.
 */
package com.zalsara.roc.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnelin.common.utils.Identity;

/**
 * 充值项
 */
public class RechargeItem implements Parcelable, Identity {

    /**
     * money	    充值金额
     * rechargeid	充值金额ID
     * desc		    描述
     */

    private String money;


    private String rechargeid;

    private String desc;


    public void setMoney(String money) {
        this.money = money;
    }

    public void setRechargeid(String rechargeid) {
        this.rechargeid = rechargeid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMoney() {
        return money;
    }

    public String getRechargeid() {
        return rechargeid;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "RechargeItem{" +
                "money='" + money + '\'' +
                ", rechargeid='" + rechargeid + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is money, rechargeid, desc; the Parcel constructor reads them back in this
        // order, so both sides must change together.
        dest.writeString(this.money);
        dest.writeString(this.rechargeid);
        dest.writeString(this.desc);
    }

    public RechargeItem() {
    }

    protected RechargeItem(Parcel in) {
        this.money = in.readString();
        this.rechargeid = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<RechargeItem> CREATOR = new Parcelable.Creator<RechargeItem>() {
        @Override
        public RechargeItem createFromParcel(Parcel source) {
            return new RechargeItem(source);
        }

        @Override
        public RechargeItem[] newArray(int size) {
            return new RechargeItem[size];
        }
    };

    @Override
    public String getUniqueID() {
        // The key is rechargeid alone, so two items with the same rechargeid but different money
        // or desc give the same ID; an unset rechargeid gives null.
        return rechargeid;
    }
}
