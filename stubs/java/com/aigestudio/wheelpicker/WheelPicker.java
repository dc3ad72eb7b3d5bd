package com.aigestudio.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for WheelPicker: a wheel of items (shown by their text), five rows high, turned by
 * dragging; the item in the middle row is the selected one, and the wheel comes to rest on a
 * whole item when let go.
 */
public class WheelPicker extends View {

    /**
     * The wheel is always five rows high in this stub, while the library lets the number of
     * visible items be set.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_OTHERS = 0xFF999999;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private List<?> mData = Collections.emptyList();
    /**
     * Turn of the wheel in items: the item at this index sits in the middle row.
     */
    private float mOffset;
    private int mSelected;
    private float mLastY;
    private ValueAnimator mAnimator;


    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mPaint.setTextSize(18 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        // A null list gives an empty wheel in this stub, unlike WheelPicker, which throws a
        // NullPointerException for null data.
        mData = data == null ? Collections.emptyList() : data;
        setSelectedItemPosition(Math.min(mSelected, Math.max(0, mData.size() - 1)), false);
    }

    public List<?> getData() {
        return mData;
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    /**
     * @param animated true to turn the wheel there, false to show the item at once
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animated) {
            mAnimator = ValueAnimator.ofFloat(mOffset, mSelected);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mOffset = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mOffset = mSelected;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float half = mItemHeight / 2;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, mPaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, mPaint);
        int first = Math.max(0, (int) Math.floor(mOffset - VISIBLE_ITEMS / 2f));
        int last = Math.min(mData.size() - 1, (int) Math.ceil(mOffset + VISIBLE_ITEMS / 2f));
        for (int i = first; i <= last; i++) {
            float distance = Math.abs(i - mOffset);
            mPaint.setColor(distance < 0.5f ? COLOR_SELECTED : COLOR_OTHERS);
            mPaint.setAlpha((int) (255 * Math.max(0f, 1 - distance / (VISIBLE_ITEMS / 2f + 1))));
            float y = centerY + (i - mOffset) * mItemHeight - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(String.valueOf(mData.get(i)), x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = Math.max(0f, Math.min(mData.size() - 1, mOffset - (event.getY() - mLastY) / mItemHeight));
                mLastY = event.getY();
                invalidate();
                return true;
            // On release this stub only settles on the nearest whole item with no fling, while the
            // library keeps the wheel turning with the speed of the release.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelectedItemPosition(Math.round(mOffset), true);
                return true;
            default:
                return true;
        }
    }
}
