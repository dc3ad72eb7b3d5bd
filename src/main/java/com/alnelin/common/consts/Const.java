package com.alnelin.common.consts;

import com.alnelin.common.CommonApplication;

import java.io.File;

/**
 * Folders of the app's caches; read them only once the application is created.
 */
public class Const {

    /**
     * Downloaded books, kept in the files dir
     */
    public static final File BOOK_CACHE_DIR = new File(CommonApplication.getInstance().getFilesDir(), "book");

    /**
     * Glide's image disk cache
     */
    public static final File IMG_CACHE_DIR = new File(CommonApplication.getInstance().getCacheDir(), "img");

    /**
     * Downloaded videos, kept in the files dir
     */
    public static final File VIDEO_CACHE_DIR = new File(CommonApplication.getInstance().getFilesDir(), "video");
}
