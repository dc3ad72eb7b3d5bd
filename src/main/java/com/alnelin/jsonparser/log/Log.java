package com.alnelin.jsonparser.log;

/**
 * JSON 解析库的日志
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
