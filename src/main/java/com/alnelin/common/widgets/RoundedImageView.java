/*
 * Clips an ImageView's drawing to a rounded rectangle with a fixed corner radius of 5dp.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose image is clipped to rounded corners.
 */
public class RoundedImageView extends ImageView {

    private static final float DEFAULT_CORNER_RADIUS_DP = 5;

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();
    private final float mCornerRadius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is converted to pixels once; for example, 5dp becomes 10 pixels at a density
        // of 2.
        mCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt from the current size on every draw, so it follows resizes, and
        // restoring to the saved count removes the clip before anything else draws.
        mBounds.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mBounds, mCornerRadius, mCornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
