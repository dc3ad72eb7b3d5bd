/*
 * Image view forced to a 4:3 width-to-height shape, based on the offered width.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 宽高比为4:3的ImageView
 */
public class ImageView43 extends ImageView {
    public ImageView43(Context context) {
        super(context);
    }

    public ImageView43(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView43(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec size, not the measured width, so an AT_MOST spec still gives its full
        // size. For example, 400 gives a height of 300, with fractions truncated.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, (int) (w * 0.75f));
    }
}
