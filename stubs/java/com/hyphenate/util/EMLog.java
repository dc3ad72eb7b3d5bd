package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate chat SDK: its log, written only in debug mode
 * ({@link com.hyphenate.chat.EMClient#setDebugMode(boolean)}).
 */
public class EMLog {
    public static volatile boolean debugMode;

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }
}
