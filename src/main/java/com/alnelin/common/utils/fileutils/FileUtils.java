package com.alnelin.common.utils.fileutils;

import java.io.File;

/**
 * File helpers
 */
public class FileUtils {

    /**
     * Deletes a file, or a folder with all it holds; a missing file is ignored.
     */
    public static void delete(File file) {
        // listFiles() is null for a plain file or a missing path, which ends the recursion.
        // Children go first because File.delete() fails on a folder that still holds anything.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * @return the size in bytes of a file, or of all the files in a folder; 0 when missing
     */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file, or a missing one, for which length() gives 0.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }
}
