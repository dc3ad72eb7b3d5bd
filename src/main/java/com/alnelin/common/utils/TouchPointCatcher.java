package com.alnelin.common.utils;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Remembers where a WebView was last pressed, so a menu can open at the finger.
 */
public class TouchPointCatcher implements View.OnTouchListener {

    private Point mLastPoint;

    /**
     * Sets the catcher as the view's touch listener; the touches still reach the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static TouchPointCatcher wrap(WebView webView) {
        TouchPointCatcher catcher = new TouchPointCatcher();
        // Replaces any touch listener already set on the view.
        webView.setOnTouchListener(catcher);
        return catcher;
    }

    /**
     * @return the last press, in the view's coordinates, or null before the first one
     */
    public Point lastPoint() {
        return mLastPoint;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press is kept; moves and releases leave the point as it was.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The float coordinates are cut to whole pixels.
            mLastPoint = new Point((int) event.getX(), (int) event.getY());
        }
        // False, so the WebView still gets every event.
        return false;
    }
}
