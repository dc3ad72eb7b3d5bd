package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Hyphenate chat SDK: where chat files are kept, an "image" folder in the app's
 * files, set when the client is initialised.
 */
public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    private File mImagePath;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Called by {@link com.hyphenate.chat.EMClient#init}.
     */
    public void initDirs(Context context) {
        mImagePath = new File(context.getFilesDir(), "image");
    }

    public File getImagePath() {
        return mImagePath;
    }
}
