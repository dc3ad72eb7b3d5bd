package com.alnelin.common.utils;

import java.util.Locale;

/**
 * Storage helpers
 */
public class StorageUtils {

    /**
     * Formats a size in bytes, e.g. 512B, 1.50KB, 20.00MB, 1.25GB
     */
    public static String formatBytesSize(long size) {
        if (size < 1024) {
            // Below 1 KB, negative sizes included, the count is shown as is, e.g. 1023B.
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        // 1024 * 1024 * 1024 still fits in an int. 1536 gives "1.50KB".
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }
}
