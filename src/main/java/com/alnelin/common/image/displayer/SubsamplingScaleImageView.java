/*
 * Draws one bitmap scaled to fit inside the view and centred. setImage decodes the source, then
 * asks for a new layout and a redraw, so onMeasure can size the view from the bitmap and onDraw
 * can place it.
 */
package com.alnelin.common.image.displayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one image scaled to fit the view, centred. Without an exact height the view takes the
 * image's aspect ratio at its width.
 */
public class SubsamplingScaleImageView extends View {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private Bitmap mBitmap;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ImageSource source) {
        mBitmap = source.decode(getResources());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (mBitmap != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The height follows the bitmap's aspect ratio at the measured width, then is limited
            // by the spec. For example, width 400 and a 200x100 bitmap give 200. Math.max keeps a
            // zero-width bitmap from dividing by zero.
            height = resolveSize(width * mBitmap.getHeight() / Math.max(1, mBitmap.getWidth()), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.getWidth() == 0 || mBitmap.getHeight() == 0) {
            return;
        }
        // The smaller ratio keeps the whole image inside the view. For example, a 400x400 view and
        // a 200x100 bitmap give scale 2, so the image is 400x200 at top 100.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        int w = Math.round(mBitmap.getWidth() * scale);
        int h = Math.round(mBitmap.getHeight() * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        mDst.set(left, top, left + w, top + h);
        canvas.drawBitmap(mBitmap, null, mDst, mPaint);
    }
}
