/*
 * Draws its value bubble inside this view, above the thumb, which is why onMeasure reserves two
 * bubble radii of height; the library's BubbleSeekBar instead shows its bubble in a separate
 * window over the screen.
 */
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tr.xwy.R;

/**
 * Replacement for BubbleSeekBar: a seek bar over the whole numbers from bsb_min to bsb_max (0 to
 * 100 unless the layout says otherwise) that shows the value in a bubble over the thumb while
 * dragged, and comes to rest on the nearest whole number when let go.
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private static final int COLOR_TRACK = Color.LTGRAY;
    private static final int COLOR_PROGRESS = 0xFF0694F8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mMin;
    private final int mMax;
    private float mProgress;
    private boolean mDragging;
    private OnProgressChangedListener mListener;


    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only bsb_min and bsb_max are read in this stub, both as whole numbers; the library's
        // other attributes, such as its track colours, section count and bubble colour, are
        // ignored, so the colours here are the fixed COLOR_TRACK, COLOR_PROGRESS and white.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        mMin = a.getInt(R.styleable.BubbleSeekBar_bsb_min, 0);
        mMax = Math.max(mMin + 1, a.getInt(R.styleable.BubbleSeekBar_bsb_max, 100));
        a.recycle();
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * mDensity);
        mProgress = mMin;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, progress(), mProgress, false);
            mListener.getProgressOnFinally(this, progress(), mProgress, false);
        }
    }

    private int progress() {
        return Math.round(mProgress);
    }

    private float thumbRadius() {
        return 8 * mDensity;
    }

    private float bubbleRadius() {
        return 16 * mDensity;
    }

    private float trackLeft() {
        return getPaddingLeft() + bubbleRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - bubbleRadius();
    }

    private float thumbX() {
        return trackLeft() + (trackRight() - trackLeft()) * (mProgress - mMin) / (mMax - mMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * bubbleRadius() + 3 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 1.5f * thumbRadius();
        float x = thumbX();
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(COLOR_TRACK);
        canvas.drawLine(trackLeft(), y, trackRight(), y, mPaint);
        if (mMax - mMin <= 10) {
            for (int i = mMin; i <= mMax; i++) {
                float markX = trackLeft() + (trackRight() - trackLeft()) * (i - mMin) / (mMax - mMin);
                canvas.drawCircle(markX, y, thumbRadius() / 2, mPaint);
            }
        }
        mPaint.setColor(COLOR_PROGRESS);
        canvas.drawLine(trackLeft(), y, x, y, mPaint);
        canvas.drawCircle(x, y, thumbRadius(), mPaint);
        if (mDragging) {
            float bubbleY = y - thumbRadius() - bubbleRadius();
            canvas.drawCircle(x, bubbleY, bubbleRadius(), mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(progress()), x, bubbleY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDragging = true;
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, progress(), mProgress);
                }
                mProgress = progress();
                invalidate();
                if (mListener != null) {
                    mListener.getProgressOnFinally(this, progress(), mProgress, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        float ratio = (x - trackLeft()) / (trackRight() - trackLeft());
        mProgress = mMin + (mMax - mMin) * Math.max(0f, Math.min(1f, ratio));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, progress(), mProgress, true);
        }
    }
}
