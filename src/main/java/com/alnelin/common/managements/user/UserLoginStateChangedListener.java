package com.alnelin.common.managements.user;

import com.alnelin.common.utils.Tuple;

/**
 * Told on the main thread how a login or logout through {@link UserManager} ended.
 */
public interface UserLoginStateChangedListener {

    void onUserLoginSuccessful(IUser currentUser);

    /**
     * @param reasonAndCode the error code and message the lander gave
     * @return true when this listener handled the failure, so the listeners after it are not told
     */
    boolean onUserLoginFailure(IUser currentUser, Tuple<Integer, String> reasonAndCode);

    /**
     * Also called when the server ends the session; previousUser may then be null.
     */
    void onUserLogoutSuccessful(IUser previousUser);

    /**
     * Every listener hears a logout failure; unlike login failures, no listener can stop the rest.
     */
    void onUserLogoutFailure(IUser previousUser, Tuple<Integer, String> reasonAndCode);

    /**
     * Does nothing on each event; override the ones you need.
     */
    class SimpleUserLoginStateChangedListener implements UserLoginStateChangedListener {

        @Override
        public void onUserLoginSuccessful(IUser user) {
        }

        @Override
        public boolean onUserLoginFailure(IUser user, Tuple<Integer, String> failureTuple) {
            // False lets the failure go on to the next listener.
            return false;
        }

        @Override
        public void onUserLogoutSuccessful(IUser user) {
        }

        @Override
        public void onUserLogoutFailure(IUser user, Tuple<Integer, String> failureTuple) {
        }
    }
}
