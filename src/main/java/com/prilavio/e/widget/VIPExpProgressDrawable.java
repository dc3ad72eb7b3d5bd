/*
 * Draws a thin horizontal progress bar: a half-transparent white rounded track inset 10dp from the
 * top and bottom of the bounds, and a white rounded fill whose width follows the drawable's level.
 * Colors are loaded once from the context's resources in the constructor. dp converts sizes using
 * the display metrics. Setting a level triggers a redraw through onLevelChange.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tr.xwy.R;

public class VIPExpProgressDrawable extends Drawable {
    private int mBackgroundColor;
    private int mProgressColor;
    private Paint mPaint;
    /**
     * Level at which the bar is full, matching Drawable's level range of 0 to 10000.
     */
    public static final int MAX_LEVEL = 10000;

    private final RectF foreground = new RectF();
    private final RectF background = new RectF();
    private Context mContext;


    public VIPExpProgressDrawable(Context context) {
        mContext = context;
        initResource();
    }

    private void initResource() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundColor = mContext.getResources().getColor(R.color.half_alpha_white);
        mProgressColor = mContext.getResources().getColor(R.color.white);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {


        int barHeight = dp(3);
        int paddingLeft = 0;
        int paddingTop = dp(10);
        int paddingRight = 0;
        int paddingBottom = dp(10);

        Rect rect = getBounds();

        background.set(rect);
        background.top += paddingTop;
        background.bottom -= paddingBottom;
        background.left += paddingLeft;
        background.right -= paddingRight;

        // 如果高度太小，会看不到进度条
        if (background.height() < barHeight) {
            // Grows the track 1 pixel at each edge until it is at least 3dp high, e.g. a height of
            // 1 with a bar height of 3 takes one pass and ends at 3.
            while (background.height() < barHeight) {
                background.top -= 1;
                background.bottom += 1;
            }
        }

        foreground.set(background);

        float progress = getLevel() * 1.0f / MAX_LEVEL;

        // The fill's right edge is the track width times the progress, e.g. level 2500 on a 400
        // pixel track gives 0.25 * 400 = 100.
        foreground.right = foreground.width() * progress;
        int radius = dp(2);

        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(background, radius, radius, mPaint);

        mPaint.setColor(mProgressColor);
        canvas.drawRoundRect(foreground, radius, radius, mPaint);

        // Asks the drawable's callback to schedule another draw.
        invalidateSelf();
    }


    private int dp(float value) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 2.75 is
        // 8.25, which gives 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics()) + 0.5F);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true reports that the look changed, so the new level is drawn.
        return true;
    }
}
