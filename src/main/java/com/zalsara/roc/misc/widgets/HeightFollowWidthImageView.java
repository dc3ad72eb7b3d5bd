/*
 * Image view that is always square, using the width that normal ImageView measurement produced.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeightFollowWidthImageView extends ImageView {
    public HeightFollowWidthImageView(Context context) {
        super(context);
    }

    public HeightFollowWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightFollowWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // super.onMeasure runs first so the width reflects the drawable and the spec; the height
        // is then replaced by that width.
        setMeasuredDimension(w, w);
    }
}
