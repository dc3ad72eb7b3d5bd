/*
 * Forces a FrameLayout's height to its measured width times a ratio read from XML, so its shape
 * follows the available width and ignores the parent's height limit.
 */
package com.prilavio.e.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tr.xwy.R;

/**
 * 宽高比为指定的数值,修改高度
 */
public class RatioFrameLayout extends FrameLayout {
    /**
     * Height divided by width, applied in onMeasure.
     */
    private float mRatio;//宽高比

    public RatioFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
            // Attribute index 0 of the styleable, defaulting to 1.0, which gives a square; with no
            // attributes the field stays 0, so the height measures as 0.
            mRatio = a.getFloat(0, 1.0f);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Rounds to the nearest pixel, e.g. ratio 0.5 and width 301 give 150.5 + 0.5 = 151.
        int newHeight = (int) (mRatio * width + 0.5);

        int heightSpec;

        // EXACTLY fixes the height, so children are measured against it rather than against the
        // parent's height spec.
        heightSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
