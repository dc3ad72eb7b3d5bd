package com.prilavio.e.main.home;

import android.app.Activity;

import com.tr.xwy.testing.AppDriver;

/**
 * The Home tab's way to the other areas: its links, from the app's start.
 */
public final class HomeFlow {

    private HomeFlow() {
    }

    /** Starts the app on a fresh server, signed in as the account, and follows the Home link with the id. */
    public static <T extends Activity> T openFromHome(String account, int linkId) {
        // Each call resets the server, so every flow starts from the same data.
        AppDriver.freshServer();
        return AppDriver.open(AppDriver.launch(account), linkId);
    }
}
