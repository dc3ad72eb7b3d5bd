package com.alnelin.common.managements.user;

/**
 * Told on the main thread when the current user or its data changes.
 */
public interface UserChangedListener {

    /**
     * @param oldUser the user before the change, or null
     * @param newUser the current user, or null
     */
    void onUserChanged(IUser oldUser, IUser newUser);
}
