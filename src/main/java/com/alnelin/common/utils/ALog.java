package com.alnelin.common.utils;

import android.util.Log;

/**
 * The app's log: android.util.Log under one switch.
 */
public class ALog {

    /**
     * Public and mutable: while false, nothing is logged at any level.
     */
    public static boolean sEnabled = true;

    public static void d(String tag, String msg) {
        if (sEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (sEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Exception e) {
        if (sEnabled) Log.w(tag, e);
    }

    /**
     * @param msg a message, or a Throwable whose stack trace is logged
     */
    public static void e(String tag, Object msg) {
        if (!sEnabled) return;
        // getMessage may be null; String.valueOf turns it into "null".
        if (msg instanceof Throwable) Log.e(tag, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        else Log.e(tag, String.valueOf(msg));
    }
}
