package com.alnelin.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers
 */
public class VUtil {

    public static void fullScreenAndStableStatusBar(Activity activity, boolean lightStatusBar) {
        fullScreenAndStableStatusBar(activity.getWindow(), lightStatusBar);
    }

    /**
     * Lays the window's content out under a transparent status bar, which keeps its place.
     *
     * @param lightStatusBar true for dark status bar icons, on a light page
     */
    public static void fullScreenAndStableStatusBar(Window window, boolean lightStatusBar) {
        // A translucent status bar would ignore the color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for setStatusBarColor to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The content is drawn under the bar and the insets stay fixed when bars hide, so the page
        // must leave room for the bar itself.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI flags set on the decor view before.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
