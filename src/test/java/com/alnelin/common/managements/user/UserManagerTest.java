/*
 * Robolectric tests of UserManager with a lander whose login answer each test sets and whose users
 * are stored in the lander's database. Each test points the shared UserManager singleton at its
 * own TestLander, then seeds users or a login answer and calls init. It checks the signed state,
 * the current user, the token and the listener callbacks. Listeners are removed in finally, so a
 * failing test leaves no callback on the singleton for the next test.
 */
package com.alnelin.common.managements.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.Tuple;
import com.alnelin.loginandresgiter.login.SimpleLander;
import com.zalsara.roc.account.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules the account jobs rest on, with the app's User bean in the lander's LiteOrm database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class UserManagerTest {

    /**
     * JUnit creates one instance per test, so each test gets a lander of its own.
     */
    private final TestLander lander = new TestLander();
    private final UserManager userManager = UserManager.getInstance();

    @Before
    public void setUp() {
        // Set before each test's init, so init reads this test's lander.
        userManager.setLander(lander);
    }

    @After
    public void tearDown() {
        // Releases the lander's database reference after each test.
        lander.getOrm().releaseReference();
    }

    @Test
    public void signedInUserIsRestoredAtInit() {
        // A saved user with state 1 is what init restores as signed in.
        lander.getOrm().save(user("u1", 1));
        userManager.init(CommonApplication.getInstance());

        assertTrue(userManager.isInitialized());
        assertTrue(userManager.isSigned());
        assertEquals("u1", ((User) userManager.getCurrentUser()).getUid());
    }

    @Test
    public void userExitedIsSignedOutAndTokenCleared() {
        lander.getOrm().save(user("u1", 1));
        userManager.init(CommonApplication.getInstance());
        // A token is set so the test can show that signing out clears it.
        TokenManager.getInstance().setTokenValue("session-1");
        AtomicReference<IUser> loggedOut = new AtomicReference<>();
        UserLoginStateChangedListener listener = new UserLoginStateChangedListener.SimpleUserLoginStateChangedListener() {
            @Override
            public void onUserLogoutSuccessful(IUser user) {
                loggedOut.set(user);
            }
        };
        userManager.addUserStateChangedListener(listener, false);
        try {
            userManager.onUserExited();
        } finally {
            userManager.removeUserStateChangedListener(listener);
        }

        assertFalse(userManager.isSigned());
        assertNull(TokenManager.getInstance().getTokeValue());
        // The listener receives the same object that remains the current user after sign-out.
        assertSame(userManager.getCurrentUser(), loggedOut.get());
        // The next start restores the user signed out.
        userManager.init(CommonApplication.getInstance());
        // The user is still in the database, so init restores it, but not signed in.
        assertEquals("u1", ((User) userManager.getCurrentUser()).getUid());
        assertFalse(userManager.isSigned());
    }

    @Test
    public void failedLoginReportsLandersCodeAndMessage() throws InterruptedException {
        userManager.init(CommonApplication.getInstance());
        // The code and message the lander returns for the login attempt.
        lander.answer = new Tuple<>(10003, "账号或密码错误");
        AtomicReference<Tuple<Integer, String>> failure = new AtomicReference<>();
        UserLoginStateChangedListener listener = new UserLoginStateChangedListener.SimpleUserLoginStateChangedListener() {
            @Override
            public boolean onUserLoginFailure(IUser user, Tuple<Integer, String> reasonAndCode) {
                failure.set(reasonAndCode);
                return true;
            }
        };
        userManager.addUserStateChangedListener(listener, false);
        User user = user("u2", 0);
        try {
            userManager.login(user);
            // The failure can arrive after login returns, so the test polls up to 500 times at 10
            // ms, about 5 s. Each pass runs the main looper's pending tasks so that posted
            // callbacks can run.
            for (int i = 0; i < 500 && failure.get() == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            userManager.removeUserStateChangedListener(listener);
        }

        assertEquals(10003, (int) failure.get().getValue1());
        assertEquals("账号或密码错误", failure.get().getValue2());
        assertFalse(userManager.isSigned());
        // A failed login leaves the user's state at 0 and stores nothing, so the lander's last
        // user is still null.
        assertEquals(0, user.getState());
        assertNull(lander.getLastUser());
    }

    private static User user(String uid, int state) {
        User user = new User();
        user.setUid(uid);
        user.setAccount("13800000000");
        user.setState(state);
        return user;
    }

    /**
     * Keeps the users in the lander's database and answers every login with {@link #answer}.
     */
    private static class TestLander extends SimpleLander {

        /**
         * Volatile so that a value set by the test is seen by login on whatever thread it runs.
         */
        volatile Tuple<Integer, String> answer;

        @Override
        public Tuple<Integer, String> login(IUser user) {
            return answer;
        }

        @Override
        public List<? extends IUser> getAllUserFromDatabases() {
            return getOrm().query(User.class);
        }

        @Override
        public IUser getLastUser() {
            List<? extends IUser> users = getAllUserFromDatabases();
            // The first stored user counts as the last one; an empty database gives null.
            return users.isEmpty() ? null : users.get(0);
        }

        @Override
        public void cancelLogin() {
        }
    }
}
