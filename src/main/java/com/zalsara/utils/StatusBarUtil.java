package com.zalsara.utils;

import android.app.Activity;
import android.view.Window;

import com.alnelin.common.utils.VUtil;

/**
 * A transparent status bar over the page.
 */
public class StatusBarUtil {

    /**
     * @param lightStatusBar true for dark status bar icons, on a light page
     */
    public static void transparentAndFullStatusBar(Activity activity, boolean lightStatusBar) {
        // Both overloads pass straight to VUtil; the Window form serves callers that hold a window
        // rather than an activity.
        VUtil.fullScreenAndStableStatusBar(activity, lightStatusBar);
    }

    /**
     * @param lightStatusBar true for dark status bar icons, on a light page
     */
    public static void transparentAndFullStatusBar(Window window, boolean lightStatusBar) {
        VUtil.fullScreenAndStableStatusBar(window, lightStatusBar);
    }
}
