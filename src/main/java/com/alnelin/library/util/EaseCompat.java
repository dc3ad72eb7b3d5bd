package com.alnelin.library.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Differences between Android versions the chat meets.
 */
public class EaseCompat {

    /**
     * @return a uri another app (the camera) may write to: from Android 7 through the app's file
     * provider ("&lt;package&gt;.fileprovider"), before that the file itself
     */
    public static Uri getUriForFile(Context context, File file) {
        // From Android 7 a file uri handed to another app throws. The authority must match the
        // provider declared in the app's manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
