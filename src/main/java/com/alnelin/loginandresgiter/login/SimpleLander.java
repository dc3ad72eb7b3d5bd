package com.alnelin.loginandresgiter.login;

import androidx.annotation.NonNull;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.utils.Tuple;
import com.litesuits.orm.LiteOrm;

import java.util.List;

/**
 * Signs users in and out for {@link com.alnelin.common.managements.user.UserManager} and keeps them
 * in one LiteOrm database. The calls may block: the user manager makes them off the main thread.
 */
public abstract class SimpleLander {

    private static final String DATABASE_NAME = "users.db";

    /**
     * One database per lander, opened lazily. The getter is synchronized because it is called from
     * background threads.
     */
    private LiteOrm mOrm;

    /**
     * The database of the users, opened on first use.
     */
    public synchronized LiteOrm getOrm() {
        if (mOrm == null) {
            // Kept in the application context, so the database outlives any activity.
            mOrm = LiteOrm.newCascadeInstance(CommonApplication.getInstance(), DATABASE_NAME);
        }
        return mOrm;
    }

    /**
     * @return 0 and null when the user is signed in, else the error code and message
     */
    public abstract Tuple<Integer, String> login(@NonNull IUser user);

    /**
     * @return 0 and null when the user is signed out; the base lander has nobody to tell, so it
     * always succeeds
     */
    public Tuple<Integer, String> logout(@NonNull IUser user) {
        return new Tuple<>(0, null);
    }

    /**
     * Never null; empty when no user is stored.
     */
    @NonNull
    public abstract List<? extends IUser> getAllUserFromDatabases();

    /**
     * The most recently active user in the database, or null.
     */
    public abstract IUser getLastUser();

    /**
     * Stops a login that is in progress.
     */
    public abstract void cancelLogin();

    /**
     * Cancels the task started under this id. The base lander starts none of its own.
     */
    public void cancelTask(int what) {
    }
}
