/*
 * Image view whose height is always its offered width times a ratio, with the parent's height
 * constraint ignored. The ratio defaults to 4/3 and can be overridden through the first attribute
 * of the CustomPercentImageView styleable.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tr.xwy.R;

public class CustomPercentImageView extends AppCompatImageView {

    private float scale = 4f / 3f;

    public CustomPercentImageView(Context context) {
        this(context, null);
    }

    public CustomPercentImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPercentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomPercentImageView);
            // Index 0 is the styleable's first entry; the 4/3 default is kept when the attribute
            // is absent.
            scale = a.getFloat(0, scale);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Rounded to the nearest pixel: a width of 300 with the default ratio gives 400.
        int height = Math.round(width * scale);
        setMeasuredDimension(width, height);
    }
}
