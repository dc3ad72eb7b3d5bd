/*
 * Per-user preference record stored in the LiteOrm table user_preferences and passed between
 * components as a Parcelable. Audio, vibrate and push toggles default to true and silent mode to
 * false. The _id key is auto-increment, and parcel writing and reading share one fixed field
 * order.
 */
package com.alnelin.loginandresgiter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.alnelin.common.managements.user.IUserPreferences;

@Table("user_preferences")
public class SimpleUserPreferences implements IUserPreferences {

    /**
     * Sets the three toggles only; silentMod keeps its false default and id stays 0.
     */
    public SimpleUserPreferences(boolean turnAudio, boolean turnVibrate, boolean turnPushNotification) {
        this.turnAudio = turnAudio;
        this.turnVibrate = turnVibrate;
        this.turnPushNotification = turnPushNotification;
    }

    public SimpleUserPreferences() {
    }

    /**
     * silentMod is read from the parcel after id.
     */
    protected SimpleUserPreferences(Parcel in) {
        // Read order must mirror writeToParcel: three booleans as bytes, then id, then silentMod as
        // a byte. Any nonzero byte reads as true.
        turnAudio = in.readByte() != 0;
        turnVibrate = in.readByte() != 0;
        turnPushNotification = in.readByte() != 0;
        id = in.readInt();
        silentMod = in.readByte() != 0;
    }


    public boolean isTurnAudio() {
        return turnAudio;
    }

    public void setTurnAudio(boolean turnAudio) {
        this.turnAudio = turnAudio;
    }

    public boolean isTurnVibrate() {
        return turnVibrate;
    }

    public void setTurnVibrate(boolean turnVibrate) {
        this.turnVibrate = turnVibrate;
    }

    public boolean isTurnPushNotification() {
        return turnPushNotification;
    }

    public void setTurnPushNotification(boolean turnPushNotification) {
        this.turnPushNotification = turnPushNotification;
    }

    @Column("turn_audio")
    private boolean turnAudio = true;
    @Column("turn_vibrate")
    private boolean turnVibrate = true;
    @Column("turn_push_notification")
    private boolean turnPushNotification = true;
    /**
     * AUTO_INCREMENT lets the database pick the key, so callers need not set id before inserting.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private int id;
    /**
     * 静音模式
     */
    @Column("silent_mode")
    private boolean silentMod = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * silentMod is not printed.
     */
    @Override
    public String toString() {
        return "SimpleUserPreferences{" +
                "turnAudio=" + turnAudio +
                ", turnVibrate=" + turnVibrate +
                ", turnPushNotification=" + turnPushNotification +
                ", id=" + id +
                '}';
    }

    /**
     * Equality covers the three toggles and id but not silentMod, so two records differing only in
     * silent mode compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleUserPreferences that = (SimpleUserPreferences) o;

        if (turnAudio != that.turnAudio) return false;
        if (turnVibrate != that.turnVibrate) return false;
        if (turnPushNotification != that.turnPushNotification) return false;
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, booleans as 1 or 0, folded with 31; all true with
        // id 5 gives ((1*31+1)*31+1)*31+5 = 30788.
        int result = (turnAudio ? 1 : 0);
        result = 31 * result + (turnVibrate ? 1 : 0);
        result = 31 * result + (turnPushNotification ? 1 : 0);
        result = 31 * result + id;
        return result;
    }

    public boolean isSilentMod() {
        return silentMod;
    }

    public void setSilentMod(boolean silentMod) {
        this.silentMod = silentMod;
    }

    /**
     * CREATOR rebuilds instances through the parcel constructor, as Android's Parcelable contract
     * requires.
     */
    public static final Creator<SimpleUserPreferences> CREATOR = new Creator<SimpleUserPreferences>() {
        @Override
        public SimpleUserPreferences createFromParcel(Parcel in) {
            return new SimpleUserPreferences(in);
        }

        @Override
        public SimpleUserPreferences[] newArray(int size) {
            return new SimpleUserPreferences[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes 1 or 0, and this order must stay in step with the parcel
        // constructor or fields would read each other's bytes.
        dest.writeByte((byte) (turnAudio ? 1 : 0));
        dest.writeByte((byte) (turnVibrate ? 1 : 0));
        dest.writeByte((byte) (turnPushNotification ? 1 : 0));
        dest.writeInt(id);
        dest.writeByte((byte) (silentMod ? 1 : 0));
    }
}
