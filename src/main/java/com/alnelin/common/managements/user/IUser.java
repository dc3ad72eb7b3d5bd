package com.alnelin.common.managements.user;

import android.os.Parcelable;

/**
 * A user of the app, kept by {@link UserManager}. The state tells whether the user is signed in.
 */
public interface IUser extends Parcelable {

    /**
     * UserManager counts the user as signed in only when this is 1; it writes 0 on sign-out.
     */
    int getState();

    void setState(int state);
}
