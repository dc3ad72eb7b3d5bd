package com.alnelin.common.managements.user;

import android.content.Context;
import android.os.Looper;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Tuple;
import com.alnelin.loginandresgiter.login.SimpleLander;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the current user: restores it at start, signs it in and out through the lander, stores it
 * in the lander's database and tells the listeners on the main thread.
 */
public class UserManager {

    /**
     * User states: 1 is signed in, 0 signed out.
     */
    private static final int STATE_SIGNED = 1;
    /**
     * Written by signOut; isSigned checks only for STATE_SIGNED.
     */
    private static final int STATE_SIGNED_OUT = 0;

    /**
     * The code the lander answers for a login or logout that went through.
     */
    private static final int CODE_SUCCESSFUL = 0;

    private static final UserManager INSTANCE = new UserManager();

    private final CopyOnWriteArrayList<InitHook> mInitHooks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<UserChangedListener> mUserChangedListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<UserLoginStateChangedListener> mStateListeners = new CopyOnWriteArrayList<>();

    /**
     * Logins and logouts run here, one after the other, off the main thread.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();

    private SimpleLander mLander;
    /**
     * Volatile, so getCurrentUser and isSigned on any thread see the latest assignment.
     */
    private volatile IUser mCurrentUser;
    private volatile boolean mInitialized;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setLander(SimpleLander lander) {
        mLander = lander;
    }

    /**
     * The hook runs at the end of {@link #init(Context)}.
     */
    public void registerInitHook(InitHook hook) {
        // A hook registered after init never runs.
        mInitHooks.addIfAbsent(hook);
    }

