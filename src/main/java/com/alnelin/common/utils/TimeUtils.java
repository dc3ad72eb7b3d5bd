package com.alnelin.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats, in the device's time zone
 */
public class TimeUtils {

    /**
     * @param millis time in milliseconds since 1970
     * @return e.g. 2019-03-08
     */
    public static String formatYYYYMMdd(long millis) {
        // A new format on every call, as SimpleDateFormat can't be shared between threads;
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * @param millis time in milliseconds since 1970
     * @return e.g. 2019-03-08 14:05:09
     */
    public static String formatYYYYMMddHHmmss(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
