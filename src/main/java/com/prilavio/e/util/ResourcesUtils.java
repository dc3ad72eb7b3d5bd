package com.prilavio.e.util;

import android.content.Context;

/**
 * Resource lookups by name
 */
public class ResourcesUtils {

    /**
     * @param name the drawable's name, e.g. "icon_share"
     * @return its id, 0 when the app has no such drawable
     */
    public static int getDrawableId(Context context, String name) {
        // Looks the name up at run time. Check for 0 before use, since 0 is no valid resource id.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
