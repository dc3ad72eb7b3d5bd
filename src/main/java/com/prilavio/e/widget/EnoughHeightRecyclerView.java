/*
 * A RecyclerView that measures its height against a very large AT_MOST bound in place of the
 * parent's, so a wrapping height is set by its content. It declines all touches, so they go to the
 * views around it.
 */
package com.prilavio.e.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EnoughHeightRecyclerView extends RecyclerView {
    private static final String TAG = "EnoughHeightListView";

    public EnoughHeightRecyclerView(Context context) {
        super(context);
    }

    public EnoughHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnoughHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec has for size, leaving
     * the top two for the mode.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        //noinspection SuspiciousNameCombination
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

    /**
     * Never intercepts, so touches go to the item views first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    /**
     * Returning false means the list never scrolls itself from touch; unhandled touches go back up
     * to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
