package com.prilavio.e.account;

import android.app.Activity;

import com.prilavio.e.util.MutablePair;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import java.lang.reflect.Field;

/**
 * The steps the account and member tests share: the Mine tab, signing in from its login entry, the
 * balance it shows and the code of the SMS.
 */
public final class AccountFlow {

    /**
     * Only static steps; never instantiated.
     */
    private AccountFlow() {
    }

    /** Starts the app on a fresh server and shows the Mine tab. */
    public static MainActivity openMineTab() {
        AppDriver.freshServer();
        return AppDriver.openTab(AppDriver.launch(), AppDriver.MINE_TAB);
    }

    /** Starts the app, signs in from the Mine tab's login entry and stays on the Mine tab. */
    public static MainActivity signedIn(String account) {
        MainActivity main = openMineTab();
        // Every account passed in is signed in with the password 123456.
        AppDriver.signIn(AppDriver.open(main, R.id.ll_fragment_mine_user), account, "123456");
        return main;
    }

    /** The balance the Mine tab shows when it is shown again (it asks for it each time). */
    public static String minePoints(MainActivity main) {
        // Leaving the Mine tab first makes it show anew and fetch the balance again; otherwise the
        // old value could be read.
        AppDriver.openTab(main, AppDriver.HOME_TAB);
        return AppDriver.text(AppDriver.openTab(main, AppDriver.MINE_TAB), R.id.tv_fragment_mine_points);
    }

    /**
     * The code of the SMS the server sent: the screens keep it (phone, code) to check what the
     * user types, as the server hands it to them.
     */
    public static String smsCode(Activity screen) {
        try {
            // Only fields declared on the screen's own class are searched, and the first
            // MutablePair wins.
            for (Field field : screen.getClass().getDeclaredFields()) {
                if (field.getType() == MutablePair.class) {
                    field.setAccessible(true);
                    // The second element is the code. If the pair is still unset, this throws
                    // NullPointerException, so call it only after the code was requested.
                    return (String) ((MutablePair<?, ?>) field.get(screen)).second;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("No code on " + screen.getClass().getSimpleName());
    }
}
