/*
 * Lets the user drag this frame around inside its parent by watching touches in
 * dispatchTouchEvent, then passing every event on unchanged. A down event records the raw touch
 * point and the offset from that point to the view's position. Each move sets the position to the
 * touch point plus that offset, clamped to the parent's bounds.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * <p>
 * 可拖拽的悬浮布局
 */
public class DraggableFloatingFrameLayout extends FrameLayout {
    /**
     * Touch slop for this device in pixels, read once at construction.
     */
    private final int mTouchSlop;
    private float dX;
    private float dY;
    private float downRawX;
    private float downRawY;

    public DraggableFloatingFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFloatingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DraggableFloatingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: view at x=100 and touch at raw x=250 give dX = -150, so a move to raw
                // x=300 puts the view at 150.
                dX = getX() - downRawX;
                dY = getY() - downRawY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                final int width = getWidth();
                final int height = getHeight();
                // The parent must be a View, or the cast throws.
                View viewParent = (View) getParent();
                final int parentWidth = viewParent.getWidth();
                final int parentHeight = viewParent.getHeight();
                // Keeps the frame inside the parent: a parent 1080 wide and a frame 200 wide allow
                // x from 0 to 880.
                float offsetX = Math.min(parentWidth - width, Math.max(0, event.getRawX() + dX));
                float offsetY = Math.min(parentHeight - height, Math.max(0, event.getRawY() + dY));
                final float dx = Math.abs(offsetX - downRawX);
                final float dy = Math.abs(offsetY - downRawY);
                if (dx > mTouchSlop || dy > mTouchSlop) {
                    animate().x(offsetX).y(offsetY).setDuration(0).start();
                }
                break;
        }
        // Events still reach the frame's children afterwards, so their clicks keep working.
        return super.dispatchTouchEvent(event);
    }


}
