/*
 * Image view whose height follows its width by a ratio read from the RatioImageView styleable
 * attributes.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tr.xwy.R;

public class RatioImageView extends AppCompatImageView {

    private float mRatio;

    public RatioImageView(@NonNull Context context) {
        this(context, null);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            // Reads index 0 of the styleable array, defaulting to 1, which gives a square view
            // when the attribute is absent.
            mRatio = array.getFloat(0, 1);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width from the spec is kept, and the height is forced to width times ratio, rounded.
        // For example, width 400 and ratio 0.75 give an exact height of 300.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * mRatio + 0.5), MeasureSpec.EXACTLY));
    }
}
