/*
 * Passes info-level messages on to Android's log under the given tag.
 */
package com.alnelin.jsonparser.log;

/**
 * The parser's log.
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