    /**
     * Restores the last user from the lander's database, signed in or out as it was left, then
     * runs the init hooks. Call it after {@link #setLander(SimpleLander)}.
     */
    public void init(Context context) {
        // mLander must be set first. The restored user may be null, and the hooks run on the
        // caller's thread.
        mCurrentUser = mLander.getLastUser();
        // Set before the hooks run, so a hook sees isInitialized() as true.
        mInitialized = true;
        for (InitHook hook : mInitHooks) {
            hook.onInit(this);
        }
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isSigned() {
        // Read once, so the null check and the state read are about the same user.
        IUser user = mCurrentUser;
        return user != null && user.getState() == STATE_SIGNED;
    }

    /**
     * The last user, signed in or not; null when nobody has signed in on this device.
     */
    public IUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Signs the user in through the lander. A successful user becomes the current one and is
     * stored; the login state listeners hear the result on the main thread.
     */
    public void login(final IUser user) {
        mWorker.execute(() -> {
            // The lander's login runs on the single worker, so a second login waits for the first
            // to finish.
            final Tuple<Integer, String> result = mLander.login(user);
            CommonApplication.getMainHandler().post(() -> {
                // From here on everything runs on the main thread: the state, the storing and both
                // kinds of listeners.
                if (result.getValue1() == CODE_SUCCESSFUL) {
                    // The state is set before notifyUserChanged, so the stored user and the
                    // listeners see it signed in.
                    user.setState(STATE_SIGNED);
                    notifyUserChanged(user);
                    for (UserLoginStateChangedListener listener : mStateListeners) {
                        listener.onUserLoginSuccessful(user);
                    }
                } else {
                    for (UserLoginStateChangedListener listener : mStateListeners) {
                        // Listeners are asked in registration order; the first that returns true
                        // stops the rest.
                        if (listener.onUserLoginFailure(user, result)) break;
                    }
                }
            });
        });
    }

    /**
     * Signs the current user out through the lander; on success the token is cleared. The login
     * state listeners hear the result on the main thread.
     */
    public void logout() {
        // Captured at call time, so the user signed out is the one current now, even if the
        // current user changes before the worker runs.
        final IUser user = mCurrentUser;
        mWorker.execute(() -> {
            final Tuple<Integer, String> result = mLander.logout(user);
            CommonApplication.getMainHandler().post(() -> {
                if (result.getValue1() == CODE_SUCCESSFUL) {
                    // Clears the token, marks the user signed out, stores it and tells the user
                    // changed listeners.
                    signOut(user);
                    for (UserLoginStateChangedListener listener : mStateListeners) {
                        listener.onUserLogoutSuccessful(user);
                    }
                } else {
                    for (UserLoginStateChangedListener listener : mStateListeners) {
                        listener.onUserLogoutFailure(user, result);
                    }
                }
            });
        });
    }

    /**
     * The server no longer knows the session: the current user is signed out here at once, the
     * token cleared, and the listeners told.
     */
    public void onUserExited() {
        // This runs on the caller's thread, not the worker, so the token is cleared before the
        // call returns.
        final IUser user = mCurrentUser;
        signOut(user);
        // Listeners hear at once when already on the main thread, otherwise later through a post.
        runOnMainThread(() -> {
            for (UserLoginStateChangedListener listener : mStateListeners) {
                listener.onUserLogoutSuccessful(user);
            }
        });
    }

    /**
     * Makes the user the current one, stores it and tells the user changed listeners.
     */
    public void notifyUserChanged(IUser user) {
        IUser oldUser = mCurrentUser;
        mCurrentUser = user;
        // A null user is not stored, but still becomes current and is passed to the listeners.
        if (user != null) {
            mLander.getOrm().save(user);
        }
        dispatchUserChanged(oldUser, user);
    }

    /**
     * Stores the user's new data; the listeners are told when it is the current user.
     */
    public void updateUser(IUser user) {
        mLander.getOrm().save(user);
        // This compares identity, not equals: a different object for the current user is stored,
        // but nobody is told.
        if (user == mCurrentUser) {
            // Old and new are the same object here, so listeners cannot diff the fields.
            dispatchUserChanged(user, user);
        }
    }

    public void addUserChangedListener(UserChangedListener listener) {
        addUserChangedListener(listener, false);
    }

    /**
     * @param notifyNow true to call the listener at once with the current user
     */
    public void addUserChangedListener(UserChangedListener listener, boolean notifyNow) {
        mUserChangedListeners.addIfAbsent(listener);
        if (notifyNow) {
            // Called on the caller's thread with null as the old user; the current user may be
            // null too.
            listener.onUserChanged(null, mCurrentUser);
        }
    }

    public void removeUserChangedListener(UserChangedListener listener) {
        mUserChangedListeners.remove(listener);
    }

    /**
     * @param notifyNow true to tell the listener at once when a user is signed in
     */
    public void addUserStateChangedListener(UserLoginStateChangedListener listener, boolean notifyNow) {
        mStateListeners.addIfAbsent(listener);
        // Only a signed-in user is reported, on the caller's thread.
        if (notifyNow && isSigned()) {
            listener.onUserLoginSuccessful(mCurrentUser);
        }
    }

    public void removeUserStateChangedListener(UserLoginStateChangedListener listener) {
        mStateListeners.remove(listener);
    }

    private void signOut(IUser user) {
        TokenManager.getInstance().clear();
        // The token is cleared even when there is no user to mark.
        if (user != null) {
            user.setState(STATE_SIGNED_OUT);
            notifyUserChanged(user);
        }
    }

    private void dispatchUserChanged(IUser oldUser, IUser newUser) {
        // The listener list is read when the runnable runs, which may be after a post.
        runOnMainThread(() -> {
            for (UserChangedListener listener : mUserChangedListeners) {
                listener.onUserChanged(oldUser, newUser);
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        // On the main thread the listeners are told before the call returns; elsewhere they are
        // told later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            CommonApplication.getMainHandler().post(runnable);
        }
    }

    /**
     * Runs once the user manager has restored the last user.
     */
    public interface InitHook {
        /**
         * The hook gets the manager with the last user already restored.
         */
        void onInit(UserManager userManager);
    }
}
