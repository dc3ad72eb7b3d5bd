package com.alnelin.common.managements.user;

import android.os.Parcelable;

/**
 * The settings a user keeps on this device.
 */
public interface IUserPreferences extends Parcelable {
}
