/*
 * Image view sized from its height: width is the offered height times a ratio, and the parent's
 * width constraint is ignored. The ratio comes from the same styleable attribute as the other
 * percent views and defaults to 4/3.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tr.xwy.R;

public class CustomWidthPercentImageView extends AppCompatImageView {

    private float scale = 4f / 3f;

    public CustomWidthPercentImageView(Context context) {
        this(context, null);
    }

    public CustomWidthPercentImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWidthPercentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomPercentImageView);
            scale = a.getFloat(0, scale);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Truncated rather than rounded: a height of 100 gives a width of 133 with the default
        // ratio.
        int width = (int) (height * scale);
        setMeasuredDimension(width, height);
    }
}
