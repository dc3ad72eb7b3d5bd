package com.alnelin.common.utils;

import android.content.res.Resources;

/**
 * Sizes of the screen, read from the system resources.
 */
public class ViewUtils {

    /**
     * @return the dp value in pixels, rounded
     */
    public static int dp2pxF(float dp) {
        // System metrics, not the app's configuration: 1.5 dp at density 3 gives 5 (4.5 rounded).
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * @return screen width in pixels
     */
    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * @return screen height in pixels
     */
    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * @return height of the navigation bar in pixels, 0 when the system has none
     */
    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        // The platform's navigation_bar_height dimension by name; 0 only when the resource is not
        // defined.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
