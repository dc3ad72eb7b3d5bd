/*
 * Applies the same measuring rule as the plain percent image view to a rounded image view: height
 * is the offered width times a ratio, and the height constraint is ignored.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.alnelin.common.widgets.SelectableRoundedImageView;
import com.tr.xwy.R;

public class CustomPercentSelectableRoundedImageView extends SelectableRoundedImageView {

    private float scale = 4f / 3f;

    public CustomPercentSelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public CustomPercentSelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPercentSelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Reads the same styleable as CustomPercentImageView, so both views share one
            // attribute for the ratio, which defaults to 4/3.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomPercentImageView);
            scale = a.getFloat(0, scale);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // For example, a width of 90 gives a height of 120 with the default ratio.
        int height = Math.round(width * scale);
        setMeasuredDimension(width, height);
    }
}
