package com.alnelin.common.utils.blur;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Blurred images; the blurred images are kept in the {@code blur} folder of the cache dir.
 */
public class Blur {

    /**
     * A blurred image older than this is stale
     */
    private static final long MAX_AGE = TimeUnit.DAYS.toMillis(7);

    /**
     * Deletes the blurred images that are out of date
     */
    public static void cleanupCache(Context context) {
        // listFiles() returns null when the folder is missing or cannot be read, so there is
        // nothing to clean.
        File[] files = new File(context.getCacheDir(), "blur").listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            // Age is in milliseconds. lastModified() is 0 for a file that vanished or cannot be
            // read, so such a file always counts as stale.
            if (now - file.lastModified() > MAX_AGE) {
                file.delete();
            }
        }
    }
}
