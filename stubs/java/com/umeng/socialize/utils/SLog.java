package com.umeng.socialize.utils;

import android.util.Log;

/**
 * Stand-in for Umeng share: its log.
 */
public class SLog {
    private static final String TAG = "UMShare";

    public static void I(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Exception e) {
        Log.e(TAG, "", e);
    }
}
