package com.alnelin.library.util;

import android.os.Environment;

/**
 * Checks of the device the chat needs.
 */
public class EaseCommonUtils {

    /**
     * @return whether the shared storage is mounted, so a camera picture can be kept
     */
    public static boolean isSdcardExist() {
        // Only MEDIA_MOUNTED counts. Read-only or absent storage gives false, and a null state
        // gives false without throwing.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
