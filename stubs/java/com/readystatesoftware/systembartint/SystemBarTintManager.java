package com.readystatesoftware.systembartint;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Replacement for SystemBarTint's SystemBarTintManager, for its status bar text colour only.
 */
public class SystemBarTintManager {

    /**
     * @param darkmode true for dark status bar text and icons (on a light bar), false for light
     *                 ones; below Android 6 the bar keeps its light text
     */
    public static void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkmode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
