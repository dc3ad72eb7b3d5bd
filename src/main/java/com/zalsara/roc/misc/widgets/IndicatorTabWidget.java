/*
 * Tab widget that draws a thin vertical bar centered across its width, on top of its tabs. Sizes
 * are converted from dp once in the constructor, and the bar rectangle is rebuilt whenever the
 * view size changes. dispatchDraw paints the bar after the children so it stays visible over them.
 */
package com.zalsara.roc.misc.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TabWidget;

public class IndicatorTabWidget extends TabWidget {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorWidth;
    private int indicatorPaddingTop;
    private int indicatorPaddingBottom;
    private Rect indicator;

    public IndicatorTabWidget(Context context) {
        this(context, null);
    }

    public IndicatorTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2, 1.5 dp becomes
        // 3 px and 11 dp becomes 22 px.
        indicatorWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, displayMetrics) + 0.5d);
        indicatorPaddingTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, displayMetrics) + 0.5d);
        indicatorPaddingBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, displayMetrics) + 0.5d);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(0x77e5e5e5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer halving: a 3 px width gives 1, so the rectangle spans 2 px around the center.
        int indicatorWidth_2 = indicatorWidth / 2;
        int w_2 = w / 2;
        if (indicator == null)
            indicator = new Rect();

        indicator.set(w_2 - indicatorWidth_2, indicatorPaddingTop, w_2 + indicatorWidth_2, h - indicatorPaddingBottom);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // indicator stays null until the first size change, so nothing is drawn before layout.
        if (indicator != null)
            canvas.drawRect(indicator, mPaint);
    }

}
